/*
 * Tests the 党建 screen reached from the launcher's function grid: its column tabs, the first
 * column's article list, opening an article, and choosing another organization through a list that
 * returns a result. A second test checks that a column whose first page failed to load offline
 * still shows articles once pulled up. The three public static helpers add eight articles, show a
 * column whose first page failed, and tap a grid button, and other tests can call them.
 */
package kt.SmartCityPlat.DangJian;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.offline;
import static kt.SmartCityPlat.Jobs.pull;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    @Test
    public void gridOpensOneTabPerColumnAndTheArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapGrid(main, "党建");
        ViewActivity dj = next(main, ViewActivity.class);
        // The tabs are built after the column list loads, so the test waits for exactly two.
        until(() -> dj.tab.getTabCount() == 2);
        assertEquals("党建动态", dj.tab.getTabAt(0).getText().toString());
        assertEquals("学习园地", dj.tab.getTabAt(1).getText().toString());
        Fragment first = ((TabAdapter) dj.viewpager.getAdapter()).getItem(0);
        // The fragment's view and its list adapter exist only after the page is attached and its
        // data arrives.
        until(() -> first.getView() != null && ((ListView) first.getView().findViewById(R.id.listView)).getAdapter() != null);
        ListView lv = first.getView().findViewById(R.id.listView);
        // The expected text is one row: title, date and read count, each followed by a newline.
        assertEquals("开展主题党日活动\n日期:2024-04-27\n阅读:0\n", texts(lv));

        shadowOf(lv).performItemClick(0);
        ContentActivity page = next(dj, ContentActivity.class);
        assertEquals("党建动态", ((TextView) page.findViewById(R.id.txtMainTitle)).getText().toString());
        // The article page loads the article URL carrying the row's ID, here a-8.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/CMS_Articele/ArticeleShow?id=a-8"));

        assertEquals("建三江\n", texts(dj.findViewById(R.id.OrgName)));
        click(dj, R.id.OrgName_J);
        ShadowActivity.IntentForResult asked = shadowOf(dj).getNextStartedActivityForResult();
        // 9912 is the request code the organization list is started with, and the result is
        // matched by it.
        assertEquals(9912, asked.requestCode);
        // The picker is started separately from the same intent, its second row clicked, and its
        // result handed back to the 党建 screen by hand.
        kt.SmartCityPlat.Organization.ListActivity picker = start(kt.SmartCityPlat.Organization.ListActivity.class, asked.intent);
        shadowOf((ListView) picker.findViewById(R.id.listOrgView)).performItemClick(1);
        shadowOf(dj).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Row 1 of the picker is 东湖, so the name shown changes from 建三江.
        assertEquals("东湖\n", texts(dj.findViewById(R.id.OrgName)));
    }

    @Test
    public void aColumnWhoseFirstPageFailedShowsThePagePulledUpNext() {
        // The eight added articles are dated 2024-05-01 to 2024-05-08, newer than the 2024-04-27
        // article, so they fill page 1 and push it to page 2.
        eightArticles("dj_dt", "党课", "2024-05-0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View column = firstPageFailed(main, ViewFragment.newInstance("dj_dt", "党建动态"));
        // A negative distance pulls up to load the next page, which runs with the network back.
        pull(column.findViewById(R.id.refreshLayout), -400);
        // Only the older article shows: the eight May articles belonged to the page that failed.
        assertEquals("开展主题党日活动\n日期:2024-04-27\n阅读:0\n", texts(column.findViewById(R.id.listView)));
    }

    /** Adds eight articles to the column, titled title0 to title7 and dated datePrefix1 to datePrefix8, so that a page holds only them. */
    public static void eightArticles(String column, String title, String datePrefix) {
        // With datePrefix 2024-05-0 the dates run from 2024-05-01 to 2024-05-08, and the IDs from
        // column-0 to column-7.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> row = new HashMap<>();
            row.put("ID", column + "-" + i);
            row.put("ColumnCode", column);
            row.put("Title", title + i);
            row.put("ReleaseDate", datePrefix + (i + 1) + " 09:00:00");
            TestApplication.backend.table("articles").add(row);
        }
    }

    /** Shows a column's list fragment on the launcher while the network is down, pulls it to refresh, and returns its view once page 1 has failed. */
    public static View firstPageFailed(MainActivity main, Fragment column) {
        // offline runs the block with the network down and returns its value, so the refresh
        // inside it fails.
        return offline(() -> {
            // commitNow attaches the fragment synchronously, so its view can be used on the next
            // line.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.content, column).commitNow();
            // A positive distance pulls down to refresh, which asks for page 1.
            pull(column.getView().findViewById(R.id.refreshLayout), 400);
            return column.getView();
        });
    }

    /** Taps the home tab's function-grid button with this label once the grid has loaded. */
    public static void tapGrid(MainActivity main, String label) {
        ArrayList<View> found = new ArrayList<>();
        // The search repeats until the grid has loaded; the list is cleared each time so earlier
        // matches do not remain.
        until(() -> {
            found.clear();
            main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            // The label's TextView sits inside a clickable parent; a click listener on that parent
            // shows the grid item is ready.
            return !found.isEmpty() && ((View) found.get(0).getParent()).hasOnClickListeners();
        });
        ((View) found.get(0).getParent()).performClick();
    }
}
