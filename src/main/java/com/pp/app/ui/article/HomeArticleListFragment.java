/*
 * Shows a paged list of article entries whose source depends on a type code. newInstance puts the
 * type into the arguments, initRequestParam reads it back into type, and requestNetData sends each
 * page request to either the article endpoint or the case endpoint based on that type. Both
 * callbacks bind the returned JSON array as ArticleEntity rows through the inherited
 * setAdapterData.
 */
package com.pp.app.ui.article;

import android.os.Bundle;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.core.base.utils.UIUtils;
import com.google.gson.JsonArray;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.model.NetRequest;

public class HomeArticleListFragment extends NetworkListViewFragment<HomeArticleListDelegate> {

    /**
     * Set from the arguments in initRequestParam. It picks the endpoint in requestNetData and is
     * also sent to the API as a parameter.
     */
    private int type;

    @Override
    protected void initRequestParam() {
        // If the argument is missing, this defaults to 0, which matches no case below, so no
        // request would be made.
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected Class<HomeArticleListDelegate> getDelegateClass() {
        return HomeArticleListDelegate.class;
    }

    @Override
    public void requestNetData(int page) {

        // Types 3, 4 and 5 share the article endpoint and 8 uses the case endpoint. Any other
        // value makes no request and leaves the list unchanged.
        switch (type) {
            case 3:
            case 4:
            case 5:
                articleListData(page);
                break;

            case 8:
                caseListData(page);
                break;

        }

    }



    private void articleListData(final int page) {

        // The new request's handle overwrites mDisposable, so only the most recent request is kept
        // in the field.
        mDisposable = NetRequest.getInstance().articleListApi(page, type, new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("新闻列表",json.toString());
                // Uses the page captured when the request was made, so each response is bound to
                // the page that asked for it.
                setAdapterData(page, json, ArticleEntity.class);
            }

            @Override
            public void onError() {
                UIUtils.showToastSafe("请求数据失败");
            }
        });
    }


    private void caseListData(final int page) {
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
     * Factory that stores the type in the arguments so that initRequestParam can read it back.
     */
    public static HomeArticleListFragment newInstance(int type) {
        HomeArticleListFragment articleListFragment = new HomeArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    public int getType() {
        return type;
    }

}
