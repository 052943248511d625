/*
 * Lightweight page that holds its activity. The constructor builds the root view through
 * initLayout and then calls initView, so subclass field initializers have not run yet inside
 * either method.
 */
package com.core.base.page;

import android.content.Context;
import android.view.View;

import com.core.base.activity.BaseActivity;

public abstract class BasePage {
    public BaseActivity mActivity;
    public View         mRootView;

    public BasePage(BaseActivity activity) {
        mActivity = activity;
        mRootView = initLayout();
        initView();
    }

    public abstract View initLayout();

    protected abstract void initView();

    public void initData(int start_pos, boolean needRefresh) {}

    public Context getContext() {
        return mActivity;
    }
}
