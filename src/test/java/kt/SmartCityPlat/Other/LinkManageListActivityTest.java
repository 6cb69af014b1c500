/*
 * Starts the link list screen directly and checks its title and that its first grid tile shows
 * 政务服务网. Tapping that tile must open a site page with the same title and an article URL built from
 * HandlerServiceConfig.uRLAddresString.
 */
package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkManageListActivityTest {

    @Test
    public void aLinkTileOpensItsPage() {
        LinkManageListActivity links = start(LinkManageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LinkManageListActivity.class));
        assertEquals("建设银行", ((TextView) links.findViewById(R.id.txtMainTitle)).getText().toString());
        AbsListView grid = links.findViewById(R.id.GridView1);
        // Grid children exist only after layout, so the test waits for one before reading or
        // clicking it.
        until(() -> grid.getChildCount() > 0);
        assertEquals("政务服务网\n", texts(grid.getChildAt(0)));
        // performItemClick is given the tile view itself, as a real tap would be.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        SiteActivity site = next(links, SiteActivity.class);
        assertEquals("政务服务网", ((TextView) site.findViewById(R.id.txtMainTitle)).getText().toString());
        // The whole URL is compared, so it must be the configured base address followed by the
        // article path for a-1.
        assertEquals(HandlerServiceConfig.uRLAddresString + "/CMS_Articele/ArticeleShow?id=a-1",
                shadowOf((WebView) site.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
