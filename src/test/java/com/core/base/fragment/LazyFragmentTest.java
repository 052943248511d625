/*
 * Puts two lazy fragments into one host activity with Fragmentation's multiple-root loading and
 * switches which one is shown. Request counts and list contents are traced through each switch.
 */
package com.core.base.fragment;

import static com.core.base.activity.NetworkActivityTest.rows;
import static org.junit.Assert.assertEquals;

import com.core.base.R;
import com.core.base.activity.BaseActivity;
import com.core.base.activity.NetworkActivityTest.ListDelegate;
import com.core.base.activity.NetworkActivityTest.SingleDelegate;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.BaseAppDelegate;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lazy pages request each time they become visible, never on view creation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class LazyFragmentTest {

    /**
     * Bare host whose layout supplies the fl_root container.
     */
    public static class Host extends BaseActivity<HostDelegate> {
        @Override
        protected Class<HostDelegate> getDelegateClass() {
            return HostDelegate.class;
        }

        @Override
        protected void initData() {
        }
    }

    public static class HostDelegate extends BaseAppDelegate<Object> {
        @Override
        public int getRootLayoutId() {
            return R.layout.layout_fragment;
        }
    }

    /**
     * Single-reply page that only counts requests.
     */
    public static class Lazy extends NetworkLazyFragment<SingleDelegate> {
        int requests;

        @Override
        protected Class<SingleDelegate> getDelegateClass() {
            return SingleDelegate.class;
        }

        @Override
        protected void initRequestParam() {
        }

        @Override
        public void requestNetData() {
            requests++;
        }
    }

    public static class ListLazy extends NetworkListLazyFragment<ListDelegate> {
        final List<Integer> pages = new ArrayList<>();

        @Override
        protected Class<ListDelegate> getDelegateClass() {
            return ListDelegate.class;
        }

        @Override
        protected void initRequestParam() {
        }

        /**
         * Answers each request at once with one row named after its page, so the rows show the
         * paging directly.
         */
        @Override
        public void requestNetData(int page) {
            pages.add(page);
            setAdapterData(page, rows("row " + page), JsonObject.class);
        }
    }

    @Test
    public void lazyPagesRequestOnEachVisibility() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Lazy lazy = new Lazy();
        ListLazy list = new ListLazy();
        // Index 0 shows lazy and hides list, so only lazy has made a request.
        host.loadMultipleRootFragment(R.id.fl_root, 0, lazy, list);
        assertEquals(1, lazy.requests);
        assertEquals(Arrays.asList(), list.pages);

        // Showing list makes it visible for the first time and brings page 1.
        host.showHideFragment(list);
        assertEquals(Arrays.asList(1), list.pages);
        // Asks for page 2, which is answered at once with a second row.
        list.viewDelegate.onLoadMoreRequested();

        host.showHideFragment(lazy);
        // Becoming visible again makes lazy request a second time.
        assertEquals(2, lazy.requests);
        host.showHideFragment(list);
        // The list page reloads from page 1, so no row repeats.
        assertEquals(Arrays.asList(1, 2, 1), list.pages);
        // Page 1's reply replaced both earlier rows with one.
        assertEquals(1, list.viewDelegate.getQuickAdapter().getData().size());
    }
}
