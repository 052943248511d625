/*
 * Creates a FuwaAssortFragment in initData and passes it to its delegate in onLazyInitView. The
 * delegate loads it into the container.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.BaseFragment;

/**
 * Hosts the assort list fragment.
 */
public class MainAssortFragment extends BaseFragment<MainAssortDelegate> {

    private BaseFragment fragment;

    public static MainAssortFragment newInstance() {
        return new MainAssortFragment();
    }

    @Override
    public void initData() {
        fragment = FuwaAssortFragment.newInstance();
    }

    @Override
    protected Class<MainAssortDelegate> getDelegateClass() {
        return MainAssortDelegate.class;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This relies on initData having already set fragment. Otherwise a null child would be
        // handed to loadRootFragment.
        viewDelegate.loadingFragment(fragment);
    }
}
