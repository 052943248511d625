/*
 * Gives MainAssortFragment a layout whose fl_assort container receives a child fragment. The
 * create override casts the hosting fragment, so this delegate works only under
 * MainAssortFragment.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonArray;
import com.pp.app.R;

public class MainAssortDelegate extends BaseAppDelegate<JsonArray> {

    private MainAssortFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mFragment = (MainAssortFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_assort_fragment;
    }

    public void loadingFragment(BaseFragment fragment) {
        // R.layout.layout_assort_fragment must contain fl_assort, because the child becomes the
        // root fragment of that container.
        mFragment.loadRootFragment(R.id.fl_assort, fragment);
    }
}
