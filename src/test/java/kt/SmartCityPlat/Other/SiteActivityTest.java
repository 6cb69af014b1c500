package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.DangJian.ViewActivityTest.tapGrid;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
    @Test
    public void gridTimetableOpensTheGivenPageWithItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapGrid(main, "火车班次");
        SiteActivity site = next(main, SiteActivity.class);
        assertEquals("火车班次\n", texts(site.findViewById(R.id.txtMainTitle)));
        assertEquals(HandlerServiceConfig.PathAddresString + "CMS_Articele/ArticeleShow?id=353d197a-8118-11e9-8562-d8d38597b4c2",
                shadowOf(site.webView).getLastLoadedUrl());
    }

    @Test
    public void hospitalPageLinkToPartyBuildingOpensIt() {
        HisSiteActivity his = start(HisSiteActivity.class, new Intent().putExtra("ColumnName", "在线挂号")
                .putExtra("ColumnCode", "https://hljnk.imedway.cn/wehospital/microsite/nav/patcenter"));
        assertEquals("在线挂号\n", texts(his.findViewById(R.id.txtMainTitle)));
        assertEquals("https://hljnk.imedway.cn/wehospital/microsite/nav/patcenter", shadowOf(his.webView).getLastLoadedUrl());
        assertTrue(shadowOf(his.webView).getWebViewClient().shouldOverrideUrlLoading(his.webView, "dj://index"));
        next(his, kt.SmartCityPlat.DangJian.ViewActivity.class);
    }
}
