/*
 * Drives the housing screens end to end against the backend's housing table. The tests browse
 * rentals and sales with price and room filters, use the rent/sale switch, and check the detail
 * screen's dial and map actions. They publish a sale with a place and photos, including a failed
 * offline submit, and close several of the user's own listings. The private helpers at the end
 * fill the form's picker dialogs, the location and the photo files. The table is the same list the
 * app reads and writes, so the tests inspect it to check what was saved.
 */
package kt.SmartCityPlat.HousingSale;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.*;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HousingSaleTest {
    /**
     * The backend's live table: rows added here are served to the app, and rows the app saves show
     * up here.
     */
    private final List<Map<String, Object>> housing = TestApplication.backend.table("housing");

    @Test
    public void browseToRentOrBuyWithFiltersAndTheSwitchThenDialAndMap() {
        // Copies row 0 under a new ID with title 西岭三室出租, room code R3 and total 1600, giving a
        // second rental. The double-brace subclass only fills in the copy.
        housing.add(new LinkedHashMap<String, Object>(housing.get(0)) {{ put("ID", "h-3"); put("Title", "西岭三室出租"); put("Rooms", "R3"); put("Total", "1600"); }});
        // main waits until the Rooms dictionary is stored in the local database before any screen
        // is opened.
        MainActivity main = main("Rooms");
        click(main, R.id.btnHousingSale);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        // Both rentals must be listed, at 800元 and at 1600元.
        until(() -> lv.getCount() == 2 && rows(lv).contains("800元") && rows(lv).contains("1600元"));
        // The 500-1000元 band keeps only the 800元 rental, 东湖小区两室出租.
        filter(list, R.id.rlJiaWei, "500-1000元");
        until(() -> lv.getCount() == 1 && rows(lv).contains("东湖小区两室出租"));
        // Price is reset to 不限 before the room filter so the two filters do not combine, and 3室
        // then matches only the added R3 row.
        filter(list, R.id.rlJiaWei, "不限");
        filter(list, R.id.rlHuXing, "3室");
        until(() -> lv.getCount() == 1 && rows(lv).contains("西岭三室出租"));
        // btnRecord switches to sales: the title becomes 房屋出售 and only the one sale, priced in 万元,
        // is listed.
        click(list, R.id.btnRecord);
        assertEquals("房屋出售", ((TextView) list.findViewById(R.id.txtMainTitle)).getText().toString());
        until(() -> lv.getCount() == 1 && rows(lv).contains("西岭三室出售") && rows(lv).contains("35万元"));
        list.setBtnRecord_Click(null); // back to rent, and a second tap before that list comes:
        list.setBtnRecord_Click(null); // sale again, so only the sale list may show
        // A fixed wait is used instead of a condition, because the expected state already holds
        // before the reloads answer. Only elapsed time shows that a late rent answer does not
        // replace the sale list.
        long tapped = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - tapped > 1500); // both reloads have answered
        assertTrue(rows(lv), lv.getCount() == 1 && rows(lv).contains("35万元"));
        lv.performItemClick(null, 0, 0);
        ContentActivity house = next(list, ContentActivity.class);
        // The detail screen loads asynchronously, and the contact number appearing marks it as
        // loaded.
        until(() -> shown(house).contains("13900000000"));
        assertTrue(shown(house), shown(house).contains("房屋出售") && shown(house).contains("35万元") && shown(house).contains("户型：3室2厅1卫"));
        click(house, R.id.btnPhone);
        confirm();
        assertEquals("tel:13900000000", shadowOf(house).getNextStartedActivity().getDataString());
        click(house, R.id.txtAddress);
        Intent map = shadowOf(house).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the listing's coordinates as float extras Lat and Lng, compared
        // within 1e-4.
        assertEquals(47.30f, map.getFloatExtra("Lat", 0), 1e-4);
        assertEquals(132.75f, map.getFloatExtra("Lng", 0), 1e-4);
    }

    @Test
    public void publishASaleWithPhotosAndPlaceThatThenShowsEverywhere() throws Exception {
        MainActivity main = main("Rooms");
        // Publishing starts from the bottom003 tab. While logged out, the app first opens
        // LoginActivity, and login then opens DetailActivity.
        click(main, R.id.bottom003);
        click(main, R.id.btnFW);
        DetailActivity form = login(next(main, LoginActivity.class), DetailActivity.class);
        // 出售 is chosen, then the picker is reopened and 出租 tapped but cancelled. The later
        // TradeType check of "2" shows the cancelled pick was not kept.
        pick(form, R.id.txtTradeType, "出售");
        click(form, R.id.txtTradeType);
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        kinds.performItemClick(null, indexOf(kinds.getAdapter(), "出租"), 0);
        ShadowDialog.getLatestDialog().cancel(); // closed without 确定: the listing stays 出售
        type(form, R.id.edTitle, "北岸两室出售");
        type(form, R.id.edCommunityName, "北岸小区");
        place(form);
        type(form, R.id.edGFA, "88");
        // One pick fills the room picker's three lists, because the helper finds each name in
        // whichever list holds it.
        pick(form, R.id.txtRoomsPT, "2室", "1厅", "1卫");
        pick(form, R.id.txtFaceName, "南北");
        pick(form, R.id.txtFloorName, "2层", "6层");
        type(form, R.id.edTotal, "48");
        type(form, R.id.edContact, "测试用户");
        type(form, R.id.edPhone, "13800000000");
        // Two photos give the detail slideshow two pages, and the width of 64 lets the list image
        // be recognised later.
        photos(form, 64, 48);
        // The first submit runs offline and must end with the 异常 alert. That alert is then
        // dismissed and the same form is submitted again online.
        offline(() -> { // no server answers: the network is down
            click(form, R.id.btnAdd);
            until(() -> "异常".equals(alert()));
            return null;
        });
        ShadowDialog.getLatestDialog().dismiss();
        click(form, R.id.btnAdd);
        until(() -> "系统提示".equals(alert()));
        // The new listing is inserted at the head of the table, and the form saved 出售 as TradeType
        // "2".
        assertEquals("北岸两室出售", housing.get(0).get("Title"));
        assertEquals("2", housing.get(0).get("TradeType"));
        confirm();
        // Confirming the success alert finishes the form.
        assertTrue(form.isFinishing());

        click(main, R.id.bottom001);
        click(main, R.id.btnHousingSale);
        ListActivity list = next(main, ListActivity.class);
        click(list, R.id.btnRecord);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("北岸两室出售") && rows(lv).contains("48万元"));
        // Builds row 0's view to read its image, and waits for a bitmap 64 pixels wide, the first
        // photo uploaded.
        ImageView img = lv.getAdapter().getView(0, null, lv).findViewById(R.id.listImg);
        until(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 64);
        lv.performItemClick(null, 0, 0);
        ContentActivity house = next(list, ContentActivity.class);
        until(() -> shown(house).contains("48万元") && shown(house).contains("户型：2室1厅1卫"));
        // Both uploaded photos reach the detail slideshow.
        assertEquals(2, ((SlideShowView) house.findViewById(R.id.slideshowView)).getAdapter().getCount());

        click(main, R.id.bottom005);
        click(main, R.id.btnMyHousingSale);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView my = mine.findViewById(R.id.listView1);
        until(() -> rows(my).contains("北岸两室出售"));
        // My listings show the new sale next to the earlier 800元 rental, so both trade types are
        // listed together.
        assertTrue(rows(my), rows(my).contains("48万元") && rows(my).contains("800元"));
    }

    @Test
    public void myHousingCloseSeveral() {
        // Copies row 1 under a new ID with CreatedBy u-1, so that the user's list holds two rows,
        // as asserted below.
        Map<String, Object> h3 = new LinkedHashMap<String, Object>(housing.get(1)) {{ put("ID", "h-3"); put("CreatedBy", "u-1"); }};
        housing.add(h3);
        MainActivity main = main("Rooms");
        click(main, R.id.bottom005);
        // Tapping the head while logged out starts login for a result, and loggedIn completes the
        // login and hands the result back.
        click(main, R.id.head);
        loggedIn(main);
        click(main, R.id.btnMyHousingSale);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView lv = mine.findViewById(R.id.listView1);
        until(() -> lv.getCount() == 2);
        assertTrue(rows(lv), rows(lv).contains("800元") && rows(lv).contains("35万元"));
        // btnClose turns on selection, and both rows are then ticked through their checkbox views.
        click(mine, R.id.btnClose);
        for (int i = 0; i < 2; i++) lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb).performClick();
        pull(mine.findViewById(R.id.refreshLayout), -400); // page 2 is empty: the ticks stay
        click(mine, R.id.btnSubmit);
        confirm();
        // Once confirmed, selection ends, so btnClose shows again, and the list reloads to the
        // same two rows.
        until(() -> mine.findViewById(R.id.btnClose).getVisibility() == View.VISIBLE && lv.getCount() == 2);
        // Both of the user's rows now have State "2", while row 1, which is not in the user's
        // list, keeps "1".
        assertEquals("2", housing.get(0).get("State"));
        assertEquals("2", h3.get("State"));
        assertEquals("1", housing.get(1).get("State"));
        ImageView audit = lv.getAdapter().getView(1, null, lv).findViewById(R.id.imgAudit);
        // The second row's audit image is drawn from sh004.
        assertEquals(R.mipmap.sh004, shadowOf(audit.getDrawable()).getCreatedFromResId());
    }

    /** Picks the device's position on the map screen, as Jobs.place does, and checks that the form shows it. */
    private static void place(Activity form) {
        Jobs.place(form);
        // The address field shows latitude and longitude to six decimals, from the fix 47.25,
        // 132.6 that Jobs.place simulates.
        assertEquals("47.250000,132.600000", ((TextView) form.findViewById(R.id.edAddress)).getText().toString());
    }

    /** Chooses PNG files of the given widths, as the photo picker returns them. */
    private static void photos(Activity form, int... widths) throws Exception {
        click(form, R.id.btnPhote);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotePickerViewActivity.class.getName(), picker.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        for (int w : widths) {
            // Each file is named after its width and stored in the cache dir, and every image is
            // 32 pixels high.
            File f = new File(form.getCacheDir(), w + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(w, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        // The picker's answer is result code 1, with the file paths joined by δ in a single
        // filePaths extra.
        shadowOf(form).receiveResult(picker, 1, new Intent().putExtra("filePaths", String.join("δ", paths)));
    }

    /** Opens a form picker, taps each named row in whichever of its lists has it, and confirms. */
    private static void pick(Activity form, int label, String... names) {
        click(form, label);
        Dialog d = ShadowDialog.getLatestDialog();
        for (String name : names) {
            AbsListView lv = null;
            // Lists are scanned from listView3 to listView1, and a later match replaces an earlier
            // one. So a name found in several lists is taken from the last list scanned that holds
            // it, listView1 first of all.
            for (int id : new int[]{R.id.listView3, R.id.listView2, R.id.listView1}) {
                AbsListView l = d.findViewById(id);
                // A list with no adapter is skipped.
                if (l.getAdapter() != null && indexOf(l.getAdapter(), name) >= 0) lv = l;
            }
            lv.performItemClick(null, indexOf(lv.getAdapter(), name), 0);
        }
        // The 确定 button is found by its text anywhere in the dialog's window.
        tap(d.getWindow().getDecorView(), "确定");
    }

    /** Unlike Jobs.indexOf, -1 when there is no such row: pick looks for the name in each of the dialog's lists. */
    private static int indexOf(Adapter a, String name) {
        // Rows are maps and are matched on their "name" entry.
        for (int i = 0; i < a.getCount(); i++) if (name.equals(((Map<?, ?>) a.getItem(i)).get("name"))) return i;
        return -1;
    }
}
