/*
 * Hosts a paged case-article list whose request id can change while the screen is open.
 * newInstance packs type, id and title into the arguments, and initRequestParam reads them back
 * and passes the type to the delegate. Once the view exists, the title and location list are
 * handed to the delegate. Every page request sends the current id, so the delegate's setRequestId
 * redirects all later loads.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonArray;
import com.pp.app.R;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.model.NetRequest;

import java.util.Arrays;
import java.util.List;

/**
 * 类型为0时表示的是福娃报喜推送的列表，类型为1或2时表示的是对应的专题列表
 */
public class CaseListFragment extends NetworkListViewFragment<CaseListDelegate> {
    private int type; // 0:福娃报喜 1：女科专题 2：男科专题
    private int id; // 接口请求参数 如福娃报喜列表的定位id,专题标签id
    private String address; // 标题
    /**
     * The location entries read from resources, shown in the type 0 header grid.
     */
    private List<String> addressList;

    public static CaseListFragment newInstance(int type, int id, String address) {
        CaseListFragment fragment = new CaseListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        args.putString("address", address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestNetData(final int page) {
        // The page and the current id go to the API; on success the JSON array is bound as
        // ArticleEntity rows for that page, and on failure only a toast is shown.
        mDisposable = NetRequest.getInstance().caseListApi(page, id, new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("福娃案例列表", json.toString());
                setAdapterData(page, json, ArticleEntity.class);
            }

            @Override
            public void onError() {
                UIUtils.showToastSafe("请求数据失败");
            }
        });
    }

    @Override
    protected Class<CaseListDelegate> getDelegateClass() {
        return CaseListDelegate.class;
    }

    @Override
    protected void initRequestParam() {
        // Missing arguments fall back to type 0, id 0 and an empty title.
        type = getArguments().getInt("type", 0);
        id = getArguments().getInt("id", 0);
        address = getArguments().getString("address", "");
        addressList = Arrays.asList(mContext.getResources().getStringArray(R.array.app_fuwa_address));
        viewDelegate.setType(type);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Type 0 fills the location grid and its title; any other type sets only the disease
        // title, matching the header the delegate built.
        if (type == 0){ // 福娃报喜列表
            viewDelegate.setAddress(address, addressList);
        } else { //专题列表
            viewDelegate.setAddress(address);
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks back as handled after popping this fragment.
        pop();
        return true;
    }

    /**
     * Changes the id for every later request, including load-more pages, until it is set again.
     */
    public void setRequestId(int id) {
        this.id = id;
    }
}
