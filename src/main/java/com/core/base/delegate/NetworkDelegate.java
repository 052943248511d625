/*
 * View delegate base for network screens. It finds an optional pull-to-refresh layout by its id,
 * registers itself as the refresh listener with the accent colour, and routes each refresh to the
 * hosting fragment or activity. It also offers helpers that turn a Gson object or array back into
 * a typed result or list through JsonUtil.
 */
package com.core.base.delegate;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.coder.loadsir.entity.HttpResult;
import com.core.base.R;
import com.core.base.activity.NetworkActivity;
import com.core.base.fragment.NetworkFragment;
import com.core.base.utils.JsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class NetworkDelegate<T> extends BaseAppDelegate<T> implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set in create from getFragment(). The cast fails if the hosting fragment is of another type,
     * and the field is null when there is no fragment, which makes onRefresh fall back to the
     * activity.
     */
    public NetworkFragment mFragment;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (NetworkFragment) getFragment();
    }

    /**
     * 获取下拉刷新的view
     */
    public SwipeRefreshLayout getRefreshView() {
        return refreshLayout;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The layout may lack the refresh id; then refresh is never set up and getRefreshView
        // returns null.
        refreshLayout = get(R.id.refresh);
        if (refreshLayout != null) {
            setRefresh(refreshLayout, this);
        }
    }



    /**
     * 设置下拉刷新
     */
    public void setRefresh(SwipeRefreshLayout refreshLayout, @ColorRes int color, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // Lets a subclass use its own colour or listener in place of the defaults set in
        // initWidget.
        refreshLayout.setColorSchemeResources(color);
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 设置下拉刷新
     */
    private void setRefresh(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    public <T extends HttpResult> T parseData(JsonObject object, Class classz) {
        return (T) JsonUtil.getResult(object.toString(), classz);
    }

    public <T> T parseData(JsonArray array, Class classz) {
        return (T) JsonUtil.getResultList(array.toString(), classz);
    }

    /**
     * on下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh is forwarded to the hosting fragment, which restarts from page 1, or
        // on an activity screen to its reload.
        if (mFragment != null) {
            mFragment.onRefreshData();
        } else if (getActivity() instanceof NetworkActivity) {
            ((NetworkActivity) getActivity()).reload(null);
        }
    }
}
