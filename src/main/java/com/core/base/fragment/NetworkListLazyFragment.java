package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkListViewDelegate;

/**
 * Paged variant: it reloads the current page each time the fragment becomes visible.
 */
public abstract class NetworkListLazyFragment<T extends NetworkListViewDelegate> extends NetworkListViewFragment<T> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This sets NetworkListViewFragment's own flag. NetworkFragment still calls the no-arg
        // requestNetData, which does nothing here.
        setNotRequestSign(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Uses the last requested page, which may be beyond 1 after load-more.
        requestNetData(getPage());
    }
}
