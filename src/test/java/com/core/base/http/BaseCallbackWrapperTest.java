/*
 * Checks that calling userNotLoginState on a BaseCallbackWrapper does four things: it removes the
 * stored token, keeps the head image, shows a toast, and starts the screen class passed to it from
 * the activity that is on screen.
 */
package com.core.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.core.base.activity.NetworkActivityTest.ListActivity;
import com.core.base.activity.NetworkActivityTest.SingleActivity;
import com.core.base.application.BaseLibApplication;
import com.core.base.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class BaseCallbackWrapperTest {

    @Test
    public void userNotLoginStateLogsOutToastsAndOpensTheGivenScreen() {
        // The activity is built and set up first so that it is on screen when the wrapper starts
        // the next screen, and its shadow records the intent.
        SingleActivity a = Robolectric.buildActivity(SingleActivity.class).setup().get();
        SharedPreUtils.setString(SharedPreUtils.USER_TOKEN, "t1");
        // The head image is stored as well, so the test can show that only part of the login data
        // goes.
        SharedPreUtils.setString(SharedPreUtils.USER_HEAD_IMG, "head.png");

        new BaseCallbackWrapper<String>().userNotLoginState(ListActivity.class);

        assertNull(SharedPreUtils.getString(SharedPreUtils.USER_TOKEN, null));
        assertEquals("head.png", SharedPreUtils.getString(SharedPreUtils.USER_HEAD_IMG, null));
        assertEquals("您的登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns the intent recorded from this activity, so its component
        // must be the class passed to userNotLoginState.
        assertEquals(ListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
