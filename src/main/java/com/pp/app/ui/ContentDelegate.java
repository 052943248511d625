/*
 * View side of ContentActivity: it inflates layout_fragment, keeps a typed reference to its
 * activity, and places a given fragment as the root fragment of the fl_root container.
 */
package com.pp.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonArray;
import com.pp.app.R;

public class ContentDelegate extends BaseAppDelegate<JsonArray> {

    private ContentActivity mActivity;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);
        mActivity = (ContentActivity) getActivity();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_fragment;
    }

    @Override
    public void initWidget() {
        // Set here as well as in create, so the reference is present after either callback has
        // run.
        mActivity = (ContentActivity) getActivity();
    }

    public void setLoadingFragment(BaseFragment fragment) {
        mActivity.loadRootFragment(R.id.fl_root, fragment);
    }
}
