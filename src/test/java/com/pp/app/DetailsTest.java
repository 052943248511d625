/*
 * Opens each kind of detail page (article, product, doctor and case) from its list in the running
 * app. For each, it checks the shown fields, the HTML loaded into web views, the refresh, and the
 * buttons. Pages are pushed on a tab's child fragment stack, so page(tab) is the top page and
 * onBackPressed pops it. shown waits for text that loads asynchronously, html reads what was last
 * loaded into a WebView, and buttonsOpenAdvisory checks that each advisory button pushes a page
 * and back pops it. The backend is switched to failing in the middle of one test to reach the
 * error toast.
 */
package com.pp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.fragment.NetworkFragment;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.ui.MainActivity;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.article.ArticleDetailsFragment;
import com.pp.app.ui.article.DrugDetailsFragment;
import com.pp.app.ui.article.DrugListFragment;
import com.pp.app.ui.doctor.DoctorDetailsFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.fuwa.FuwaCaseDetailsFragment;
import com.pp.app.ui.home.HomeFragment;
import com.pp.backend.Backend;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;

/** The detail pages. */
public class DetailsTest extends AppTestBase {

    /** Waits for the page's view id to show text, and returns it. */
    static String shown(Fragment page, int id) {
        // Empty text means the reply has not arrived yet. Waiting on the length keeps the main
        // looper running until the text is set.
        waitUntil(() -> text(page.getView(), id).length() > 0);
        return text(page.getView(), id);
    }

    static String html(Fragment page, int id) {
        // The shadow records the last loadDataWithBaseURL call, so this returns the HTML string
        // the page passed in.
        return shadowOf((WebView) view(page, id)).getLastLoadDataWithBaseURL().data;
    }

    /** Taps each button on the tab's top page: each opens advisory, and back returns. */
    static void buttonsOpenAdvisory(MainActivity activity, int tab, int... ids) {
        // The page is captured once, so every back press can be checked to return to exactly this
        // instance.
        Fragment page = page(tab);
        for (int id : ids) {
            tap(view(page, id));
            assertTrue(page(tab) instanceof AdvisoryFragment);
            // Back must pop the advisory page and leave the same page on top before the next
            // button is tried.
            activity.onBackPressed();
            assertSame(page, page(tab));
        }
    }

    @Test
    public void articleDetailsShowTheArticleAndTheListOfItsType() {
        MainActivity activity = startMain();
        RecyclerView list = rows(ArticleListTest.articleTab(0), R.id.list_view, 10);
        // The first article is taken from the list data so that the details page can be compared
        // against it.
        ArticleEntity article = (ArticleEntity) data(list).get(0);
        tap(row(list, 0));
        ArticleDetailsFragment details = (ArticleDetailsFragment) page(0);
        assertEquals(article.title, shown(details, R.id.tv_title));
        assertEquals(article.title, text(details.getView(), R.id.tv_top_title));
        assertEquals("作者 编辑部", text(details.getView(), R.id.tv_author));
        assertEquals(article.click, text(details.getView(), R.id.tv_read));
        // The body HTML is loaded with full width and automatic height.
        assertTrue(html(details, R.id.web_view).contains("width=\"100%\" height=\"auto\""));

        // The details page has its own list, which pages like the tab: ten rows, then 12 after row
        // 9 is shown.
        RecyclerView below = rows(details, R.id.list_view, 10);
        row(below, 9);
        waitUntil(() -> data(below).size() == 12);
        row(below, 0);
        ((TextView) view(details, R.id.tv_title)).setText("");
        details.viewDelegate.onRefresh();
        assertEquals(article.title, shown(details, R.id.tv_title));
        waitUntil(() -> data(below).size() == 10);
        // With the backend failing, a refresh ends with the error toast. Failing is switched off
        // again so that the rest of the test can load.
        Backend.setFailing(true);
        details.viewDelegate.onRefresh();
        waitUntil(() -> "请求数据失败".equals(toast()));
        Backend.setFailing(false);

        // A row in the lower list pushes another details page for that article on top of the
        // current one.
        tap(row(below, 2));
        assertNotSame(details, page(0));
        assertEquals(((ArticleEntity) data(below).get(2)).id, page(0).getArguments().getInt("id"));
        activity.onBackPressed();
        // Back returns to the same details instance, not to a rebuilt one.
        assertSame(details, page(0));
        buttonsOpenAdvisory(activity, 0, R.id.tv_query, R.id.tv_advisory);
        // The back icon pops the details page and leaves the home page on top.
        tap(view(details, R.id.iv_back));
        assertTrue(page(0) instanceof HomeFragment);
    }

    @Test
    public void productDetailsShowTheProductAndItsButtonsWork() {
        MainActivity activity = startMain();
        // Tapping the drug radio button switches to tab 1, whose top page lists at least four
        // products.
        tap(activity.findViewById(R.id.rb_drug));
        RecyclerView list = rows(page(1), R.id.list_view, 4);
        ArticleEntity product = (ArticleEntity) data(list).get(0);
        tap(row(list, 0));
        DrugDetailsFragment details = (DrugDetailsFragment) page(1);
        assertEquals(product.title, shown(details, R.id.tv_title));
        assertEquals(product.click, text(details.getView(), R.id.tv_read));
        // The product body is loaded at full width.
        assertTrue(html(details, R.id.web_view).contains("width=\"100%\""));
        buttonsOpenAdvisory(activity, 1, R.id.tv_query, R.id.tv_advisory);
        tap(view(details, R.id.iv_back));
        assertTrue(page(1) instanceof DrugListFragment);
        // A second product opened from the list and closed with the system back press also returns
        // to the list.
        tap(row(list, 1));
        activity.onBackPressed();
        assertTrue(page(1) instanceof DrugListFragment);
    }

    @Test
    public void doctorDetailsShowTheDoctorRefreshAndTheirButtonsWork() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_doctor));
        // The doctor button in row 1 of the doctor list opens that doctor's details. The list must
        // hold at least six rows first.
        tapIn(row(rows(page(2), R.id.list_view, 6), 1), R.id.tv_doctor);
        DoctorDetailsFragment details = (DoctorDetailsFragment) page(2);
        assertEquals("王建国", shown(details, R.id.tv_name));
        // Each field shows the reply's value with the label the page adds, as in the years, heat,
        // count and percentage lines.
        assertEquals("主任医师", text(details.getView(), R.id.tv_rank));
        assertEquals("临床经验：25年", text(details.getView(), R.id.tv_year));
        assertEquals("推荐热度：4.8", text(details.getView(), R.id.tv_hot));
        assertEquals("患者提问：954", text(details.getView(), R.id.tv_count));
        assertEquals("满意：96%", text(details.getView(), R.id.tv_kap));
        assertEquals("擅长男性不育、精子质量异常。", text(details.getView(), R.id.tv_adept_content).trim());
        assertEquals("市十佳医生，从医25年。", text(details.getView(), R.id.honor_content).trim());
        // The introduction goes into a WebView, so it is checked through the loaded HTML.
        assertTrue(html(details, R.id.intro_content).contains("坚持因人施治"));
        ImageView avatar = view(details, R.id.iv_user);
        // The avatar image loads asynchronously, so the test waits until a drawable is set.
        waitUntil(() -> avatar.getDrawable() != null);

        SwipeRefreshLayout refresh = view(details, R.id.refresh);
        // The spinner is switched on by hand, and refreshing must switch it off once the reply is
        // handled.
        refresh.setRefreshing(true);
        details.viewDelegate.onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        // Doctor details have a third button, subscribe, which also opens advisory.
        buttonsOpenAdvisory(activity, 2, R.id.tv_query, R.id.tv_advisory, R.id.tv_subscribe);
        tap(view(details, R.id.iv_back));
        assertTrue(page(2) instanceof DoctorListFragment);
    }

    @Test
    public void caseDetailsShowTheCaseAndOpenItsDoctor() {
        MainActivity activity = startMain();
        RecyclerView list = rows(ArticleListTest.articleTab(2), R.id.list_view, 10);
        tap(row(list, 0));
        FuwaCaseDetailsFragment details = (FuwaCaseDetailsFragment) page(0);
        assertEquals("北京王女士多囊卵巢治疗后喜得宝宝", shown(details, R.id.tv_title));
        assertEquals("作者 编辑部", text(details.getView(), R.id.tv_author));
        // Each case field carries its label, a spaced colon and the value from the reply.
        assertEquals("名字 ：王女士", text(details.getView(), R.id.tv_case_name));
        assertEquals("年龄 ：28岁", text(details.getView(), R.id.tv_case_age));
        assertEquals("住址 ：北京", text(details.getView(), R.id.tv_case_address));
        assertEquals("主治医生 ：张丽华", text(details.getView(), R.id.tv_case_date));
        assertEquals("张丽华", text(details.getView(), R.id.tv_name));
        assertEquals("疗效：97%满意", text(details.getView(), R.id.tv_effect));
        assertTrue(html(details, R.id.web_view).length() > 0);
        // The doctor button opens the treating doctor's details, with id 1.
        tap(view(details, R.id.tv_doctor));
        assertEquals(1, page(0).getArguments().getInt("id"));
        assertTrue(page(0) instanceof DoctorDetailsFragment);
        // Back returns to the case page before its question button is checked.
        activity.onBackPressed();
        buttonsOpenAdvisory(activity, 0, R.id.tv_question);
        tap(view(details, R.id.iv_back));
        assertTrue(page(0) instanceof HomeFragment);

        // The case in row 9 has no doctor, so tapping its doctor button leaves the same page on
        // top.
        tap(row(list, 9));
        FuwaCaseDetailsFragment noDoctor = (FuwaCaseDetailsFragment) page(0);
        assertEquals("名字 ：吴女士", shown(noDoctor, R.id.tv_case_name));
        tap(view(noDoctor, R.id.tv_doctor));
        assertSame(noDoctor, page(0));
    }

    /** A reply without the item (a removed id) leaves each details page blank, its spinner stopped. */
    @Test
    public void detailsOfAMissingIdStayBlank() {
        // Each page is opened with an id that has no item in the reply.
        startMain();
        NetworkFragment<?>[] pages = {DrugDetailsFragment.newInstance(999), DoctorDetailsFragment.newInstance(999),
                FuwaCaseDetailsFragment.newInstance(999)};
        for (NetworkFragment<?> details : pages) {
            ((SupportFragment) page(0)).start(details);
            shadowOf(Looper.getMainLooper()).idle();
            SwipeRefreshLayout refresh = view(details, R.id.refresh);
            refresh.setRefreshing(true);
            details.onRefreshData();
            // The spinner stopping shows that the reply without the item ended the load.
            waitUntil(() -> !refresh.isRefreshing());
        }
        // With no case loaded, the doctor button opens nothing.
        tap(view(pages[2], R.id.tv_doctor));
        assertSame(pages[2], page(0));
    }
}
