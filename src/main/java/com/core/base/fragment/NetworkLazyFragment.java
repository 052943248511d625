/*
 * Defers the first request: it sets the no-request flag before the parent's onViewCreated runs,
 * then calls requestNetData every time the fragment becomes visible.
 */
package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkSingleDelegate;

public abstract class NetworkLazyFragment<T extends NetworkSingleDelegate> extends NetworkSingleFragment<T> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setNotRequestSign(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestNetData();
    }
}
