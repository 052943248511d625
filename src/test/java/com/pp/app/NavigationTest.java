/*
 * Robolectric tests for MainActivity's tab switching, the re-tap that pops a tab back to its root
 * page, the double back press that exits, and the advisory tab's web page. Tabs are addressed by
 * index through TABS, ROOTS, MainActivity.mFragments and page(i), which must all use the same
 * order.
 */
package com.pp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.pp.app.ui.MainActivity;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.article.DrugListFragment;
import com.pp.app.ui.doctor.DoctorDetailsFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.fuwa.FuwaAssortFragment;
import com.pp.app.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Start, tabs, back and the advisory tab. */
public class NavigationTest extends AppTestBase {

    /**
     * Parallel arrays: index i pairs a tab button with the class of the page that tab starts on.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_drug, R.id.rb_doctor, R.id.rb_fuwa, R.id.rb_cost};
    private static final Class<?>[] ROOTS = {HomeFragment.class, DrugListFragment.class,
            DoctorListFragment.class, FuwaAssortFragment.class, AdvisoryFragment.class};

    @Test
    public void eachTabShowsItsPageAndTheCurrentTabPopsBackToItsRoot() {
        MainActivity activity = startMain();
        // Going from the last tab down means home is tapped last, after another tab was showing.
        for (int i = TABS.length - 1; i >= 0; i--) {
            tap(activity.findViewById(TABS[i]));
            for (int j = 0; j < TABS.length; j++) {
                // Only the tapped tab's fragment may be visible; the other four must be hidden.
                assertEquals(i == j, !MainActivity.mFragments[j].isHidden());
            }
            assertTrue(ROOTS[i].isInstance(page(i)));
        }
        tap(activity.findViewById(R.id.rb_doctor));
        tapIn(row(rows(page(2), R.id.list_view, 6), 0), R.id.tv_doctor);
        assertTrue(page(2) instanceof DoctorDetailsFragment);
        // The doctor tab's child stack holds the list and the details page, two entries;
        // re-tapping the same tab pops it back to one.
        assertEquals(2, MainActivity.mFragments[2].getChildFragmentManager().getBackStackEntryCount());
        tap(activity.findViewById(R.id.rb_doctor));
        assertTrue(page(2) instanceof DoctorListFragment);
        assertEquals(1, MainActivity.mFragments[2].getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        assertEquals("再按一次将退出程序!", toast());
        // 2100 ms passes the two-second window with a margin, so the next back counts as a first
        // press again.
        long due = System.currentTimeMillis() + 2100;
        waitUntil(() -> System.currentTimeMillis() > due);
        // Clearing toasts makes the next toast() read the new one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次将退出程序!", toast());
        assertFalse(activity.isFinishing());
        // A second press inside the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void advisoryTabLoadsTheChatPageAndAdvisoryPagesPopWhereStarted() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_cost));
        WebView web = view(page(4), R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://swt.zoosnet.net/LR/Chatpre.aspx?id="));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        tap(activity.findViewById(R.id.rb_home));
        // The search link on home opens the advisory page inside the home tab rather than
        // switching tab.
        tap(view(page(0), R.id.tv_search));
        Fragment advisory = page(0);
        assertTrue(advisory instanceof AdvisoryFragment);
        activity.onBackPressed();
        assertTrue(page(0) instanceof HomeFragment);
        // Either state is accepted, since the removal may or may not have run yet.
        assertTrue(advisory.isRemoving() || !advisory.isAdded());
    }
}
