/*
 * Shows a home-screen article list and opens the detail page for a tapped row. The fragment's type
 * chooses the target: 3, 4 and 5 open ArticleDetailsFragment with type and id, and 8 opens
 * FuwaCaseDetailsFragment with the id alone. Any other type does nothing.
 */
package com.pp.app.ui.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.base.delegate.NetworkListViewDelegate;
import com.pp.app.R;
import com.pp.app.adapter.ArticleListAdapter;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.ui.fuwa.FuwaCaseDetailsFragment;
import com.pp.app.ui.home.HomeFragment;

/**
 * 首页文章列表
 */

public class HomeArticleListDelegate extends NetworkListViewDelegate implements BaseQuickAdapter.OnItemClickListener {
    private HomeArticleListFragment mFragment;
    private ArticleListAdapter articleAdapter;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (HomeArticleListFragment) getFragment();
    }

    @Override
    public ArticleListAdapter getAdapter() {
        // Created here with no data. initWidget attaches the click listener after
        // super.initWidget, so the adapter must exist by then.
        articleAdapter = new ArticleListAdapter(null);
        return articleAdapter;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        articleAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = mFragment.getType();
        int id = articleAdapter.getData().get(position).id;
        switch (type) {
            case 3:
            case 4:
            case 5:
                // Starts the page through the parent HomeFragment rather than this fragment. If
                // the parent is anything else, the tap is ignored.
                if (mFragment.getParentFragment() instanceof HomeFragment) {
                    ((HomeFragment) mFragment.getParentFragment()).start(ArticleDetailsFragment.newInstance(type,id));
                }
                break;
            case 8:
                if (mFragment.getParentFragment() instanceof HomeFragment) {
                    ((HomeFragment) mFragment.getParentFragment()).start(FuwaCaseDetailsFragment.newInstance(id));
                }
                break;
        }
    }
}
