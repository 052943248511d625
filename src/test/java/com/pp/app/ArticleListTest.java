/*
 * Drives the home page's article tabs in the running app. The test selects a tab in the pager,
 * waits for rows loaded from the backend, scrolls to trigger paging, and taps rows to open detail
 * pages on the home stack. It also checks ArticleEntity's item-type rule directly, without the UI.
 */
package com.pp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pp.app.bean.ArticleEntity;
import com.pp.app.ui.article.ArticleDetailsFragment;
import com.pp.app.ui.article.HomeArticleListFragment;
import com.pp.app.ui.fuwa.FuwaCaseDetailsFragment;

import org.junit.Test;

/** The home page's article tabs. */
public class ArticleListTest extends AppTestBase {

    /**
     * Selects the tab in the home page's pager and returns the adapter's fragment for that
     * position. Later steps treat that fragment as the tab being shown.
     */
    static Fragment articleTab(int position) {
        ViewPager pager = view(page(0), R.id.view_pager);
        pager.setCurrentItem(position);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void articleTabPagesOnLoadMoreAndOpensArticleDetails() {
        startMain();
        HomeArticleListFragment tab = (HomeArticleListFragment) articleTab(0);
        RecyclerView list = rows(tab, R.id.list_view, 10);
        assertEquals(10, data(list).size());
        // Showing row 9, the last of the first ten, triggers load-more, and the second page brings
        // the total to 12.
        row(list, 9);
        waitUntil(() -> data(list).size() == 12);
        // Showing the last row again requests another page. The page counter reaches 3 while the
        // data stays at 12, so the third request added no rows.
        row(list, 11);
        waitUntil(() -> tab.getPage() == 3);
        assertEquals(12, data(list).size());

        View multi = row(list, 0);
        // Row 0 has several pictures, so it uses the grid layout, whose adapter holds three
        // images.
        assertEquals(3, ((RecyclerView) multi.findViewById(R.id.nine_grid_view)).getAdapter().getItemCount());
        // The article is found by id rather than by a fixed position, and its row must show this
        // source text.
        int unknownSource = indexOfId(list, 5);
        assertEquals("示例新闻", text(row(list, unknownSource), R.id.tv_source));

        tap(row(list, 1));
        assertTrue(page(0) instanceof ArticleDetailsFragment);
        // A row from tab 0 opens the details page with type 3 and the tapped article's id.
        assertEquals(3, ((ArticleDetailsFragment) page(0)).getType());
        assertEquals(((ArticleEntity) data(list).get(1)).id, page(0).getArguments().getInt("id"));
    }

    @Test
    public void caseTabOpensCaseDetails() {
        startMain();
        RecyclerView list = rows(articleTab(2), R.id.list_view, 10);
        tap(row(list, 0));
        assertTrue(page(0) instanceof FuwaCaseDetailsFragment);
        assertEquals(101, page(0).getArguments().getInt("id"));
    }

    @Test
    public void itemTypeIsTheGridForSeveralPictures() {
        ArticleEntity entity = new ArticleEntity();
        entity.litpic = "a.png,b.png";
        // Two names separated by a comma give type 0, the grid. One name with a trailing comma, or
        // an empty string, gives type 1.
        assertEquals(0, entity.getItemType());
        entity.litpic = "a.png,";
        assertEquals(1, entity.getItemType());
        entity.litpic = "";
        assertEquals(1, entity.getItemType());
    }

    private static int indexOfId(RecyclerView list, int id) {
        for (int i = 0; i < data(list).size(); i++) {
            if (((ArticleEntity) data(list).get(i)).id == id) {
                return i;
            }
        }
        throw new AssertionError("no article " + id);
    }
}
