/*
 * Adds app-wide bookkeeping to the delegate-driven activity. Each instance joins AppManager's
 * stack when created and leaves it when destroyed. A static reference tracks the most recently
 * created or resumed instance, which UIUtils uses to start screens.
 */
package com.core.base.activity;

import android.os.Bundle;

import com.core.base.delegate.BaseAppDelegate;
import com.core.base.global.AppManager;

import coder.com.themvp.presenter.ActivityPresenter;

/**
 * Base screen: registers with AppManager, then runs init and initData once the delegate's views
 * exist.
 */
public abstract class BaseActivity<T extends BaseAppDelegate> extends ActivityPresenter<T> {

    private static BaseActivity foregroundActivity;

    public static BaseActivity getForegroundActivity() {
        return foregroundActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, so viewDelegate and its views exist before init and initData.
        super.onCreate(savedInstanceState);
        foregroundActivity = this;
        AppManager.getAppManager().addActivity(this);
        init();
        initData();
    }

    protected void init() {
    }

    protected abstract void initData();

    /**
     * Colours the status bar.
     */
    public void initWindow(int colorRes) {
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onResume() {
        super.onResume();
        foregroundActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // Cleared only if it still points here, so destroying a background screen keeps a newer
        // screen's reference.
        if (foregroundActivity == this) {
            foregroundActivity = null;
        }
    }
}
