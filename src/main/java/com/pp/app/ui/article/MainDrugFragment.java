/*
 * Container for the drug tab. initData builds a DrugListFragment, and on the first lazy view init
 * the delegate loads it as the root child of its container.
 */
package com.pp.app.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.BaseFragment;

public class MainDrugFragment extends BaseFragment<MainDrugDelegate> {

    private BaseFragment fragment;

    public static MainDrugFragment newInstance() {
        return new MainDrugFragment();
    }

    @Override
    public void initData() {
        fragment = DrugListFragment.newInstance();
    }

    @Override
    protected Class<MainDrugDelegate> getDelegateClass() {
        return MainDrugDelegate.class;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads the fragment built in initData. If initData had not run first, a null fragment
        // would be passed here.
        viewDelegate.loadingFragment(fragment);
    }

}
