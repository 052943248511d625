/*
 * Feeds a caller-supplied list of fragments to a ViewPager, with optional tab titles. setData must
 * be called before the pager asks for the count. Returning POSITION_NONE makes the pager rebuild
 * its pages on notifyDataSetChanged, so a replaced list takes effect.
 */
package com.pp.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.core.base.fragment.BaseFragment;

import java.util.List;

/**
 * Fragment 分页适配器
 */

public class FragmentPagerViewAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mPageList;
    private List<String> pageTitle;

    public FragmentPagerViewAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<BaseFragment> pageList) {
        mPageList = pageList;
    }

    public void setPageTitle(List<String> pageTitle) {
        this.pageTitle = pageTitle;
    }


    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mPageList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing fragment as gone, so the state adapter recreates
        // pages from the current list.
        return PagerAdapter.POSITION_NONE;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional. When a non-empty list is given, it needs an entry for every
        // position; otherwise the base class result is returned, which is null.
        if (pageTitle != null && pageTitle.size() > 0) {
            return pageTitle.get(position);
        }else {
            return super.getPageTitle(position);
        }
    }
}
