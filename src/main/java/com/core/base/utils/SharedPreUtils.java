/*
 * Static wrappers over a single private SharedPreferences file named by PREF_NAME, opened through
 * the application instance on every call. Each setter writes with commit(), which blocks until the
 * write finishes, and ignores the boolean it returns. Getters return the caller's default when a
 * key is absent. deleteAccountInfo removes three of the account keys, while deleteInfo clears the
 * whole file.
 */
package com.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.base.application.BaseLibApplication;

/**
 * shareprefences工具类
 */
public class SharedPreUtils {
    public static final String PREF_NAME = "config";
    public static final String USER_ID="user_id";
	public static final String USER_TOKEN = "TOKEN";
    /**
     * deleteAccountInfo does not remove this key, so it survives the cleanup that
     * BaseCallbackWrapper.userNotLoginState triggers.
     */
    public static final String USER_HEAD_IMG = "user_head_img";
    public static final String USER_ROLE="role";

    /**
     * 获取boolean数据
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // A missing key yields defaultValue; a key stored with another type makes the typed getter
        // throw ClassCastException.
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 设置boolean数据
     *
     * @param key
     * @param value
     */
    public static void setBoolean(String key, boolean value) {
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取String数据
     *
     * @param key
     * @return
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * 设置String数据
     *
     * @param key
     * @param value
     */
    public static void setString(String key, String value) {
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defaultValue){
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value){
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    /**
     * The value is kept with putFloat and getFloat, so a key written through setInt under the same
     * name would make this read throw ClassCastException.
     */
    public static float getDouble(String key, float defaultValue){
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static void setDouble(String key, float value){
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putFloat(key, value).commit();
    }
    /**
     * 删除所有数据
     */
    public static void deleteInfo() {
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Removes every key in the file, including flags stored through setBoolean, not only the
        // account data.
        sp.edit().clear().commit();
    }

    public static void deleteAccountInfo(){
        SharedPreferences sp = BaseLibApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // These are three separate edits, each committed on its own, so one failing does not stop
        // the other two from applying.
        sp.edit().remove(USER_TOKEN).commit();
        sp.edit().remove(USER_ID).commit();
        sp.edit().remove(USER_ROLE).commit();
    }
}
