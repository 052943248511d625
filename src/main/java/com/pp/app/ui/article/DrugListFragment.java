/*
 * Fetches the product list in one call and hands the JSON to setAdapterData for the delegate's
 * list.
 */
package com.pp.app.ui.article;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonArray;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.model.NetRequest;

/**
 * 产品列表
 */

public class DrugListFragment extends NetworkListViewFragment<DrugListDelegate>{

    public static DrugListFragment newInstance() {
        return new DrugListFragment();
    }

    @Override
    public void requestNetData(int page) {
        // The endpoint takes no page argument; page is only passed on to setAdapterData.
        mDisposable = NetRequest.getInstance().drugListApi(new BaseCallbackWrapper<JsonArray>() {
            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("医院研发", json.toString());

                setAdapterData(page,json,ArticleEntity.class);
            }
        });
    }

    /**
     * No arguments are read, since the list request takes none.
     */
    @Override
    protected void initRequestParam() {

    }

    @Override
    protected Class<DrugListDelegate> getDelegateClass() {
        return DrugListDelegate.class;
    }
}
