/*
 * Container for the doctor tab. initData builds a DoctorListFragment, and on the first lazy view
 * init the delegate loads it as the root child of fl_doctor.
 */
package com.pp.app.ui.doctor;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.core.base.fragment.BaseFragment;

public class MainDoctorFragment extends BaseFragment<MainDoctorDelegate> {

    private BaseFragment fragment;

    public static MainDoctorFragment newInstance() {
        return new MainDoctorFragment();
    }

    @Override
    public void initData() {
        fragment = DoctorListFragment.newInstance();
    }

    @Override
    protected Class<MainDoctorDelegate> getDelegateClass() {
        return MainDoctorDelegate.class;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads the fragment built in initData. If initData had not run first, a null fragment
        // would be passed here.
        viewDelegate.loadingFragment(fragment);
    }

}
