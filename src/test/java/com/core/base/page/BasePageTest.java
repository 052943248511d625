/*
 * Checks what BasePage does while it is being built: its constructor inflates the layout returned
 * by initLayout, stores it as mRootView, and only then calls initView, with the activity as the
 * context throughout.
 */
package com.core.base.page;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.core.base.R;
import com.core.base.activity.BaseActivity;
import com.core.base.activity.NetworkActivityTest.SingleActivity;
import com.core.base.application.BaseLibApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class BasePageTest {

    /**
     * initLayout inflates a layout with no parent, and initView looks up fl_root. The test expects
     * fl_root to be that inflated root.
     */
    static class Page extends BasePage {
        View frame; // no initializer: initView runs from the super constructor

        Page(BaseActivity activity) {
            super(activity);
        }

        @Override
        public View initLayout() {
            return LayoutInflater.from(mActivity).inflate(R.layout.layout_fragment, null);
        }

        @Override
        protected void initView() {
            frame = mRootView.findViewById(R.id.fl_root);
        }
    }

    @Test
    public void constructorInflatesThenInitsViewOnTheActivity() {
        SingleActivity a = Robolectric.buildActivity(SingleActivity.class).setup().get();
        Page page = new Page(a);
        // findViewById returns the view itself when its own id matches. Sameness here shows that
        // fl_root is the root view, and that mRootView was already set when initView ran.
        assertSame(page.mRootView, page.frame);
        assertSame(a, page.getContext());
        assertSame(a, page.mRootView.getContext());
    }
}
