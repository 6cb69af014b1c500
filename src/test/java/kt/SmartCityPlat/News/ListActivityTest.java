/*
 * Tests a news column opened from the home grid: a first page of eight rows, a pull-up at the end
 * of the list that loads the next page, and opening a row as an article. A second case makes the
 * first page fail and checks that a later pull-up still fills the list from the top. Both tests
 * seed eight older articles in the dtxw column with eightArticles.
 */
package kt.SmartCityPlat.News;

import static kt.SmartCityPlat.DangJian.ViewActivityTest.eightArticles;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.offline;
import static kt.SmartCityPlat.Jobs.pull;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.Map;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Test
    public void homeGridOpensAColumnPagesItAndOpensAnArticle() {
        eightArticles("dtxw", "旧闻", "2023-01-0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile may not be visible at first, so the test waits for it before clicking.
        until(() -> main.findViewById(R.id.GN001).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.GN001).performClick();
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView);
        until(() -> lv.getAdapter() != null);
        assertEquals("本地资讯", ((android.widget.TextView) list.findViewById(R.id.txtMainTitle)).getText().toString());
        // The first page holds exactly eight rows.
        assertEquals(8, lv.getAdapter().getCount());
        assertTrue(texts(lv).startsWith("东湖农场举办农机培训\n日期:2024-04-28"));

        // Scrolls to the last row and waits until the list cannot scroll further down, so that the
        // pull-up happens at the end of the list.
        lv.setSelection(7);
        until(() -> !lv.canScrollVertically(1));
        pull(list.findViewById(R.id.refreshLayout), -400);
        until(() -> lv.getAdapter().getCount() == 9);
        // The one extra row, 旧闻0, is added at position 8.
        assertEquals("旧闻0", ((Map<?, ?>) lv.getAdapter().getItem(8)).get("title"));

        shadowOf(lv).performItemClick(0);
        ContentActivity page = next(list, ContentActivity.class);
        assertEquals("本地资讯", ((android.widget.TextView) page.findViewById(R.id.txtMainTitle)).getText().toString());
        // Row 0 opens by its ID, a-7, and keeps the column title 本地资讯.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/CMS_Articele/ArticeleShow?id=a-7"));
    }

    @Test
    public void aColumnWhoseFirstPageFailedShowsThePagePulledUpNext() {
        eightArticles("dtxw", "旧闻", "2023-01-0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> main.findViewById(R.id.GN001).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.GN001).performClick();
        // The list screen is opened and pulled down inside offline(...), which returns the screen,
        // so it is left with no first page.
        ListActivity list = offline(() -> {
            ListActivity failed = next(main, ListActivity.class);
            pull(failed.findViewById(R.id.refreshLayout), 400);
            return failed;
        });
        pull(list.findViewById(R.id.refreshLayout), -400);
        // 旧闻0 lands at position 0, so the pulled-up page is the first set of rows the list shows.
        assertEquals("旧闻0", ((Map<?, ?>) ((ListView) list.findViewById(R.id.listView)).getAdapter().getItem(0)).get("title"));
    }
}
