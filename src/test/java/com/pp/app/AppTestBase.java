package com.pp.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.pp.app.application.BaseApplication;
import com.pp.app.ui.MainActivity;
import com.pp.backend.Backend;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the backend stand-in, and finds and taps what a user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void pointAppAtBackend() {
        System.setProperty(BaseApplication.API_URL_KEY, Backend.start());
    }

    @Before
    public void backendUp() {
        Backend.setFailing(false);
    }

    /** Lets the main looper run until the condition holds (replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown page on top of a fragment manager's stack (Glide's own fragment is no page). */
    public static Fragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof SupportFragment && !list.get(i).isHidden()) {
                return list.get(i);
            }
        }
        return null;
    }

    /** The page the user sees in tab i of MainActivity. */
    public static Fragment page(int tab) {
        return top(MainActivity.mFragments[tab].getChildFragmentManager());
    }

    public static <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds n rows of data and shows some, and returns the list. */
    public static RecyclerView rows(Fragment f, int id, int n) {
        RecyclerView rv = view(f, id);
        waitUntil(() -> rv.getAdapter() != null && data(rv).size() >= n && rv.getChildCount() > 0);
        return rv;
    }

    public static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The shown row at adapter position (a header counts as position 0). */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapIn(View row, int id) {
        tap(row.findViewById(id));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
