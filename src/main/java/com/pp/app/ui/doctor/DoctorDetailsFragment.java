/*
 * Loads one doctor's details by id for DoctorDetailsDelegate. newInstance stores the id in the
 * arguments, initRequestParam reads it back, and requestNetData fetches the record, binds it as
 * DoctorEntity through setViewData, and on completion tells the delegate to stop its refresh
 * spinner.
 */
package com.pp.app.ui.doctor;

import android.os.Bundle;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonArray;
import com.pp.app.bean.DoctorEntity;
import com.pp.app.model.NetRequest;

public class DoctorDetailsFragment extends NetworkSingleFragment<DoctorDetailsDelegate> {

    private int id;

    public static DoctorDetailsFragment newInstance(int id) {
        DoctorDetailsFragment detailsFragment = new DoctorDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }


    @Override
    protected void initRequestParam() {
        // A missing argument gives id 0, and that is still sent to the API.
        id = getArguments().getInt("id", 0);
    }


    @Override
    protected Class<DoctorDetailsDelegate> getDelegateClass() {
        return DoctorDetailsDelegate.class;
    }


    @Override
    public void requestNetData() {

        mDisposable = NetRequest.getInstance().doctorDetailsApi(id, new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("专家详情", json.toString());
                // The JSON array is passed to setViewData, which ends up in the delegate's
                // fillViewData; only element 0 is displayed.
                setViewData(json, DoctorEntity.class);
            }

            @Override
            public void onComplete() {
                // Runs when the request finishes and ends any pull-to-refresh animation started by
                // the delegate.
                viewDelegate.setRefreshing();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops this page and returns true so the event goes no further.
        pop();
        return true;
    }
}
