/*
 * Error logging through android.util.Log that setLoggable can turn off for the whole process; it
 * is on by default.
 */
package com.core.base.log;

import android.util.Log;

public class MyLog {
    private static boolean loggable = true;

    public static void setLoggable(boolean loggable) {
        MyLog.loggable = loggable;
    }

    public static void e(String tag, String msg) {
        if (loggable) {
            Log.e(tag, msg);
        }
    }
}
