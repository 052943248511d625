/*
 * Gives MainHomeFragment a layout whose fl_home container receives a child fragment. The create
 * override casts the hosting fragment, so this delegate works only under MainHomeFragment.
 */
package com.pp.app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonArray;
import com.pp.app.R;

/**
 * @Description: 首页
 */
public class MainHomeDelegate extends BaseAppDelegate<JsonArray> {

    private MainHomeFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (MainHomeFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_home_fragment;
    }

    public void loadingFragment(BaseFragment fragment) {
        // R.layout.layout_home_fragment must contain fl_home, because the passed fragment becomes
        // the root fragment of that container.
        mFragment.loadRootFragment(R.id.fl_home, fragment);
    }
}
