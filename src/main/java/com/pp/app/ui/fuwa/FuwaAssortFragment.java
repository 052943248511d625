/*
 * Holds the location picker screen and passes the location entries from resources to its delegate
 * once the view exists.
 */
package com.pp.app.ui.fuwa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;
import com.pp.app.R;

import java.util.Arrays;
import java.util.List;

public class FuwaAssortFragment extends BaseFragment<FuwaAssortDelegate> {
    private List<String> address;

    @Override
    public void initData() {
        // Must run before onViewCreated, or a null list reaches setFuwaAddress.
        address = Arrays.asList(mContext.getResources().getStringArray(R.array.app_fuwa_address));
    }

    @Override
    protected Class<FuwaAssortDelegate> getDelegateClass() {
        return FuwaAssortDelegate.class;
    }

    public static FuwaAssortFragment newInstance() {
        return new FuwaAssortFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate's grid is built in its initWidget, so the data can only be pushed once the
        // view exists.
        viewDelegate.setFuwaAddress(this.address);
    }
}
