/*
 * A Robolectric test of the transport screen started on its own, with no extras. It checks the
 * article list's section order, that the train-booking button opens the site screen with the
 * booking address and title in its extras, and that tapping the first article opens the news
 * content screen with the article's path on the backend and the screen's title.
 */
package kt.SmartCityPlat.Transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import kt.SmartCityPlat.Jobs;
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    /** 无任何界面启动它，按 Android 的方式单独启动（无 extras） */
    @Test
    public void showsTransportArticlesAndBookingLinks() {
        final ViewActivity screen = Jobs.start(ViewActivity.class, new Intent());
        final ListView list = screen.findViewById(R.id.newsList1);
        // The list's data arrives asynchronously, so the test waits for an adapter before reading
        // rows.
        Jobs.until(() -> list.getAdapter() != null);
        assertTrue(Jobs.texts(list).matches("(?s)火车班次\n.*航班班次\n.*客运线路\n.*"));
        Jobs.click(screen, R.id.btnHCYD);
        SiteActivity site = Jobs.next(screen, SiteActivity.class);
        assertEquals("https://m.ly.com/universal/touch/#/index", site.getIntent().getStringExtra("ColumnCode"));
        assertEquals("火车预订", site.getIntent().getStringExtra("ColumnName"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ContentActivity article = Jobs.next(screen, ContentActivity.class);
        // This is a path relative to the backend host, in the form view() gives as an article's
        // DetailPageUrl.
        assertEquals("/CMS_Articele/ArticeleShow?id=353d197a-8118-11e9-8562-d8d38597b4c2", article.getIntent().getStringExtra("url"));
        assertEquals("交通出行", ((TextView) article.findViewById(R.id.txtMainTitle)).getText().toString());
    }
}
