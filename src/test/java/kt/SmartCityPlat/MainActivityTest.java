/*
 * Robolectric tests drive MainActivity through its five bottom tabs, org switching by GPS fix and
 * by the region picker, the version prompt, notice polling and notifications, the back key, the
 * three search screens with paging, and the function grid. Most tests first seed or edit the
 * shared TestApplication.backend tables, Application's static fields or the faked location, then
 * start the screen with Jobs.main. They then assert on views, shown SweetAlert dialogs, started
 * intents and the local database helpers. The helpers at the end do the shared work: finding
 * dialogs by content prefix, reading view text, faking a GPS fix, fetching URLs and counting
 * poller threads.
 */
package kt.SmartCityPlat;

import static kt.SmartCityPlat.Jobs.main;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.DataBase.OrganiseUnitTmpDBHelper;
import kt.SmartCityPlat.DataBase.UserDBHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test runs under Robolectric, so system services, the main looper and started activities are
 * shadows the tests can set up and inspect.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Application's org as a fresh process has it (the stored choice is what a restart must find). */
    private static void defaultOrg() {
        // Because these static fields are reset before a second main(...) call, any org that
        // second screen shows has to come from persisted storage, not from what the first start
        // left here.
        Application.OrgID = "1602";
        Application.OrgName = "建三江管理局";
        Application.OrgLevel = "2";
        Application.userModel = null;
    }

    /** The start's GPS fix (and the version check that follows it) needs the location permission. */
    @Before
    public void allowLocation() {
        // Runs before every test in this class, so each start can read the last known location set
        // by fix(...).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void startLoadsTheCachesRestoresTheUserAndOpensTheHomeTab() {
        // Copies the first backend user into a row whose keys carry a leading underscore, which is
        // the key form passed to UserDBHelper.Insert here.
        Map<String, Object> u = new HashMap<>();
        for (String k : new String[]{"ID", "UserName", "UserPhone", "UserSex", "MedicalCardNo", "GovID", "GovName", "SubGovID",
                "SubGovName", "OrganiseUnitID", "OrganiseUnitName", "UserPassword", "ISDN"})
            u.put("_" + k, TestApplication.backend.table("users").get(0).get(k));
        // The head image is set to an empty string rather than copied from the backend row.
        u.put("_UserHead", "");
        UserDBHelper users = new UserDBHelper(RuntimeEnvironment.getApplication());
        users.Insert(u);
        users.Close();
        // The row is inserted and the helper closed before UserModelInit runs, so the user the Me
        // tab shows later comes from that stored row.
        Application.UserModelInit();

        MainActivity main = main("Shop");
        assertEquals("东湖", text(main.zyFrameLayout.getView(), R.id.OrgName));
        until(() -> texts(main.zyFrameLayout.getView()).contains("户籍业务办理流程"));
        // The org cache filled during start must list 西岭农场 under org 1602 at level 2.
        assertTrue(new OrganiseUnitDBHelper(main).QueryOrgSelectList("1602", "建三江管理局", "2").toString().contains("西岭农场"));
        // The home tab's label carries the selected colour.
        assertEquals(color(R.color.bottomTextColor002), main.bottomText001.getCurrentTextColor());
        Jobs.click(main, R.id.bottom005);
        assertEquals("测试用户", text(main.wdFrameLayout.getView(), R.id.userName));
        // The exit button is visible only because a user was restored.
        assertEquals(View.VISIBLE, main.wdFrameLayout.getView().findViewById(R.id.btnExit).getVisibility());
    }

    @Test
    public void theFiveTabsShowTheirOwnData() {
        MainActivity main = main("Shop");
        Jobs.click(main, R.id.bottom002);
        View sq = main.sqFrameLayout.getView();
        until(() -> texts(sq).contains("小区供暖缴费提醒"));
        // Switching to the community tab hides the home tab's view.
        assertFalse(main.zyFrameLayout.getView().isShown());
        ViewFlipper flipper = sq.findViewById(R.id.flipper);
        int notices = flipper.getChildCount();
        assertTrue(notices > 0);
        // A downward pull (positive distance) reloads the notices; the same child count afterwards
        // shows the reload replaces the flipper's children rather than appending to them.
        Jobs.pull(sq.findViewById(R.id.refreshLayout), 590);
        assertEquals(notices, flipper.getChildCount());

        Jobs.click(main, R.id.bottom003);
        assertTrue(texts(main.fbFrameLayout.getView()).contains(main.getString(R.string.DPSQ)));

        Jobs.click(main, R.id.bottom004);
        View zb = main.zbFrameLayout.getView();
        until(() -> texts(zb).contains("东湖火锅店"));
        // The fourth tab's label takes the same selected colour the home tab had.
        assertEquals(color(R.color.bottomTextColor002), main.bottomText004.getCurrentTextColor());
        ((ListView) zb.findViewById(R.id.SQ_list)).performItemClick(null, 0, 0);
        // The first row of SQ_list opens the shop page, and the first row of ZP_list then opens
        // the job page; started(...) consumes each intent in turn.
        assertEquals(kt.SmartCityPlat.Shop.ContentActivity.class.getName(), started(main).getComponent().getClassName());
        ((ListView) zb.findViewById(R.id.ZP_list)).performItemClick(null, 0, 0);
        assertEquals(kt.SmartCityPlat.Job.ContentActivity.class.getName(), started(main).getComponent().getClassName());
        // Tiles and screens are paired by index: each tile must start its own screen and pass a
        // non-null ID extra.
        int[] tiles = {R.id.JQ_btn_01, R.id.RS_btn_01, R.id.FW_btn_01};
        Class<?>[] screens = {kt.SmartCityPlat.ScenicSpot.ContentActivity.class, kt.SmartCityPlat.SecondaryMarket.ContentActivity.class,
                kt.SmartCityPlat.HousingSale.ContentActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            zb.findViewById(tiles[i]).performClick();
            Intent in = started(main);
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            assertNotNull(in.getStringExtra("ID"));
        }

        Jobs.click(main, R.id.bottom005);
        View wd = main.wdFrameLayout.getView();
        assertEquals(View.VISIBLE, wd.findViewById(R.id.llMy002).getVisibility());
        // The imgNew badge on the Me tab is awaited rather than asserted at once.
        until(() -> wd.findViewById(R.id.imgNew).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFixInsideAnOrgsBoxOffersThatOrgAndYesSwitchesAndKeepsIt() {
        // This fix lies inside 东湖农场's box in the backend org data, so the start offers a switch.
        fix(47.30, 132.45);
        MainActivity main = main("Shop");
        until(() -> dialog("是否切换到") != null);
        // Only the dialog's prefix is used to find it; the full content text names the org.
        assertEquals("是否切换到东湖农场", dialog("是否切换到").getContentText());
        Jobs.confirm(dialog("是否切换到"));
        // Confirming the dialog rebuilds the home tab, so its view is re-read inside the condition
        // instead of being held from before.
        until(() -> main.zyFrameLayout.getView() != null && "东湖".equals(text(main.zyFrameLayout.getView(), R.id.OrgName)));
        defaultOrg();
        // After the statics are reset, a fresh start still shows 东湖, so the confirmed choice was
        // stored.
        assertEquals("东湖", text(main("Shop").zyFrameLayout.getView(), R.id.OrgName));
    }

    @Test
    public void theRegionPickerRebuildsTheTabsAndTheChoiceIsKept() {
        MainActivity main = main("Shop");
        Jobs.click(main, R.id.bottom002);
        main.sqFrameLayout.getView().findViewById(R.id.OrgName_J).performClick();
        // The picker is started for a result, and 9912 is the request code the main screen is
        // expected to use.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(9912, req.requestCode);
        // The picker is built from the very intent the main screen sent, so it sees the same
        // extras.
        kt.SmartCityPlat.Organization.ListActivity picker = Robolectric.buildActivity(kt.SmartCityPlat.Organization.ListActivity.class, req.intent).setup().get();
        ListView rows = picker.findViewById(R.id.listOrgView);
        int row = 0;
        while (!"西岭农场".equals(((Map<?, ?>) rows.getAdapter().getItem(row)).get("name"))) row++;
        // The row index is found by the map's name field, so the test does not depend on where
        // 西岭农场 sits in the list.
        rows.performItemClick(null, row, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not route results between separately built activities, so the picker's
        // result code and intent are handed back to the main screen by hand.
        shadowOf(main).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Jobs.until(() -> true);
        assertEquals("西岭", text(main.sqFrameLayout.getView(), R.id.OrgName));
        // The community tab, where the picker was opened, stays the shown tab after the result.
        assertTrue(main.sqFrameLayout.getView().isShown());
        Jobs.click(main, R.id.bottom001);
        assertEquals("西岭", text(main.zyFrameLayout.getView(), R.id.OrgName));
        // The chosen org's ID and name are written to OrganiseUnitTmpDBHelper.
        assertArrayEquals(new String[]{"160202", "西岭农场"}, new OrganiseUnitTmpDBHelper(main).Query());
    }

    @Test
    public void aNewerVersionShowsTheUpdatePromptThatOpensTheApk() throws Exception {
        // This fix falls outside every org box, so the start shows the update prompt and no switch
        // prompt.
        fix(45.00, 126.00);
        MainActivity main = main("Shop");
        until(() -> dialog("有最新版本是否更新？") != null);
        assertNull(dialog("是否切换到"));
        assertEquals(View.VISIBLE, main.imgNew.getVisibility());
        Jobs.confirm(dialog("有最新版本是否更新？"));
        Intent apk = started(main);
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        // The APK link is the service host from the kt.service.host system property plus a fixed
        // path.
        assertEquals(System.getProperty("kt.service.host") + "/APK/SmartCityPlat.apk", apk.getDataString());
    }

    @Test
    public void aNewNoticeBecomesANotificationThatOpensItsPage() throws Exception {
        MainActivity main = main("Shop");
        // Rows in notifyReads show the poller has made its first read before the new notice is
        // added.
        until(() -> !TestApplication.backend.table("notifyReads").isEmpty());
        // The new notice copies the first one's fields but takes a fresh ID, title and abstract.
        Map<String, Object> n = new HashMap<>(TestApplication.backend.table("notices").get(0));
        n.put("ID", "n-9");
        n.put("Title", "停水通知");
        n.put("Abstract", "明日停水");
        TestApplication.backend.table("notices").add(n);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each check advances the main looper by ten seconds so the poller's delayed work can post
        // a notification.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return !shadowOf(nm).getAllNotifications().isEmpty();
        });
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("停水通知", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明日停水", note.extras.getString(Notification.EXTRA_TEXT));
        note.contentIntent.send();
        Jobs.until(() -> true);
        // Sending the content intent removes the notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Exactly one activity is started on the application, and it is the news page built next.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        kt.SmartCityPlat.News.ContentActivity page = Robolectric.buildActivity(kt.SmartCityPlat.News.ContentActivity.class, in).setup().get();
        assertEquals("通知", text(page.getWindow().getDecorView(), R.id.txtMainTitle));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page's last loaded URL is fetched for real, and the response must carry the notice
        // title.
        assertTrue(fetch(url).contains("停水通知"));
    }

    /** 再次打开又排一次通知轮询：上次的轮询线程退出，只留一个 */
    @Test
    public void aSecondStartLeavesOneNoticePoller() {
        // Threads already alive before this test are excluded, so earlier tests' pollers do not
        // count.
        Set<Thread> before = pollers(new HashSet<Thread>());
        main("Shop");
        until(() -> pollers(before).size() == 1);
        Set<Thread> seen = pollers(before);
        // seen holds the first start's poller plus the earlier threads, so the next wait only
        // succeeds on a newly created thread.
        seen.addAll(before);
        main("Shop");
        until(() -> !pollers(seen).isEmpty());
        // Back to one poller beyond the earlier threads means the first start's thread has ended.
        until(() -> pollers(before).size() == 1);
    }

    @Test
    public void withNotificationsOffThePromptOpensTheirSettings() {
        // Notifications are switched off before the start, so the permission prompt shows at once
        // and is read without waiting.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        MainActivity main = main("Shop");
        SweetAlertDialog prompt = dialog("\"SmartCityPlat\"想给您发送通知");
        assertEquals("权限设置", prompt.getTitleText());
        Jobs.confirm(prompt);
        Intent settings = started(main);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent names the app's package so the settings screen opens on this app.
        assertEquals("kt.SmartCityPlat", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void backOnceWarnsAndTwiceGoesHome() {
        MainActivity main = main("Shop");
        back(main);
        assertEquals("再按一次返回键关闭程序", ShadowToast.getTextOfLatestToast());
        // The first back press only shows the toast; no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        back(main);
        Intent home = started(main);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The second press sends a home intent, and the activity is not finished.
        assertFalse(main.isFinishing());
    }

    @Test
    public void theThreeSearchesFindAndOpenTheirEntries() {
        MainActivity main = main("Shop");
        main.zyFrameLayout.getView().findViewById(R.id.rlSelect).performClick();
        kt.SmartCityPlat.Other.MainSelectListActivity catalogue = Jobs.next(main, kt.SmartCityPlat.Other.MainSelectListActivity.class);
        ListView found = search(catalogue, R.id.MainSelectView, "新闻");
        // The catalogue search for 新闻 returns exactly one entry.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        kt.SmartCityPlat.News.ListActivity news = Jobs.next(catalogue, kt.SmartCityPlat.News.ListActivity.class);
        assertEquals("dtxw", news.getIntent().getStringExtra("ColumnCode"));
        // Opening that entry starts exactly one screen.
        assertNull(shadowOf(catalogue).getNextStartedActivity());
        found = search(catalogue, R.id.MainSelectView, "实时公交");
        found.performItemClick(null, 0, 0);
        kt.SmartCityPlat.Other.SiteActivity bus = Jobs.next(catalogue, kt.SmartCityPlat.Other.SiteActivity.class);
        assertEquals("实时公交", ((TextView) bus.findViewById(R.id.txtMainTitle)).getText().toString());
        // The bus entry opens a site screen whose ColumnCode is an external web address.
        assertTrue(bus.getIntent().getStringExtra("ColumnCode").startsWith("https://web.chelaile.net.cn/"));

        Jobs.click(main, R.id.bottom002);
        main.sqFrameLayout.getView().findViewById(R.id.rlSelect).performClick();
        kt.SmartCityPlat.Other.SQSelectListActivitty articles = Jobs.next(main, kt.SmartCityPlat.Other.SQSelectListActivitty.class);
        found = search(articles, R.id.listView1, "供暖");
        assertTrue(texts(found).contains("小区供暖缴费提醒"));
        found.performItemClick(null, 0, 0);
        assertNotNull(Jobs.next(articles, kt.SmartCityPlat.News.ContentActivity.class).getIntent().getStringExtra("url"));

        Jobs.click(main, R.id.bottom004);
        main.zbFrameLayout.getView().findViewById(R.id.rlSelect).performClick();
        kt.SmartCityPlat.Other.ZBSelectListActivity shops = Jobs.next(main, kt.SmartCityPlat.Other.ZBSelectListActivity.class);
        found = search(shops, R.id.listView1, "火锅");
        // text(found, ...) reads the first txtShopName among the list's laid-out rows.
        assertEquals("东湖火锅店", text(found, R.id.txtShopName));
        found.performItemClick(null, 0, 0);
        Intent shop = started(shops);
        assertEquals(kt.SmartCityPlat.Shop.ContentActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page is opened with the row's _ID value as its ID extra.
        assertEquals(((Map<?, ?>) found.getAdapter().getItem(0)).get("_ID"), shop.getStringExtra("ID"));
    }

    @Test
    public void theArticleAndShopSearchesShowTheirSecondPage() {
        // Eight copies plus the original give nine matching articles; ten shop copies give eleven
        // shops.
        copy("articles", "a-6", 8);
        copy("shops", "sh-1", 10);
        MainActivity main = main("Shop");
        Jobs.click(main, R.id.bottom002);
        main.sqFrameLayout.getView().findViewById(R.id.rlSelect).performClick();
        Activity articles = Jobs.next(main, kt.SmartCityPlat.Other.SQSelectListActivitty.class);
        // The first page must hold 8 rows, and pulling up at its end must report 9, so the second
        // page added the one remaining article.
        assertEquals(9, nextPage(articles, search(articles, R.id.listView1, "供暖"), 8));
        Jobs.click(main, R.id.bottom004);
        main.zbFrameLayout.getView().findViewById(R.id.rlSelect).performClick();
        Activity shops = Jobs.next(main, kt.SmartCityPlat.Other.ZBSelectListActivity.class);
        // Likewise 10 shops on the first page and 11 after the second.
        assertEquals(11, nextPage(shops, search(shops, R.id.listView1, "火锅"), 10));
    }

    @Test
    public void theFunctionGridAndItsMorePageOpenTheirButtonsScreens() throws Exception {
        // The extra button copies the first one with a new ID, name, Param1 and a DisplayIndex of
        // 10.
        Map<String, Object> b = new HashMap<>(TestApplication.backend.table("buttons").get(0));
        b.put("ID", "b-10");
        b.put("Name", "客运线路");
        b.put("Param1", "kyxl");
        b.put("DisplayIndex", "10");
        TestApplication.backend.table("buttons").add(b);
        MainActivity main = main("Shop");
        View grid = main.zyFrameLayout.getView();
        // The tenth grid slot is awaited because it only appears after the buttons load; it opens
        // the more page instead of a site.
        until(() -> grid.findViewById(R.id.GN010).getVisibility() == View.VISIBLE);
        assertEquals("火车班次", text(grid, R.id.GN007_txt));
        grid.findViewById(R.id.GN007).performClick();
        Intent site = started(main);
        assertEquals(kt.SmartCityPlat.Other.SiteActivity.class.getName(), site.getComponent().getClassName());
        // The site's ColumnCode is fetched, and the response must contain the button name.
        assertTrue(fetch(site.getStringExtra("ColumnCode")).contains("火车班次"));
        grid.findViewById(R.id.GN010).performClick();
        kt.SmartCityPlat.ZY.Model.MoreViewActivity more = Jobs.next(main, kt.SmartCityPlat.ZY.Model.MoreViewActivity.class);
        // On the more page, the added button takes the first slot.
        assertEquals("客运线路", text(more.getWindow().getDecorView(), R.id.GN001_txt));
        Jobs.click(more, R.id.GN001);
        site = started(more);
        assertEquals("客运线路", site.getStringExtra("ColumnName"));
        assertTrue(fetch(site.getStringExtra("ColumnCode")).contains("客运线路"));
    }

    @Test
    public void theMeTabOpensAboutAndTheHelpDocuments() {
        MainActivity main = main("Shop");
        Jobs.click(main, R.id.bottom005);
        main.wdFrameLayout.getView().findViewById(R.id.btnAbout).performClick();
        kt.SmartCityPlat.Other.AboutActivity about = Jobs.next(main, kt.SmartCityPlat.Other.AboutActivity.class);
        // The version label is read from the About screen's decor view.
        assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.txtVersion));
        main.wdFrameLayout.getView().findViewById(R.id.btnHelp).performClick();
        kt.SmartCityPlat.News.ListActivity help = Jobs.next(main, kt.SmartCityPlat.News.ListActivity.class);
        assertEquals("帮助文档", text(help.getWindow().getDecorView(), R.id.txtMainTitle));
        until(() -> texts(help.getWindow().getDecorView()).contains("如何注册账号"));
    }

    @Test
    public void anOrgBoxMissingACornerOffersNoSwitch() {
        // The second org row's Remark keeps a full first corner but only one number for the
        // second, so no usable box is left.
        TestApplication.backend.table("orgs").get(1).put("Remark", "132.30,47.40|132.60");
        fix(47.30, 132.45);
        MainActivity main = main("Shop");
        // The update prompt is awaited so that the location check has clearly run before the
        // absence of a switch prompt is asserted.
        until(() -> dialog("有最新版本是否更新？") != null);
        assertNull(dialog("是否切换到"));
        // With no switch, the home tab keeps 全部.
        assertEquals("全部", text(main.zyFrameLayout.getView(), R.id.OrgName));
    }

    // ---------------------------------------------------------------- helpers

    /** 活着的通知轮询线程，除去 except 里的 */
    private static Set<Thread> pollers(Set<Thread> except) {
        Set<Thread> live = new HashSet<>();
        // Every live thread in the JVM is scanned, and only those named NotifyServiceThread count.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals("NotifyServiceThread") && !except.contains(t)) live.add(t);
        return live;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private static Intent started(Activity from) {
        // getNextStartedActivity consumes the intent, so each call to this helper checks the next
        // started screen.
        Intent in = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", in);
        return in;
    }

    private static void fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // The fix is stamped with the current time.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static void back(Activity a) {
        // A down event and then an up event form one full key press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Jobs.until(() -> true);
    }

    /** Types the query into a search screen, taps 搜索 and returns its result list once it has rows. */
    private static ListView search(Activity screen, int list, String query) {
        Jobs.type(screen, R.id.txtQuery, query);
        Jobs.click(screen, R.id.txtSelect);
        ListView rows = screen.findViewById(list);
        // The search result is awaited until the adapter exists and has at least one row.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Lays out the list at a fixed 1080 by 1920 so its row views exist for text lookups and
        // for scrolling.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** Pulls up at the end of a full first page: the row count the list's adapter then tells it of. */
    private static int nextPage(Activity screen, ListView rows, int first) {
        // The first page must already be exactly first rows long.
        assertEquals(first, rows.getCount());
        until(() -> {
            // Scrolls one list height at a time until the list can no longer scroll down, so the
            // pull-up starts at the end.
            rows.scrollListBy(rows.getHeight());
            return !rows.canScrollVertically(1);
        });
        int[] told = {0};
        // The observer records the adapter's count on each change; if nothing changes, 0 is
        // returned.
        rows.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = rows.getAdapter().getCount();
            }
        });
        // A negative distance pulls up, which asks for the next page.
        Jobs.pull(screen.findViewById(R.id.refreshLayout), -400);
        return told[0];
    }

    /** Adds copies of the backend row with the given ID to its table. */
    private static void copy(String table, String id, int times) {
        List<Map<String, Object>> rows = TestApplication.backend.table(table);
        // Iterates a snapshot because adding to rows during a direct iteration would throw
        // ConcurrentModificationException.
        for (Map<String, Object> row : new ArrayList<>(rows))
            for (int i = 0; id.equals(row.get("ID")) && i < times; i++) {
                Map<String, Object> copy = new HashMap<>(row);
                copy.put("ID", id + "-" + i);
                rows.add(copy);
            }
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream one token; an empty body makes next() throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The shown SweetAlert dialog whose content text starts so, or null. */
    private static SweetAlertDialog dialog(String content) {
        // Returns the first match in shown order, skipping dialogs already dismissed and those
        // without content text.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof SweetAlertDialog && d.isShowing() && ((SweetAlertDialog) d).getContentText() != null && ((SweetAlertDialog) d).getContentText().startsWith(content))
                return (SweetAlertDialog) d;
        return null;
    }
}
