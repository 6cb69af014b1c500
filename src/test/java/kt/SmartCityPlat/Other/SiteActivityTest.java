package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.start;
import static kt.SmartCityPlat.Jobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest {
    @Test
    public void hospitalPageLinkToPartyBuildingOpensIt() {
        // ColumnName becomes the title and ColumnCode the first URL loaded.
        HisSiteActivity his = start(HisSiteActivity.class, new Intent().putExtra("ColumnName", "在线挂号")
                .putExtra("ColumnCode", "https://hljnk.imedway.cn/wehospital/microsite/nav/patcenter"));
        assertEquals("在线挂号\n", texts(his.findViewById(R.id.txtMainTitle)));
        assertEquals("https://hljnk.imedway.cn/wehospital/microsite/nav/patcenter", shadowOf(his.webView).getLastLoadedUrl());
        // A true result means the WebView does not follow the link itself; the activity handles
        // it.
        assertTrue(shadowOf(his.webView).getWebViewClient().shouldOverrideUrlLoading(his.webView, "dj://index"));
        next(his, kt.SmartCityPlat.DangJian.ViewActivity.class);
    }

    @Test
    public void hospitalPageAsksBeforeSharingTheLocationAndReadsThePayLink() {
        HisSiteActivity his = start(HisSiteActivity.class, new Intent().putExtra("ColumnName", "在线挂号")
                .putExtra("ColumnCode", "https://hljnk.imedway.cn/wehospital/microsite/nav/patcenter"));
        List<String> answers = new ArrayList<>();
        // The callback records each answer as origin|allow|retain, so one string comparison checks
        // all three values.
        shadowOf(his.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://hljnk.imedway.cn/",
                (origin, allow, retain) -> answers.add(origin + "|" + allow + "|" + retain));
        // Nothing is answered before the user responds to the dialog.
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work so the button's callback reaches the recorder.
        shadowOf(Looper.getMainLooper()).idle();
        // Location access is granted but not retained.
        assertEquals("[https://hljnk.imedway.cn/|true|false]", answers.toString());
        String pay = "https://hljnk.imedway.cn/H5PayPageYY.aspx?out_trade_no=T100&CardNo=C9&openid=&debug";
        // Returns true, yet the URL still appears as last loaded, so the activity loads it itself.
        assertTrue(shadowOf(his.webView).getWebViewClient().shouldOverrideUrlLoading(his.webView, pay));
        assertEquals(pay, shadowOf(his.webView).getLastLoadedUrl());
        // CardNo is read from the query string; the empty openid and the bare debug parameter do
        // not stop it.
        assertEquals("C9", his.CardNo);
    }
}
