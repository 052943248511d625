package com.core.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.delegate.NetworkListViewDelegate;

/**
 * Paged variant: it reloads from page 1 each time the fragment becomes visible, as a refresh does.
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
        onRefreshData();
    }
}
