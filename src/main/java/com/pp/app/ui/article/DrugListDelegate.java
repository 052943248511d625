/*
 * Shows the hospital research product list in a titled list with load more turned off. An item
 * decoration adds 1dp gaps between rows, and the list sits 10dp in from each side. Tapping a row
 * opens the product detail for that row's id.
 */
package com.pp.app.ui.article;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.utils.UIUtils;
import com.pp.app.R;
import com.pp.app.adapter.DrugListAdapter;
import com.pp.app.bean.ArticleEntity;

/**
 * 产品列表
 */

public class DrugListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener {
    private DrugListAdapter mAdapter;
    private DrugListFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (DrugListFragment) getFragment();
    }

    @Override
    public DrugListAdapter getAdapter() {
        // Created here and used in initWidget and onItemClick. The field is null until this method
        // is called.
        mAdapter = new DrugListAdapter(R.layout.adapter_drug_list_item, null);
        return mAdapter;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_title_list_view;
    }

    @Override
    public void initWidget() {
        // Load more is turned off before the base setup runs, since the list request takes no
        // page.
        setNotLoadMore(true);
        super.initWidget();
        TextView titleView = get(R.id.tv_title);
        titleView.setText("医院研发");
        // The cast assumes the refresh view's parent is a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) getRefreshView().getLayoutParams();
        pl.leftMargin = UIUtils.dip2px(10);
        pl.rightMargin = UIUtils.dip2px(10);
        getRefreshView().setLayoutParams(pl);

        getListView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the last gets a 1dp bottom gap. With 5 rows, positions 0 to 3
                // get it and position 4 does not.
                if (parent.getChildPosition(view) != mAdapter.getData().size() - 1) {
                    outRect.bottom = UIUtils.dip2px(1);
                }
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, and that row's id becomes the detail page
        // argument.
        int id = mAdapter.getData().get(position).id;
        mFragment.start(DrugDetailsFragment.newInstance(id));
    }
}
