/*
 * List delegate that builds a vertical RecyclerView with the adapter supplied by getAdapter and
 * fills it page by page from parsed replies. Page 1 replaces the data, later pages append, and a
 * later page that is empty ends load-more. Pull-to-refresh and load-more events go to the hosting
 * list fragment when there is one, otherwise to a NetworkListViewActivity. That host then issues
 * the request and calls back into setAdapterData.
 */
package com.core.base.delegate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.R;
import com.core.base.activity.BaseActivity;
import com.core.base.activity.NetworkListViewActivity;
import com.core.base.fragment.NetworkListViewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public abstract class NetworkListViewDelegate<T> extends NetworkDelegate<T> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mListView;
    private BaseQuickAdapter mQuickAdapter;
    /**
     * Declared again here with the list fragment type. It hides the parent's field, so this
     * class's onRefresh uses this one.
     */
    private NetworkListViewFragment mFragment;
    private BaseActivity mActivity;
    private LinearLayoutManager manager;

    /**
     * True disables load-more. It is set through setNotLoadMore and read only in setAdapter, so it
     * must be set before initWidget runs.
     */
    private boolean loadMore;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (NetworkListViewFragment) getFragment();
        mActivity = (BaseActivity) getActivity();
    }

    public RecyclerView getListView() {
        return mListView;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // When the subclass returns null, the list view is never looked up and the quick adapter
        // stays unset.
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    private void setAdapter(BaseQuickAdapter adapter) {
        mListView = get(R.id.list_view);
        // Only in the default mode does the adapter listen for load-more scrolling and get the
        // empty layout, which is shown when page 1 brings no rows.
        if (!loadMore) {
            manager = new LinearLayoutManager(BaseActivity.getForegroundActivity(), LinearLayoutManager.VERTICAL, false);
            mListView.setLayoutManager(manager);
            //上拉加载，滑动监听
            adapter.setOnLoadMoreListener(this, mListView);
            adapter.setEmptyView(R.layout.layout_loadsir_empty);
        } else {
            manager = new LinearLayoutManager(BaseActivity.getForegroundActivity(), LinearLayoutManager.VERTICAL, false);
            mListView.setLayoutManager(manager);
        }
        mListView.setAdapter(adapter);
        setQuickAdapter(adapter);


    }

    public void setAdapterData(int page, JsonObject object, Class classz) {
        // Object replies are parsed into an HttpResult whose result data is the row list, such as
        // the inner data field of BaseListBean.
        List<T> list = (List<T>) parseData(object, classz).getResultData();
        // Page 1 always replaces the adapter data, even when empty. A later null or empty page ends load-more.
        if (page == 1 || list != null && list.size() > 0) {
            setAdapterData(page, mQuickAdapter, list);
        } else {
            mQuickAdapter.loadMoreEnd();
        }
    }

    public void setAdapterData(int page, JsonArray array, Class classz) {
        // An array reply is itself the row list.
        List<T> list = parseData(array, classz);
        if (page == 1 || list != null && list.size() > 0) {
            setAdapterData(page, mQuickAdapter, list);
        } else {
            mQuickAdapter.loadMoreEnd();
        }
    }

    private void setAdapterData(int page, BaseQuickAdapter adapter, List<T> list) {
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Any page 1, and any non-empty page, stops the refresh spinner.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Clears the adapter's loading state so the next scroll to the end can request another
        // page.
        mQuickAdapter.loadMoreComplete();
    }

    public void setQuickAdapter(BaseQuickAdapter quickAdapter) {
        this.mQuickAdapter = quickAdapter;
    }

    public BaseQuickAdapter getQuickAdapter() {
        return this.mQuickAdapter;
    }

    /**
     * Supplied by each subclass and read in initWidget.
     */
    public abstract <T extends BaseQuickAdapter> T getAdapter();


    @Override
    public void onRefresh() {
        if (mFragment != null) {
            mFragment.onRefreshData();
        } else if (mActivity instanceof NetworkListViewActivity) {
            ((NetworkListViewActivity) mActivity).onRefreshData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mFragment != null) {
            mFragment.onLoadMoreRequested();
        } else if (mActivity instanceof NetworkListViewActivity) {
            ((NetworkListViewActivity) mActivity).onLoadMoreRequested();
        }
    }


    public void setNotLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Null until setAdapter has run.
     */
    public LinearLayoutManager getManager() {
        return manager;
    }
}
