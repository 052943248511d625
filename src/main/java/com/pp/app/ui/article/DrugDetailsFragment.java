/*
 * Requests one product detail by id and passes the raw result to the base class through
 * setViewData, which leads to the delegate's fillViewData. The id comes from the arguments set in
 * newInstance.
 */
package com.pp.app.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonArray;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.model.NetRequest;

/**
 * 产品详情
 */

public class DrugDetailsFragment extends NetworkSingleFragment<DrugDetailsDelegate> {
    private int id;

    public static DrugDetailsFragment newInstance(int id) {
        DrugDetailsFragment fragment = new DrugDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected Class<DrugDetailsDelegate> getDelegateClass() {
        return DrugDetailsDelegate.class;
    }

    @Override
    protected void initRequestParam() {
        // A missing argument gives id 0, which is still sent with the request.
        id = getArguments().getInt("id", 0);
    }

    @Override
    public void requestNetData() {
        requestArticleDetails();
    }

    private void requestArticleDetails() {
        // Calls the article details endpoint and stores the returned handle in mDisposable.
        mDisposable = NetRequest.getInstance().articleDetailsApi(id, new BaseCallbackWrapper<JsonArray>() {
            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("产品详情", json.toString());
                setViewData(json, ArticleEntity.class);


            }
        });
    }
    @Override
    public boolean onBackPressedSupport() {
        // Pops this page and returns true, so the back press goes no further.
        pop();
        return true;
    }
}
