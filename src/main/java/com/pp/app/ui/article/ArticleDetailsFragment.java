/*
 * Loads one article or case in detail, plus a paged list shown beneath it. newInstance stores type
 * and id as arguments, and initRequestParam reads them back. Both initData and requestNetData
 * branch on type: 3, 4 and 5 use the article endpoints, 8 uses the case endpoints, and any other
 * value sends no request. Detail results go to the delegate's setArticle, and list results go to
 * setAdapterData together with the page number.
 */
package com.pp.app.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.JsonUtil;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonArray;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.model.NetRequest;

import java.util.List;

/**
 * 文章详情
 */

public class ArticleDetailsFragment extends NetworkListViewFragment<ArticleDetailsDelegate> {

    private int type;
    private int id;

    public static ArticleDetailsFragment newInstance(int type, int id) {
        ArticleDetailsFragment fragment = new ArticleDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRequestParam() {
        // A missing argument reads as 0. For type, 0 matches no branch, so neither the detail nor
        // the list is requested.
        type = getArguments().getInt("type", 0);
        id = getArguments().getInt("id", 0);
    }

    @Override
    public void initData() {
        // Base setup runs first, then type chooses the detail request. The delegate also calls
        // this on pull to refresh, which sends a new detail request and replaces mDisposable.
        super.initData();
        switch (type) {
            case 3:
            case 4:
            case 5:
                requestArticleDetails();
                break;
            case 8:
                requestCaseDetails();
                break;
        }
    }

    /**
     * Only the first result entry is displayed. An empty result leaves the article blank.
     */
    private void requestArticleDetails() {
        // The returned handle is stored in mDisposable, overwriting any earlier one.
        mDisposable = NetRequest.getInstance().articleDetailsApi(id, new BaseCallbackWrapper<JsonArray>() {
            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("文章详情", json.toString());
                // The array is turned back into a string and parsed into ArticleEntity objects.
                List<ArticleEntity> datas = JsonUtil.getResultList(json.toString(), ArticleEntity.class);
                if (datas.isEmpty()) {
                    return;
                }
                ArticleEntity data = datas.get(0);
                viewDelegate.setArticle(data);

            }
        });
    }

    /**
     * As with articles, only the first entry is shown, and an empty result leaves it blank.
     */
    private void requestCaseDetails() {
        mDisposable = NetRequest.getInstance().caseDetailsApi(id, new BaseCallbackWrapper<JsonArray>() {
            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("报喜详情", json.toString());
                List<ArticleEntity> datas = JsonUtil.getResultList(json.toString(), ArticleEntity.class);
                if (datas.isEmpty()) {
                    return;
                }
                ArticleEntity data = datas.get(0);
                viewDelegate.setArticle(data);
            }
        });
    }

    @Override
    protected Class<ArticleDetailsDelegate> getDelegateClass() {
        return ArticleDetailsDelegate.class;
    }

    @Override
    public void requestNetData(int page) {
        // Uses the same type dispatch as initData, so the list comes from the same endpoint family
        // as the detail.
        switch (type) {
            case 3:
            case 4:
            case 5:
                articleListData(page);
                break;
            case 8:
                caseListData(page);
                break;
            default:
                break;
        }
    }

    private void articleListData(int page) {
        // Passes type along with page, so the list query differs per type.
        mDisposable = NetRequest.getInstance().articleListApi(page, type, new BaseCallbackWrapper<JsonArray>() {
            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("文章列表", json.toString());

                // page goes along with the data so the base class can place this batch.
                setAdapterData(page, json, ArticleEntity.class);
            }

            @Override
            public void onError() {
                // A failure shows a toast; nothing else in this callback touches the list.
                UIUtils.showToastSafe("请求数据失败");
            }
        });
    }

    private void caseListData(int page) {
        mDisposable = NetRequest.getInstance().caseListApi(page, type, new BaseCallbackWrapper<JsonArray>() {
            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("报喜案例", json.toString());

                setAdapterData(page, json, ArticleEntity.class);
            }

            @Override
            public void onError() {
                UIUtils.showToastSafe("请求数据失败");
            }
        });
    }

    /**
     * Read by the delegate so that a tapped related item opens with the same type.
     */
    public int getType() {
        return type;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops this page and returns true, so the back press counts as handled.
        pop();
        return true;
    }
}
