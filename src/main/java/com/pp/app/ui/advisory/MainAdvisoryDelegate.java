/*
 * Supplies the layout for the consultation tab and lets its fragment place a child fragment into
 * the fl_advisory container. The owning fragment is cached in create so later calls can reach it.
 */
package com.pp.app.ui.advisory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonArray;
import com.pp.app.R;

/**
 * 咨询
 */

public class MainAdvisoryDelegate extends BaseAppDelegate<JsonArray> {
    private MainAdvisoryFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        // The cast throws ClassCastException if the owning fragment is of any other type.
        mFragment = (MainAdvisoryFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_advisory_fragment;
    }

    public void loadingFragment(BaseFragment fragment){
        // Needs create to have run first, since mFragment is null before then.
        mFragment.loadRootFragment(R.id.fl_advisory,fragment);
    }
}
