package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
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
