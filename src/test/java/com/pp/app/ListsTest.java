/*
 * Robolectric tests that drive MainActivity's product, doctor and fuwa tabs and ContentActivity by
 * tapping views, then check list rows, titles, fragment arguments and which fragment sits on top
 * of a tab. Each test starts its own main activity and reaches tab pages through page(index), with
 * 1 for products, 2 for doctors and 3 for fuwa, matching the tab button tapped first. The expected
 * titles, ids and counts are those the test backend's data serves. Backend.setFailing switches
 * that backend to answering every request with 503, which exercises the failure toast.
 */
package com.pp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.base.utils.UIUtils;
import com.pp.app.bean.ArticleEntity;
import com.pp.app.ui.ContentActivity;
import com.pp.app.ui.MainActivity;
import com.pp.app.ui.advisory.AdvisoryFragment;
import com.pp.app.ui.article.ArticleDetailsFragment;
import com.pp.app.ui.article.DrugDetailsFragment;
import com.pp.app.ui.doctor.DoctorDetailsFragment;
import com.pp.app.ui.doctor.DoctorListFragment;
import com.pp.app.ui.fuwa.CaseListFragment;
import com.pp.app.ui.fuwa.FuwaAssortFragment;
import com.pp.app.ui.fuwa.FuwaCaseDetailsFragment;
import com.pp.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Product, doctor and fuwa tabs, case lists, ContentActivity. */
public class ListsTest extends AppTestBase {

    /**
     * Reads the item ids in adapter order so tests can compare whole lists; every item must be an
     * ArticleEntity or the cast throws ClassCastException.
     */
    static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : data(list)) {
            ids.add(((ArticleEntity) item).id);
        }
        return ids;
    }

    @Test
    public void productTabListsProductsWithACutTextAndNoLoadMore() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_drug));
        Fragment drugs = page(1);
        assertEquals("医院研发", text(drugs.getView(), R.id.tv_title));
        RecyclerView list = rows(drugs, R.id.list_view, 4);
        View first = row(list, 0);
        // The shortened content is waited for rather than read at once, because the cut to the
        // '...【查看详情】' suffix may land after the first bind.
        waitUntil(() -> text(first, R.id.tv_content).endsWith("...【查看详情】"));
        // Every row but the last gets a 1dp divider below it: the first row's bottom decoration
        // equals dip2px(1), while row 3, the last, has none.
        assertEquals(UIUtils.dip2px(1), list.getLayoutManager().getBottomDecorationHeight(first));
        View last = row(list, 3);
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(last));
        // Four items and no more: the same four show as rows and as data, so no further page was
        // requested.
        assertEquals(4, data(list).size());
        // Tapping the last row replaces tab 1's top page with the product's details page.
        tap(last);
        assertTrue(page(1) instanceof DrugDetailsFragment);
    }

    @Test
    public void productListStopsRewritingItsTextsAfterAScroll() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_drug));
        RecyclerView list = rows(page(1), R.id.list_view, 4);
        // Row 3, the last, is reached before row 0 is read, which gives the scroll the test's name
        // speaks of.
        row(list, 3);
        TextView content = row(list, 0).findViewById(R.id.tv_content);
        // A one-slot array is used because the anonymous watcher cannot assign a captured local;
        // it counts each onTextChanged call on row 0's content.
        int[] sets = {0};
        content.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sets[0]++;
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // A layout pass with nothing new bound, as an image arriving gives: each row's text was cut once.
        content.requestLayout();
        // Idling the main looper runs the requested layout and anything it posts before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // No text change at all: the layout pass must not cut the text a second time.
        assertEquals(0, sets[0]);
        assertTrue(content.getText().toString().endsWith("...【查看详情】"));
    }

    @Test
    public void doctorTabListsAllDoctorsAndTheQuestionButtonOpensAdvisory() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_doctor));
        assertEquals("医院专家", text(page(2).getView(), R.id.tv_title));
        // Six rows and six data items: the whole doctor list comes in one load.
        RecyclerView list = rows(page(2), R.id.list_view, 6);
        assertEquals(6, data(list).size());
        // The question link of the last doctor, index 5, opens the advisory page inside the doctor
        // tab.
        tapIn(row(list, 5), R.id.tv_question);
        assertTrue(page(2) instanceof AdvisoryFragment);
    }

    @Test
    public void fuwaTabOpensCaseListsByAddressAndTopic() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_fuwa));
        FuwaAssortFragment assort = (FuwaAssortFragment) page(3);
        // Twelve address cells in a grid of six columns make two rows; index 11, the last cell, is
        // 郑州.
        RecyclerView addresses = rows(assort, R.id.rl_address, 12);
        assertEquals("郑州", text(row(addresses, 11), R.id.tv_name));
        assertEquals(6, ((GridLayoutManager) addresses.getLayoutManager()).getSpanCount());
        // Each entry is {view to tap, expected "type" argument, expected "id" argument}; for
        // example, tapping tv_tubal must open a page built with type 1 and id 28.
        int[][] taps = {{R.id.tv_tubal, 1, 28}, {R.id.tv_women_other, 1, 39}, {R.id.tv_abnormal, 2, 40},
                {R.id.tv_tv_men_other, 2, 48}};
        for (int[] t : taps) {
            tap(view(assort, t[0]));
            assertEquals(t[1], page(3).getArguments().getInt("type"));
            assertEquals(t[2], page(3).getArguments().getInt("id"));
            // Back pops the opened page, so the assort page is on top again for the next tap.
            activity.onBackPressed();
        }
        tap(row(addresses, 0));
        assertEquals("北京", page(3).getArguments().getString("address"));
        assertEquals(10, page(3).getArguments().getInt("id"));
    }

    @Test
    public void addressCaseListReloadsForAnotherAddressAndOpensCases() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_fuwa));
        tap(row(rows(page(3), R.id.rl_address, 12), 0));
        CaseListFragment cases = (CaseListFragment) page(3);
        RecyclerView list = rows(cases, R.id.list_view, 3);
        assertEquals("北京福娃报喜", text(cases.getView(), R.id.tv_top_title));
        // The first page holds cases 101, 102 and 114, in that order.
        assertEquals(java.util.Arrays.asList(101, 102, 114), ids(list));
        // Waiting for getPage() to reach 2 lets the first load settle before the address is
        // changed.
        waitUntil(() -> cases.getPage() == 2);

        // Row 0 is the list's header, which repeats the page title.
        View header = row(list, 0);
        assertEquals("北京福娃报喜", text(header, R.id.tv_fuwa_title));
        SwipeRefreshLayout refresh = view(cases, R.id.refresh);
        // A click on the case list's own address strip switches to the second address without
        // leaving the page. The title changes and the spinner starts at once, before any reply
        // arrives.
        row(rows(cases, R.id.rl_address, 12), 1).performClick();
        assertTrue(refresh.isRefreshing());
        assertEquals("上海福娃报喜", text(cases.getView(), R.id.tv_top_title));
        waitUntil(() -> !refresh.isRefreshing());
        // After the reload only case 103 is left, so the new results replace the old ones rather
        // than being appended.
        assertEquals(Collections.singletonList(103), ids(list));

        // Row 1 is the first case, since row 0 is the header.
        tap(row(list, 1));
        assertTrue(page(3) instanceof FuwaCaseDetailsFragment);
        activity.onBackPressed();
        tapIn(row(list, 0), R.id.tv_more_fuwa);
        assertTrue(page(3) instanceof FuwaAssortFragment);
        activity.onBackPressed();
        // From here on every backend request is answered 503, so switching to the third address
        // must fail and show the error toast.
        Backend.setFailing(true);
        tap(row(rows(cases, R.id.rl_address, 12), 2));
        waitUntil(() -> "请求数据失败".equals(toast()));
        // The back icon pops the case list and returns to the assort page.
        tap(view(cases, R.id.iv_back));
        assertTrue(page(3) instanceof FuwaAssortFragment);
    }

    @Test
    public void anAddressWithNoCasesEmptiesTheListAndStopsTheSpinner() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_fuwa));
        tap(row(rows(page(3), R.id.rl_address, 12), 0));
        CaseListFragment cases = (CaseListFragment) page(3);
        RecyclerView list = rows(cases, R.id.list_view, 3);
        SwipeRefreshLayout refresh = view(cases, R.id.refresh);
        row(rows(cases, R.id.rl_address, 12), 4).performClick();
        assertEquals("天津福娃报喜", text(cases.getView(), R.id.tv_top_title));
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(0, data(list).size());
        // With no data, the adapter shows its empty view after the header, so row 1 is the 暂无数据
        // text.
        assertEquals("暂无数据", ((TextView) row(list, 1)).getText().toString());
    }

    @Test
    public void topicCaseListsShowTheirHeaderAndReloadForAnotherTopic() {
        MainActivity activity = startMain();
        tap(activity.findViewById(R.id.rb_fuwa));
        tap(view(page(3), R.id.tv_tubal));
        CaseListFragment women = (CaseListFragment) page(3);
        RecyclerView list = rows(women, R.id.list_view, 2);
        assertEquals("输卵管不孕", text(row(list, 0), R.id.tv_assort));
        // The ovary link in the header switches topic in place; the old topic's case 101 must then
        // drop out of the list.
        tapIn(row(list, 0), R.id.tv_ovary);
        assertEquals("多囊卵巢综合征", text(women.getView(), R.id.tv_top_title));
        waitUntil(() -> !ids(list).contains(101));
        activity.onBackPressed();
        // tv_abnormal opens another topic list, whose only case is 104.
        tap(view(page(3), R.id.tv_abnormal));
        RecyclerView men = rows(page(3), R.id.list_view, 1);
        assertEquals("精液异常", text(row(men, 0), R.id.tv_assort));
        assertEquals(Collections.singletonList(104), ids(men));
    }

    @Test
    public void contentActivityShowsThePageOfEachType() {
        MainActivity main = startMain();
        ContentActivity.newInstance(ContentActivity.ARTICLE_DETAILS_TYPE,
                new java.util.HashMap<String, Integer>() {{ put("id", 101); put("typeid", 8); }});
        // The intent started from the main activity is taken back and reused below, with only its
        // type extra changed each pass.
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName(main, ContentActivity.class), intent.getComponent());
        Class<?>[] pages = {FuwaAssortFragment.class, DoctorListFragment.class, CaseListFragment.class,
                FuwaCaseDetailsFragment.class, AdvisoryFragment.class, DrugDetailsFragment.class,
                ArticleDetailsFragment.class};
        // Types 1 to 7 map in order onto pages, so type t must show pages[t - 1]; for example,
        // type 3 must show CaseListFragment.
        for (int type = 1; type <= 7; type++) {
            intent.putExtra("type", type);
            ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
            Fragment page = top(content.getSupportFragmentManager());
            assertTrue(pages[type - 1].isInstance(page));
            if (type == ContentActivity.ARTICLE_DETAILS_TYPE) {
                assertEquals("北京王女士多囊卵巢治疗后喜得宝宝", DetailsTest.shown(page, R.id.tv_title));
            }
            if (type == ContentActivity.DOCTOR_LIST_TYPE) {
                // Tapping the first doctor's name pushes its details page in the same activity;
                // the avatar is awaited because it is set after the page opens.
                tapIn(row(rows(page, R.id.list_view, 6), 0), R.id.tv_doctor);
                Fragment details = top(content.getSupportFragmentManager());
                assertTrue(details instanceof DoctorDetailsFragment);
                ImageView avatar = view(details, R.id.iv_user);
                waitUntil(() -> avatar.getDrawable() != null);
            }
        }
        // The manifest must resolve the intent to ContentActivity.
        assertEquals(ContentActivity.class.getName(),
                main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }
}
