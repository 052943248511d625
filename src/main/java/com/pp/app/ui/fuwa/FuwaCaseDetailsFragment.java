/*
 * Loads one case by its id and hands the result to FuwaCaseDetailsDelegate. newInstance stores the
 * id in the arguments, initRequestParam reads it back, and requestNetData calls caseDetailsApi.
 * The JSON array it receives goes to setViewData with CaseEntity as the element class, which
 * matches the List<CaseEntity> that the delegate's fillViewData takes.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;

import com.core.base.fragment.NetworkSingleFragment;
import com.core.base.http.BaseCallbackWrapper;
import com.core.base.log.MyLog;
import com.google.gson.JsonArray;
import com.pp.app.bean.CaseEntity;
import com.pp.app.model.NetRequest;

public class FuwaCaseDetailsFragment extends NetworkSingleFragment<FuwaCaseDetailsDelegate> {

    private int id;

    public static FuwaCaseDetailsFragment newInstance(int id) {
        FuwaCaseDetailsFragment fragment = new FuwaCaseDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRequestParam() {
        // If the fragment was created without newInstance, the id falls back to 0 and 0 is what
        // gets requested.
        id = getArguments().getInt("id", 0);
    }

    @Override
    public void requestNetData() {
        NetRequest.getInstance().caseDetailsApi(id, new BaseCallbackWrapper<JsonArray>() {

            @Override
            public void onSuccess(JsonArray json) {
                MyLog.e("案例详情", json.toString());
                // Only success is handled here. No onError override exists, so failures get
                // whatever BaseCallbackWrapper does by default.
                setViewData(json, CaseEntity.class);
            }
        });
    }

    @Override
    protected Class<FuwaCaseDetailsDelegate> getDelegateClass() {
        return FuwaCaseDetailsDelegate.class;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press after popping this fragment.
        pop();
        return true;
    }
}
