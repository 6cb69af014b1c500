/*
 * Opens the notices from the me tab and checks the single notice row. It also checks that the
 * empty-state image is hidden once rows exist and that tapping the row opens the notice page by
 * its ID under the title 通知.
 */
package kt.SmartCityPlat.Notify;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Test
    public void meTabNoticesOpenTheNotice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.bottom005);
        click(main, R.id.btnNotify);
        ListActivity notices = next(main, ListActivity.class);
        ListView lv = notices.findViewById(R.id.listView);
        // Waits for an adapter that holds at least one row before reading it.
        until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // The exact text shows a single notice: a title, a 日期 line and a 阅读 line, each ending in a
        // newline.
        assertEquals("系统维护通知\n日期:2024-05-06\n阅读:0\n", texts(lv));
        assertEquals(View.GONE, notices.findViewById(R.id.imgNone).getVisibility());

        shadowOf(lv).performItemClick(0);
        ContentActivity page = next(notices, ContentActivity.class);
        assertEquals("通知", ((TextView) page.findViewById(R.id.txtMainTitle)).getText().toString());
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/CMS_Articele/ArticeleShow?id=n-1"));
    }
}
