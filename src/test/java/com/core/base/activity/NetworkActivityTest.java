/*
 * Drives list and single-reply activities under Robolectric with stub delegates that record
 * requests instead of reaching the network. Replies are then fed in by hand to check paging,
 * refresh, and which of the empty, error and content pages LoadSir shows.
 */
package com.core.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.base.R;
import com.core.base.application.BaseLibApplication;
import com.core.base.delegate.NetworkListViewDelegate;
import com.core.base.delegate.NetworkSingleDelegate;
import com.core.base.entity.base.BaseListBean;
import com.core.base.entity.base.BaseSingleBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kingja.loadsir.core.LoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity screens as an app screen subclasses them, with LoadSir registered through BaseLibApplication.
 * The core tests run under the library's own application (the app's would build its one Retrofit here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseLibApplication.class)
public class NetworkActivityTest {

    /**
     * Records every page number asked for; the first entry comes from the screen's own start-up
     * request.
     */
    public static class ListActivity extends NetworkListViewActivity<ListDelegate> {
        public final List<Integer> pages = new ArrayList<>();

        @Override
        protected Class<ListDelegate> getDelegateClass() {
            return ListDelegate.class;
        }

        @Override
        public void requestNetData(int page) {
            pages.add(page);
        }
    }

    /**
     * Minimal list delegate with a shared list layout and an adapter that prints each item's
     * string form.
     */
    public static class ListDelegate extends NetworkListViewDelegate<Object> {
        @Override
        public int getRootLayoutId() {
            return R.layout.layout_list_view;
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            return new BaseQuickAdapter<Object, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                    ((TextView) helper.itemView).setText(String.valueOf(item));
                }
            };
        }
    }

    /**
     * Counts requests instead of sending them.
     */
    public static class SingleActivity extends NetworkSingleActivity<SingleDelegate> {
        public int requests;

        @Override
        protected Class<SingleDelegate> getDelegateClass() {
            return SingleDelegate.class;
        }

        @Override
        public void requestNetData() {
            requests++;
        }
    }

    public static class SingleDelegate extends NetworkSingleDelegate<Object> {
        /**
         * Holds whatever the activity passed to fillViewData, for the test to inspect.
         */
        public Object filled;

        @Override
        public int getRootLayoutId() {
            return R.layout.layout_list_view;
        }

        @Override
        public void fillViewData(Object data) {
            filled = data;
        }
    }

    /**
     * Parses a JSON literal into the object form that setAdapterData and setViewData accept.
     */
    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /**
     * Builds a JSON array with one title object per argument: rows("a", "b") has two elements.
     */
    public static JsonArray rows(String... titles) {
        JsonArray a = new JsonArray();
        for (String t : titles) {
            JsonObject o = new JsonObject();
            o.addProperty("title", t);
            a.add(o);
        }
        return a;
    }

    /** The one child of the LoadSir layout that is visible: the content or a state page. */
    static View shown(LoadService service) {
        ViewGroup layout = service.getLoadLayout();
        View shown = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails if a second child is visible, so at most one state shows at a time; the
                // method returns null when none is.
                assertEquals(null, shown);
                shown = layout.getChildAt(i);
            }
        }
        return shown;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void listActivityPagesRefreshesAndLoadsMore() {
        // setup runs the lifecycle through to resumed, which already asks for page 1.
        ListActivity a = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListDelegate d = a.viewDelegate;
        assertEquals(Arrays.asList(1), a.pages);

        // Page 1 with two rows fills the adapter and switches LoadSir to the content, which is the
        // delegate's root.
        a.setAdapterData(1, rows("a", "b"), JsonObject.class);
        assertEquals(2, d.getListView().getAdapter().getItemCount());
        assertSame(d.getRootView(), shown(a.loadService));

        // Load-more asks for page 2; its reply appends, giving 2 + 1 = 3 rows.
        d.onLoadMoreRequested();
        a.setAdapterData(2, rows("c"), JsonObject.class);
        assertEquals(3, d.getQuickAdapter().getData().size());

        // Turns the refresh spinner on so the test can see the page-1 reply turn it off.
        d.getRefreshView().setRefreshing(true);
        d.onRefresh();
        assertEquals(Arrays.asList(1, 2, 1), a.pages);
        // Page 1 replaces rather than appends, leaving one row.
        a.setAdapterData(1, rows("d"), JsonObject.class);
        assertEquals(1, d.getQuickAdapter().getData().size());
        assertFalse(d.getRefreshView().isRefreshing());
    }

    @Test
    public void statusPicksEmptyOrErrorPageAndATapReloadsPageOne() {
        ListActivity a = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Advances the page so the test can see the tap's reload go back to 1.
        a.onLoadMoreRequested();

        // Status 0 without data selects the empty page.
        a.setAdapterData(1, json("{\"status\":0,\"message\":\"\"}"), BaseListBean.class);
        View empty = shown(a.loadService);
        assertEquals("暂无数据", text(empty));
        empty.performClick();
        assertEquals(Arrays.asList(1, 2, 1), a.pages);

        a.onLoadMoreRequested();
        // Status 400 selects the error page, and the list after the tap shows page 1 requested
        // again.
        a.setAdapterData(1, json("{\"status\":400,\"message\":\"bad\"}"), BaseListBean.class);
        View error = shown(a.loadService);
        assertEquals("加载失败，点击重试", text(error));
        error.performClick();
        assertEquals(Arrays.asList(1, 2, 1, 2, 1), a.pages);

        // A status-0 reply whose data holds a nested data list brings back the content with one
        // row.
        a.setAdapterData(1, json("{\"status\":0,\"data\":{\"data\":[{\"title\":\"x\"}]}}"), BaseListBean.class);
        assertSame(a.viewDelegate.getRootView(), shown(a.loadService));
        assertEquals(1, a.viewDelegate.getQuickAdapter().getData().size());
    }

    @Test
    public void singleActivityFillsItsViewAndRefreshRequestsAgain() {
        // setup sends the single screen's first request.
        SingleActivity a = Robolectric.buildActivity(SingleActivity.class).setup().get();
        assertEquals(1, a.requests);

        a.setViewData(json("{\"status\":0,\"data\":{\"name\":\"x\"}}"), BaseSingleBean.class);
        BaseSingleBean<?> bean = (BaseSingleBean<?>) a.viewDelegate.filled;
        // Gson reads the untyped data object as a map, hence the map's string form.
        assertEquals("{name=x}", String.valueOf(bean.data));
        assertSame(a.viewDelegate.getRootView(), shown(a.loadService));

        a.viewDelegate.getRefreshView().setRefreshing(true);
        a.viewDelegate.onRefresh();
        assertEquals(2, a.requests);
        // A reply parsed as a plain Object also ends the refresh spinner.
        a.setViewData(rows("y"), Object.class);
        assertFalse(a.viewDelegate.getRefreshView().isRefreshing());
    }
}
