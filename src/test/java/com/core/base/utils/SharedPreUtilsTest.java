/*
 * Checks the two clearing helpers of SharedPreUtils against the raw preferences file named config.
 * deleteAccountInfo drops the token, id and role but keeps the head image and unrelated keys.
 * deleteInfo empties the whole file.
 */
package com.core.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.core.base.application.BaseLibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class SharedPreUtilsTest {

    /**
     * The test reads the preferences file directly, so the final check does not rely only on
     * SharedPreUtils.
     */
    static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    static void logIn() {
        SharedPreUtils.setString(SharedPreUtils.USER_TOKEN, "t1");
        SharedPreUtils.setString(SharedPreUtils.USER_ID, "7");
        SharedPreUtils.setString(SharedPreUtils.USER_ROLE, "doctor");
        SharedPreUtils.setString(SharedPreUtils.USER_HEAD_IMG, "head.png");
        SharedPreUtils.setBoolean("first", true);
    }

    @Test
    public void deleteAccountInfoKeepsHeadImageAndDeleteInfoClearsAll() {
        logIn();
        // The token is found under the key TOKEN in the config file, which shows that
        // SharedPreUtils writes to this file.
        assertEquals("t1", config().getString("TOKEN", null));

        SharedPreUtils.deleteAccountInfo();
        assertNull(SharedPreUtils.getString(SharedPreUtils.USER_TOKEN, null));
        assertNull(SharedPreUtils.getString(SharedPreUtils.USER_ID, null));
        assertNull(SharedPreUtils.getString(SharedPreUtils.USER_ROLE, null));
        assertEquals("head.png", SharedPreUtils.getString(SharedPreUtils.USER_HEAD_IMG, null));
        // A key outside the account set, such as first, must survive deleteAccountInfo.
        assertTrue(SharedPreUtils.getBoolean("first", false));

        SharedPreUtils.deleteInfo();
        // After deleteInfo, getAll on the raw file must return no entries at all.
        assertTrue(config().getAll().isEmpty());
    }
}
