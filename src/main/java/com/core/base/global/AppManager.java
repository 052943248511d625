/*
 * Tracks live activities in one process-wide stack. BaseActivity pushes on create and removes on
 * destroy, currentActivity reads the newest, and finishAllActivity finishes every entry and
 * empties the stack.
 */
package com.core.base.global;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The app's open activities, newest last.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Null when nothing is registered.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Iterates a copy, so removals from the stack during the loop cannot disturb it; clear
        // then empties the stack even before the activities' onDestroy runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Leaves the app: every activity is finished and the system reclaims the process.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
