/*
 * View delegate for the doctor tab container. create caches the owning MainDoctorFragment, and
 * loadingFragment puts a child fragment into the fl_doctor container of layout_doctor_fragment
 * through that fragment.
 */
package com.pp.app.ui.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.fragment.BaseFragment;
import com.google.gson.JsonArray;
import com.pp.app.R;

public class MainDoctorDelegate extends BaseAppDelegate<JsonArray> {

    private MainDoctorFragment mFragment;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.create(inflater, container, savedInstanceState);

        // loadingFragment goes through this field, so it must not be called before create has run.
        mFragment = (MainDoctorFragment) getFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.layout_doctor_fragment;
    }

    /**
     * 加载子Fragment
     */
    public void loadingFragment(BaseFragment fragment) {
        mFragment.loadRootFragment(R.id.fl_doctor, fragment);
    }

}
