/*
 * Covers the kindergarten section that is reached from the home grid: its front page, a refresh
 * after a new article is added to the backend, the five-tab column screen, search, an opened
 * article and the fee page. A second case shows that a pull-up made before any first page has
 * loaded still shows rows. A positive pull distance refreshes, and a negative one pulls up for the
 * next page.
 */
package kt.SmartCityPlat.NS;

import static kt.SmartCityPlat.DangJian.ViewActivityTest.eightArticles;
import static kt.SmartCityPlat.DangJian.ViewActivityTest.firstPageFailed;
import static kt.SmartCityPlat.DangJian.ViewActivityTest.tapGrid;
import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.pull;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.type;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.NS.News.SearchViewActivity;
import kt.SmartCityPlat.NS.News.TabAdapter;
import kt.SmartCityPlat.NS.News.ViewActivity;
import kt.SmartCityPlat.NS.News.ViewFragment;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void kindergartenHomeColumnsSearchAndFees() {
        kt.SmartCityPlat.MainActivity home = Robolectric.buildActivity(kt.SmartCityPlat.MainActivity.class).setup().get();
        tapGrid(home, "幼儿园");
        MainActivity ns = next(home, MainActivity.class);
        until(() -> texts(ns.findViewById(R.id.lvKLYD)).contains("小班户外游戏"));
        assertTrue(texts(ns.findViewById(R.id.Slide)).contains("幼儿园开放日"));

        // The article is added straight to the backend's articles table, and only the pull-down
        // that follows makes it appear in viewSHSJ, which matches ColumnCode yey_shsj.
        Map<String, Object> row = new HashMap<>();
        row.put("ID", "a-new");
        row.put("ColumnCode", "yey_shsj");
        row.put("Title", "学做三明治");
        row.put("ReleaseDate", "2024-05-07 09:00:00");
        TestApplication.backend.table("articles").add(row);
        pull(ns.findViewById(R.id.refreshLayout), 400);
        until(() -> texts(ns.findViewById(R.id.viewSHSJ)).contains("学做三明治"));

        click(ns, R.id.moreKLYD);
        ViewActivity columns = next(ns, ViewActivity.class);
        // The tabs are filled after loading, so the test waits for all five before reading the
        // first.
        until(() -> columns.tab.getTabCount() == 5);
        assertEquals("快乐时光", columns.tab.getTabAt(0).getText().toString());
        Fragment first = ((TabAdapter) columns.viewpager.getAdapter()).getItem(0);
        // The first tab's fragment creates its view and its list adapter later, so the test waits
        // for both.
        until(() -> first.getView() != null && ((ListView) first.getView().findViewById(R.id.listView)).getAdapter() != null);
        // Rows show the title, 日期 with the date part of ReleaseDate, and a 阅读 count. For example,
        // ReleaseDate 2024-05-07 09:00:00 with no read count shows as 日期:2024-05-07 and 阅读:0 in
        // the search below.
        assertEquals("小班户外游戏\n日期:2024-04-25\n阅读:5\n", texts(first.getView().findViewById(R.id.listView)));

        click(columns, R.id.rlSelect);
        SearchViewActivity search = next(columns, SearchViewActivity.class);
        type(search, R.id.txtQuery, "三明治");
        click(search, R.id.txtSelect);
        ListView found = search.findViewById(R.id.listView);
        until(() -> found.getAdapter() != null);
        assertEquals("学做三明治\n日期:2024-05-07\n阅读:0\n", texts(found));
        // Opening the found row loads the article by its ID, a-new, under the column name 米娃萌趣角.
        shadowOf(found).performItemClick(0);
        ContentActivity page = next(search, ContentActivity.class);
        assertEquals("米娃萌趣角", ((TextView) page.findViewById(R.id.txtMainTitle)).getText().toString());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/CMS_Articele/ArticeleShow?id=a-new"));

        // The fee button is on the kindergarten screen itself, not on the column screen, and it
        // opens a web page.
        click(ns, R.id.btnJF002);
        SiteActivity fees = next(ns, SiteActivity.class);
        assertEquals("伙食费", ((TextView) fees.findViewById(R.id.txtMainTitle)).getText().toString());
        assertTrue(shadowOf(fees.webView).getLastLoadedUrl().startsWith("https://cloud.life.ccb.com/index_u.jhtml?param="));
    }

    @Test
    public void pullingUpBeforeAnyFirstPageShowsTheNextPage() {
        // Seeds eight articles in column yey_klsg before any screen loads.
        eightArticles("yey_klsg", "游戏课", "2024-05-0");
        // The search screen is opened directly with the column name and the five column codes, and
        // no query is typed.
        SearchViewActivity search = start(SearchViewActivity.class, new Intent()
                .putExtra("ColumnName", "米娃萌趣角").putExtra("ColumnCodes", "yey_klsg,yey_ldtq,yey_kxtj,yey_mycx,yey_shsj"));
        pull(search.findViewById(R.id.refreshLayout), -400);
        // The assertion is exact, so the pulled-up page holds only this one row.
        assertEquals("小班户外游戏\n日期:2024-04-25\n阅读:5\n", texts(search.findViewById(R.id.listView)));

        kt.SmartCityPlat.MainActivity home = Robolectric.buildActivity(kt.SmartCityPlat.MainActivity.class).setup().get();
        // firstPageFailed hosts the 快乐时光 column fragment after its first page did not load;
        // pulling it up is expected to show the same row.
        View column = firstPageFailed(home, ViewFragment.newInstance("yey_klsg", "快乐时光"));
        pull(column.findViewById(R.id.refreshLayout), -400);
        assertEquals("小班户外游戏\n日期:2024-04-25\n阅读:5\n", texts(column.findViewById(R.id.listView)));
    }
}
