/*
 * Shows a fixed chat page. initData sets the page address, and once the view exists onViewCreated
 * hands it to the delegate through setLoadUrl.
 */
package com.pp.app.ui.advisory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.core.base.fragment.BaseFragment;

/**
 * 咨询
 */

public class AdvisoryFragment extends BaseFragment<AdvisoryDelegate> {
    /**
     * Assigned in initData and read in onViewCreated. It stays null until initData has run.
     */
    private String url;

    public static AdvisoryFragment newInstance() {
        return new AdvisoryFragment();
    }

    @Override
    public void initData() {
        url = "http://swt.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn&e=APP-YY";
    }

    @Override
    protected Class<AdvisoryDelegate> getDelegateClass() {
        return AdvisoryDelegate.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.setLoadUrl(url);
    }
}
