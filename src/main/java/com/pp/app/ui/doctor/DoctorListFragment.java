/*
 * Fetches the doctor list and binds it as DoctorEntity rows through setAdapterData for
 * DoctorListDelegate, which is created by getDelegateClass.
 */
package com.pp.app.ui.doctor;

import com.core.base.fragment.NetworkListViewFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonArray;
import com.pp.app.bean.DoctorEntity;
import com.pp.app.model.NetRequest;

public class DoctorListFragment extends NetworkListViewFragment<DoctorListDelegate> {

    public static DoctorListFragment newInstance() {
        return new DoctorListFragment();
    }

    @Override
    protected void initRequestParam() {

    }

    @Override
    protected Class<DoctorListDelegate> getDelegateClass() {
        return DoctorListDelegate.class;
    }

    @Override
    public void requestNetData(int page) {


        // The page number is not sent to the API. It is only passed to setAdapterData, and
        // load-more is turned off in the delegate.
        mDisposable = NetRequest.getInstance().doctorListApi(new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("专家列表", json.toString());
                setAdapterData(page, json, DoctorEntity.class);
            }
        });
    }
}
