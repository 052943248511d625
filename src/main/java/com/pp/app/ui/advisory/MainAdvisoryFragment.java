/*
 * Hosts the consultation tab. initData builds an AdvisoryFragment, and on the first lazy view
 * setup the delegate loads it as the root child inside its container.
 */
package com.pp.app.ui.advisory;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.BaseFragment;

/**
 * 咨询
 */

public class MainAdvisoryFragment extends BaseFragment<MainAdvisoryDelegate> {
    private BaseFragment fragment;

    public static MainAdvisoryFragment newInstance() {
        return new MainAdvisoryFragment();
    }

    @Override
    public void initData() {
        fragment = AdvisoryFragment.newInstance();
    }

    @Override
    protected Class<MainAdvisoryDelegate> getDelegateClass() {
        return MainAdvisoryDelegate.class;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading waits for the lazy init hook rather than onViewCreated, and uses the fragment
        // that initData prepared earlier.
        viewDelegate.loadingFragment(fragment);
    }
}
