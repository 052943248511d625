/*
 * Single host screen that shows one of seven fragments, picked by an integer "type" extra.
 * newInstance packs the type and an optional map of int parameters into an Intent and starts it
 * from the current foreground activity. init reads the type, initData builds the matching fragment
 * from the parameter extras, and the delegate loads that fragment into the layout's root
 * container.
 */
package com.pp.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.core.base.activity.BaseActivity;
import com.core.base.fragment.BaseFragment;
import com.core.base.global.AppManager;
import com.core.base.utils.UIUtils;
import com.pp.app.R;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.article.ArticleDetailsFragment;
import com.pp.app.ui.article.DrugDetailsFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.fuwa.CaseListFragment;
import com.pp.app.ui.fuwa.FuwaAssortFragment;
import com.pp.app.ui.fuwa.FuwaCaseDetailsFragment;

import java.util.Map;

public class ContentActivity extends BaseActivity<ContentDelegate> {

    /**
     * 福娃分类
     */
    public static final int FU_WA_ASSORT_TYPE = 1;
    /**
     * 专家列表
     */
    public static final int DOCTOR_LIST_TYPE = 2;
    /**
     * 病例列表
     */
    public static final int FU_WA_CASE_LIST_TYPE = 3;
    /**
     * 病例详情
     */
    public static final int FU_WA_CASE_TYPE = 4;
    /**
     * 留言
     */
    public static final int ADVISORY_TYPE = 5;
    /**
     * 药购
     */
    public static final int DRUG_DETAILS_TYPE = 6;
    /**
     * 文章详情
     */
    public static final int ARTICLE_DETAILS_TYPE = 7;

    private BaseFragment fragment;

    private int type;

    /**
     * @param type   类型
     * @param params 对应的参数
     */
    public static void newInstance(int type, Map<String, Integer>... params) {
        // The Intent is built from whichever activity AppManager reports as current, so callers
        // need no Context of their own.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), ContentActivity.class);
        intent.putExtra("type", type);
        // Only the first map is read; further maps are ignored, and a null map adds no extras. For
        // example, newInstance(ARTICLE_DETAILS_TYPE, {"typeid"=3, "id"=42}) yields the extras
        // type=7, typeid=3 and id=42, which initData turns into
        // ArticleDetailsFragment.newInstance(3, 42).
        if (params.length > 0) {
            Map<String, Integer> map = params[0];
            if (map != null) {
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        }
        UIUtils.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing type reads as 0, which matches no case in initData.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        // Runs after init has set type. A value with no matching case leaves fragment unassigned
        // (null on first use) when it is handed to the delegate.
        switch (type) {
            case FU_WA_ASSORT_TYPE:
                // 福娃分类
                fragment = FuwaAssortFragment.newInstance();
                break;
            case DOCTOR_LIST_TYPE:
                // 专家列表
                fragment = DoctorListFragment.newInstance();
                break;
            case FU_WA_CASE_LIST_TYPE:
                // 病例列表
                int id = getIntent().getIntExtra("id", 0);
                fragment = CaseListFragment.newInstance(0, id, "");
                break;
            case FU_WA_CASE_TYPE:
                // 病例详情
                id = getIntent().getIntExtra("id", 0);
                fragment = FuwaCaseDetailsFragment.newInstance(id);
                break;
            case ADVISORY_TYPE:
                // 留言
                fragment = AdvisoryFragment.newInstance();
                break;
            case DRUG_DETAILS_TYPE:
                // 药购
                int drugId = getIntent().getIntExtra("id", 0);
                fragment = DrugDetailsFragment.newInstance(drugId);
                break;
            case ARTICLE_DETAILS_TYPE:
                // 文章详情
                int typeId = getIntent().getIntExtra("typeid", 0);
                int articleId = getIntent().getIntExtra("id", 0);
                fragment = ArticleDetailsFragment.newInstance(typeId, articleId);
                break;
        }
        viewDelegate.setLoadingFragment(fragment);
    }

    @Override
    protected Class<ContentDelegate> getDelegateClass() {
        return ContentDelegate.class;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(R.color.color_white);
    }
}
