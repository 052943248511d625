/*
 * Static UI helpers built on the application from BaseLibApplication. They convert dip to pixels
 * and read the screen width from its display metrics, force toasts onto the main thread, start
 * activities from the foreground BaseActivity, and adjust tab margins.
 */
package com.core.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.core.base.activity.BaseActivity;
import com.core.base.application.BaseLibApplication;

public class UIUtils {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        // Null until the application's onCreate has run.
        return BaseLibApplication.getInstance();
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dip at density 1.5 gives
        // 15.5, which becomes 15; 3 dip gives exactly 5.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shows the toast on the main thread, whichever thread calls.
     */
    public static void showToastSafe(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Reposts itself; the rerun lands on the main thread and takes the first branch.
            HANDLER.post(() -> showToastSafe(text));
        }
    }

    public static void startActivity(Class clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * Starts from the foreground activity, or from the app in a new task when there is none.
     */
    public static void startActivity(Intent intent) {
        Activity activity = BaseActivity.getForegroundActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Gives each tab of the layout left and right margins in dp, which narrows its indicator.
     */
    public static void setUpIndicatorWidth(TabLayout tabLayout, int leftDip, int rightDip) {
        // Takes the TabLayout's first child as the strip holding the tab views. Each tab's margins
        // are replaced, not added to.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            params.leftMargin = dip2px(leftDip);
            params.rightMargin = dip2px(rightDip);
            tab.setLayoutParams(params);
        }
    }
}
