package com.core.base.delegate;

import com.core.base.fragment.BaseFragment;

import coder.com.themvp.view.AppDelegate;

/**
 * Delegate base of the app's screens; T is the data the screen shows.
 */
public abstract class BaseAppDelegate<T> extends AppDelegate {

    private BaseFragment mFragment;

    public void setFragment(BaseFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The page that owns this delegate; null on an activity.
     */
    public BaseFragment getFragment() {
        return mFragment;
    }
}
