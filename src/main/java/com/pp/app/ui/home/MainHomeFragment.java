/*
 * Home tab shell that creates the HomeFragment in initData and hands it to its delegate, which
 * hosts it in fl_home when the tab is first shown.
 */
package com.pp.app.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.BaseFragment;

public class MainHomeFragment extends BaseFragment<MainHomeDelegate> {

    /**
     * Null until initData runs; onLazyInitView passes it on, so initData must come first.
     */
    private BaseFragment fragment;

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    public void initData() {
        fragment = HomeFragment.newInstance();
    }

    @Override
    protected Class<MainHomeDelegate> getDelegateClass() {
        return MainHomeDelegate.class;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Puts the home page into fl_home the first time the tab is shown.
        viewDelegate.loadingFragment(fragment);
    }
}
