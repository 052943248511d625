/*
 * Checks the home tab of the running app. The first test covers the doctor, product and address
 * lists loaded from the backend, the banner, the four article tab titles, and pull-to-refresh
 * following the app bar. The second taps each entry point, checks which page it pushes on the home
 * stack, and goes back each time. The third makes the backend fail before start and expects the
 * error toast and no doctors.
 */
package com.pp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.pp.app.ui.MainActivity;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.article.DrugDetailsFragment;
import com.pp.app.ui.doctor.DoctorDetailsFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.fuwa.CaseListFragment;
import com.pp.app.ui.fuwa.FuwaAssortFragment;
import com.pp.app.ui.home.HomeFragment;
import com.pp.backend.Backend;

import org.junit.Test;

import java.util.Arrays;

/** The home page. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsBannerAddressesDoctorsProductsAndArticleTabs() {
        startMain();
        Fragment home = page(0);
        assertTrue(home instanceof HomeFragment);
        // rows waits until the doctor list holds five entries. Rows show the rank and heat values
        // behind their labels.
        RecyclerView doctors = rows(home, R.id.rv_doctor, 5);
        assertEquals(5, data(doctors).size());
        assertEquals("张丽华", text(row(doctors, 0), R.id.tv_name));
        assertEquals("医生职称 ：主任医师", text(row(doctors, 0), R.id.tv_rank));
        assertEquals("患者推荐热度（综合）：4.9", text(row(doctors, 0), R.id.tv_hot));
        assertEquals(4, data(rows(home, R.id.rv_drug, 4)).size());
        // The address list needs 12 entries, and its first row is checked by its name.
        RecyclerView addresses = rows(home, R.id.rl_address, 12);
        assertEquals("北京", text(row(addresses, 0), R.id.tv_name));
        // The banner's first child is its ViewPager, whose adapter holds two pages.
        ViewPager banner = (ViewPager) ((FrameLayout) view(home, R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        TabLayout tabs = view(home, R.id.tab_layout);
        // Tab titles are read in order, so both the names and their order are checked.
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        assertEquals(Arrays.asList("生殖技术", "助孕知识", "福娃报喜", "医院新闻"), Arrays.asList(titles));
        SwipeRefreshLayout refresh = view(home, R.id.refresh);
        ((AppBarLayout) view(home, R.id.app_bar)).setExpanded(false, false);
        waitUntil(() -> !refresh.isEnabled());
        ((AppBarLayout) view(home, R.id.app_bar)).setExpanded(true, false);
        waitUntil(refresh::isEnabled);
    }

    @Test
    public void homeTapsOpenTheirPagesOnTheHomeStack() {
        MainActivity activity = startMain();
        HomeFragment home = (HomeFragment) page(0);
        // Each tap pushes a page on the home stack and back pops it, so the next tap again starts
        // from the home page.
        tap(view(home, R.id.tv_search));
        assertTrue(page(0) instanceof AdvisoryFragment);
        activity.onBackPressed();
        tap(view(home, R.id.iv_search_bar));
        assertTrue(page(0) instanceof AdvisoryFragment);
        activity.onBackPressed();
        tap(view(home, R.id.tv_more_doctor));
        assertTrue(page(0) instanceof DoctorListFragment);
        activity.onBackPressed();
        tap(view(home, R.id.tv_more_fuwa));
        assertTrue(page(0) instanceof FuwaAssortFragment);
        activity.onBackPressed();
        // The address row at position 1 opens a case list with that city's id and name and type 0.
        tap(row(rows(home, R.id.rl_address, 12), 1));
        assertEquals(11, page(0).getArguments().getInt("id"));
        assertEquals("上海", page(0).getArguments().getString("address"));
        assertEquals(0, page(0).getArguments().getInt("type"));
        assertTrue(page(0) instanceof CaseListFragment);
        activity.onBackPressed();
        tap(row(rows(home, R.id.rv_drug, 4), 0));
        assertTrue(page(0) instanceof DrugDetailsFragment);
        activity.onBackPressed();
        RecyclerView doctors = rows(home, R.id.rv_doctor, 5);
        // The doctor button in a doctor row opens that doctor's details by id, and the question
        // button opens advisory.
        tapIn(row(doctors, 0), R.id.tv_doctor);
        assertEquals(1, page(0).getArguments().getInt("id"));
        assertTrue(page(0) instanceof DoctorDetailsFragment);
        activity.onBackPressed();
        tapIn(row(doctors, 0), R.id.tv_question);
        assertTrue(page(0) instanceof AdvisoryFragment);
        activity.onBackPressed();
        assertTrue(page(0) instanceof HomeFragment);
    }

    @Test
    public void failedDoctorRequestToasts() {
        // Failing is set before the activity starts, so the home page's first load fails.
        Backend.setFailing(true);
        startMain();
        waitUntil(() -> "请求数据失败".equals(toast()));
        // After the failure, the doctor list holds no data.
        assertFalse(data(view(page(0), R.id.rv_doctor)).size() > 0);
    }
}
