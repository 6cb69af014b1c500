/*
 * Robolectric tests that drive the shop screens end to end against the in-memory backend. They
 * cover list sorting, filters and search, a shop's page (phone, map, collect, WeChat share), the
 * my-collections list reloading after an uncollect, and shops that have no numeric cost or
 * location. Each test opens screens through the Jobs helpers and waits with until for loads to
 * land before it asserts on the rows' texts. The collect steps rely on the backend's toggle, which
 * adds a collects row on the first call and removes it on the next. TestApplication calls
 * backend.reset() for every test, so edits to TestApplication.backend's tables, such as the shop
 * changes in the last test, last only for that test.
 */
package kt.SmartCityPlat.Shop;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kt.Base.WeiXin.WRKShareUtil;
import kt.SmartCityPlat.Control.ImageDetail;
import kt.SmartCityPlat.Jobs;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /** Logs in on the login screen the given screen started, or on a fresh one when it is null. */
    private static void login(Activity from) {
        // With a screen given, the login screen is taken as the one that screen started, so call
        // this right after the action that sent the user to log in, as aShopsPage does after its
        // first collect tap.
        Jobs.login(from == null ? start(LoginActivity.class, new Intent()) : next(from, LoginActivity.class));
    }

    /** Taps the row of the open filter menu that shows the given name. */
    private static void pick(ListActivity a, String name) {
        // The condition is already true, so this only lets pending work run, so the filter menu
        // just opened is in place before its list is read.
        until(() -> true);
        // The menu's ListView is taken to be the first child of the listSort container.
        ListView menu = (ListView) ((ViewGroup) a.findViewById(R.id.listSort)).getChildAt(0);
        // Rows are matched with contains, not equals, so every row whose text holds the name is
        // clicked; if no row matches, nothing is clicked and the caller's next wait is what fails.
        for (int i = 0; i < menu.getCount(); i++)
            if (menu.getAdapter().getItem(i).toString().contains(name)) menu.performItemClick(null, i, i);
    }

    /**
     * Waits for exactly count rows, not at least count, so the returned text belongs to the load
     * the caller expects and not to an earlier or partial one; a count of 0 checks that a filter
     * leaves nothing.
     */
    private static String rows(ListView list, int count) {
        until(() -> list.getCount() == count);
        return texts(list);
    }

    @Test
    public void browseShopsWithFiltersAndSearch() {
        MainActivity main = main("Shop");
        click(main, R.id.btnShop);
        ListActivity list = next(main, ListActivity.class);
        // (?s) lets .* cross line breaks, so this checks that the hotpot shop's row, with its
        // per-person cost on the next line, comes before the fast-food shop's row.
        assertTrue(rows(list.listView1, 2).matches("(?s)东湖火锅店\n45元/人.*西岭快餐.*"));
        click(list, R.id.rlShopXinZi);
        pick(list, "好评优先");
        // The list reloads asynchronously after a pick, so the header text must show the new sort
        // before the rows are counted, or the old order could be read.
        until(() -> list.txtShopXinZi.getText().toString().equals("好评优先"));
        assertTrue(rows(list.listView1, 2).startsWith("东湖火锅店"));
        click(list, R.id.rlShopQuYu);
        pick(list, "西岭农场");
        // The area filter narrows the two shops to the fast-food one.
        assertTrue(rows(list.listView1, 1).startsWith("西岭快餐"));
        click(list, R.id.rlShopZhiWei);
        pick(list, "休闲娱乐");
        // With the leisure category also picked, no row is left.
        rows(list.listView1, 0);

        click(list, R.id.rlSelect);
        SearchViewActivity search = next(list, SearchViewActivity.class);
        type(search, R.id.txtQuery, "火锅");
        click(search, R.id.txtSelect);
        assertTrue(rows(search.listView1, 1).startsWith("东湖火锅店"));
        search.listView1.performItemClick(null, 0, 0);
        // The search result's tap starts the shop page with the shop's ID in the "ID" extra.
        assertEquals("sh-1", shadowOf(search).getNextStartedActivity().getStringExtra("ID"));
    }

    @Test
    public void aShopsPage() throws Exception {
        // Opens the page directly, as the search result's tap would, with the sample shop's ID.
        ContentActivity page = start(ContentActivity.class, new Intent().putExtra("ID", "sh-1"));
        // The shop's details load asynchronously, so the name filling in marks that the page's
        // texts are ready.
        until(() -> page.txtShopName.getText().length() > 0);
        String shown = texts(page.getWindow().getDecorView());
        for (String s : new String[]{"东湖火锅店", "人气121", "45元/人", "餐饮美食", "羊肉火锅", "动态(1)", "五一期间全场八折", "评论(1)", "李小梅\n味道不错，服务热情"})
            assertTrue(s, shown.contains(s));
        // Drawables can't be compared directly, so the fifth star is checked by the resource id
        // its drawable was created from.
        assertEquals(R.mipmap.shops, shadowOf(page.imageStar5.getDrawable()).getCreatedFromResId());
        page.slideshowView.getChildAt(0).performClick();
        // Tapping the first slide opens the image viewer with the shop's image URLs; only the end
        // of the first is checked, since the start depends on the backend's host and port.
        assertTrue(next(page, ImageDetail.class).getIntent().getStringArrayListExtra("ImageUrl").get(0).endsWith("/Upload/sample/pic.png"));

        click(page, R.id.btnPhone);
        assertEquals("拨打电话么", alert());
        // The dial only starts after the confirm dialog is accepted; the intent carries the number
        // as a tel: URI.
        confirm();
        assertEquals("tel:0454-5000101", shadowOf(page).getNextStartedActivity().getData().toString());
        click(page, R.id.txtAddress);
        // The latitude extra is a float, so it is compared within 1e-4.
        assertEquals(47.31f, next(page, MapActivity.class).getIntent().getFloatExtra("Lat", 0), 1e-4);

        click(page, R.id.btnCollect);
        login(page);
        // Robolectric does not deliver an activity result on its own, so the test hands the page
        // result code 1 for the login it started, as returning from login would.
        shadowOf(page).receiveResult(new Intent(page, LoginActivity.class), 1, null);
        until(() -> true);
        // Logged in now, this tap reaches the backend's toggle, which has no row for this user and
        // shop, adds one and answers "1", shown as the success message.
        click(page, R.id.btnCollect);
        until(() -> "收藏成功".equals(content()));
        assertEquals(1, TestApplication.backend.table("collects").size());
        // The success dialog is dismissed before the second tap; the same tap then finds the row
        // and removes it, answering "2".
        confirm();
        click(page, R.id.btnCollect);
        until(() -> "取消收藏成功".equals(content()));
        assertEquals(0, TestApplication.backend.table("collects").size());

        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // WRKShareUtil keeps the WeChat API object in its private api field; the test puts a
        // recording proxy in its place to see what would be sent.
        Field api = WRKShareUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        IWXAPI sdk = (IWXAPI) api.get(WRKShareUtil.getInstance());
        // The proxy keeps every sendReq request and then forwards each call, sendReq included, to
        // the real API object, so the share still runs as it would.
        api.set(WRKShareUtil.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            return m.invoke(sdk, args);
        }));
        try {
            click(page, R.id.btnShare);
            assertEquals("微信分享", alert());
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
            // The request may be sent after the tap returns, so the test waits until exactly one
            // has been recorded.
            until(() -> sent.size() == 1);
        } finally {
            // The singleton outlives this test, since Robolectric keeps statics between tests, so
            // the real API object is put back even when an assertion above fails.
            api.set(WRKShareUtil.getInstance(), sdk);
        }
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("东湖火锅店", req.message.title);
        assertEquals("本地特色火锅", req.message.description);
        // The shared link is checked by its ending: the shop query page with this shop's ID.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/Phone/ShopQuery?ID=sh-1"));
        // Only the presence of a thumbnail is checked, not its bytes.
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void myCollectedShopsReloadAfterAnUncollect() {
        login(null);
        // Logs in and collects the shop first, so the my-collections list has exactly one row to
        // start from.
        collectShop();
        MainActivity main = main("Shop");
        click(main, R.id.bottom005);
        click(main, R.id.btnMyShopCollect);
        ShopCollectListActivity mine = next(main, ShopCollectListActivity.class);
        assertTrue(rows(mine.listView1, 1).startsWith("东湖火锅店"));
        mine.listView1.performItemClick(null, 0, 0);
        // peek leaves the intent in place for next() to take, and keeps it so the page's result
        // can later be handed back for this very request.
        Intent open = shadowOf(mine).peekNextStartedActivity();
        ContentActivity page = next(mine, ContentActivity.class);
        until(() -> page.txtShopName.getText().length() > 0);
        click(page, R.id.btnCollect);
        until(() -> "取消收藏成功".equals(content()));
        // The back key is used instead of finish(), so the page sets its result code as it does
        // when the user leaves it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        // The result is handed back by hand, since Robolectric does not deliver it; the list
        // reacting to it by reloading is what empties it.
        shadowOf(mine).receiveResult(open, shadowOf(page).getResultCode(), null);
        until(() -> mine.listView1.getCount() == 0);
    }

    @Test
    public void shopsWithoutANumericAvgCostOrAPlaceShowNeither() {
        // These rows are the backend's live table, so the edits show in every later reply in this
        // test; view() replaces only a missing or empty AvgCost with "0", so the text value goes
        // through, and empty coordinates give empty longitude and latitude.
        for (Map<String, Object> shop : TestApplication.backend.table("shops")) {
            shop.put("AvgCost", "面议");
            shop.put("Longitude", "");
            shop.put("Latitude", "");
        }
        login(null);
        ContentActivity page = start(ContentActivity.class, new Intent().putExtra("ID", "sh-1"));
        until(() -> page.txtShopName.getText().length() > 0);
        assertEquals("", page.txtAvgCost.getText().toString());
        click(page, R.id.txtAddress);
        // With no coordinates, tapping the address starts no screen at all.
        assertNull(shadowOf(page).getNextStartedActivity());
        collectShop();
        MainActivity main = main("Shop");
        click(main, R.id.btnShop);
        ListActivity list = next(main, ListActivity.class);
        // The single shop's row in the list must not show a per-person cost.
        assertFalse(rows(list.listView1, 1).contains("元/人"));
        click(list, R.id.rlSelect);
        SearchViewActivity search = next(list, SearchViewActivity.class);
        type(search, R.id.txtQuery, "火锅");
        click(search, R.id.txtSelect);
        String found = rows(search.listView1, 1);
        assertTrue(found.startsWith("东湖火锅店") && !found.contains("元/人"));
        // The main screen is still alive under the list and search screens, so its tabs can be
        // used directly to reach my collections.
        click(main, R.id.bottom005);
        click(main, R.id.btnMyShopCollect);
        ShopCollectListActivity mine = next(main, ShopCollectListActivity.class);
        // The same holds in the my-collections list, which shows the shop collected above.
        assertFalse(rows(mine.listView1, 1).contains("元/人"));
    }

    /** Collects sh-1 from its page, as the user did before. */
    private static void collectShop() {
        ContentActivity page = start(ContentActivity.class, new Intent().putExtra("ID", "sh-1"));
        until(() -> page.txtShopName.getText().length() > 0);
        click(page, R.id.btnCollect);
        until(() -> "收藏成功".equals(content()));
        page.finish();
    }
}
