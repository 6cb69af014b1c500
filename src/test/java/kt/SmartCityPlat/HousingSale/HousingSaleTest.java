package kt.SmartCityPlat.HousingSale;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.*;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Map.ViewActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HousingSaleTest {
    private final List<Map<String, Object>> housing = TestApplication.backend.table("housing");

    @Test
    public void browseToRentOrBuyWithFiltersAndTheSwitchThenDialAndMap() {
        housing.add(new LinkedHashMap<String, Object>(housing.get(0)) {{ put("ID", "h-3"); put("Title", "西岭三室出租"); put("Rooms", "R3"); put("Total", "1600"); }});
        MainActivity main = main();
        click(main, R.id.btnHousingSale);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> lv.getCount() == 2 && rows(lv).contains("800元") && rows(lv).contains("1600元"));
        filter(list, R.id.rlJiaWei, "500-1000元");
        until(() -> lv.getCount() == 1 && rows(lv).contains("东湖小区两室出租"));
        filter(list, R.id.rlJiaWei, "不限");
        filter(list, R.id.rlHuXing, "3室");
        until(() -> lv.getCount() == 1 && rows(lv).contains("西岭三室出租"));
        click(list, R.id.btnRecord);
        assertEquals("房屋出售", ((TextView) list.findViewById(R.id.txtMainTitle)).getText().toString());
        until(() -> lv.getCount() == 1 && rows(lv).contains("西岭三室出售") && rows(lv).contains("35万元"));
        lv.performItemClick(null, 0, 0);
        ContentActivity house = next(list, ContentActivity.class);
        until(() -> shown(house).contains("13900000000"));
        assertTrue(shown(house), shown(house).contains("房屋出售") && shown(house).contains("35万元") && shown(house).contains("户型：3室2厅1卫"));
        click(house, R.id.btnPhone);
        confirm();
        assertEquals("tel:13900000000", shadowOf(house).getNextStartedActivity().getDataString());
        click(house, R.id.txtAddress);
        Intent map = shadowOf(house).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(47.30f, map.getFloatExtra("Lat", 0), 1e-4);
        assertEquals(132.75f, map.getFloatExtra("Lng", 0), 1e-4);
    }

    @Test
    public void publishASaleWithPhotosAndPlaceThatThenShowsEverywhere() throws Exception {
        MainActivity main = main();
        click(main, R.id.bottom003);
        click(main, R.id.btnFW);
        DetailActivity form = login(next(main, LoginActivity.class), DetailActivity.class);
        pick(form, R.id.txtTradeType, "出售");
        type(form, R.id.edTitle, "北岸两室出售");
        type(form, R.id.edCommunityName, "北岸小区");
        place(form);
        type(form, R.id.edGFA, "88");
        pick(form, R.id.txtRoomsPT, "2室", "1厅", "1卫");
        pick(form, R.id.txtFaceName, "南北");
        pick(form, R.id.txtFloorName, "2层", "6层");
        type(form, R.id.edTotal, "48");
        type(form, R.id.edContact, "测试用户");
        type(form, R.id.edPhone, "13800000000");
        photos(form, 64, 48);
        click(form, R.id.btnAdd);
        until(() -> "系统提示".equals(alert()));
        assertEquals("北岸两室出售", housing.get(0).get("Title"));
        assertEquals("2", housing.get(0).get("TradeType"));
        confirm();
        assertTrue(form.isFinishing());

        click(main, R.id.bottom001);
        click(main, R.id.btnHousingSale);
        ListActivity list = next(main, ListActivity.class);
        click(list, R.id.btnRecord);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("北岸两室出售") && rows(lv).contains("48万元"));
        ImageView img = lv.getAdapter().getView(0, null, lv).findViewById(R.id.listImg);
        until(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 64);
        lv.performItemClick(null, 0, 0);
        ContentActivity house = next(list, ContentActivity.class);
        until(() -> shown(house).contains("48万元") && shown(house).contains("户型：2室1厅1卫"));
        assertEquals(2, ((SlideShowView) house.findViewById(R.id.slideshowView)).getAdapter().getCount());

        click(main, R.id.bottom005);
        click(main, R.id.btnMyHousingSale);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView my = mine.findViewById(R.id.listView1);
        until(() -> rows(my).contains("北岸两室出售"));
        assertTrue(rows(my), rows(my).contains("48万元") && rows(my).contains("800元"));
    }

    @Test
    public void myHousingCloseSeveral() {
        Map<String, Object> h3 = new LinkedHashMap<String, Object>(housing.get(1)) {{ put("ID", "h-3"); put("CreatedBy", "u-1"); }};
        housing.add(h3);
        MainActivity main = main();
        click(main, R.id.bottom005);
        click(main, R.id.head);
        loggedIn(main);
        click(main, R.id.btnMyHousingSale);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView lv = mine.findViewById(R.id.listView1);
        until(() -> lv.getCount() == 2);
        assertTrue(rows(lv), rows(lv).contains("800元") && rows(lv).contains("35万元"));
        click(mine, R.id.btnClose);
        for (int i = 0; i < 2; i++) lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb).performClick();
        click(mine, R.id.btnSubmit);
        confirm();
        until(() -> mine.findViewById(R.id.btnClose).getVisibility() == View.VISIBLE && lv.getCount() == 2);
        assertEquals("2", housing.get(0).get("State"));
        assertEquals("2", h3.get("State"));
        assertEquals("1", housing.get(1).get("State"));
        ImageView audit = lv.getAdapter().getView(1, null, lv).findViewById(R.id.imgAudit);
        assertEquals(R.mipmap.sh004, shadowOf(audit.getDrawable()).getCreatedFromResId());
    }

    /** Picks the device's position on the map screen and hands its result back to the form. */
    private static void place(Activity form) {
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.25);
        fix.setLongitude(132.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(form.getSystemService(LocationManager.class)).simulateLocation(fix);
        click(form, R.id.edAddress);
        ViewActivity map = next(form, ViewActivity.class);
        until(() -> map.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE);
        click(map, R.id.btnAdd);
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("47.250000,132.600000", ((TextView) form.findViewById(R.id.edAddress)).getText().toString());
    }

    /** Chooses PNG files of the given widths, as the photo picker returns them. */
    private static void photos(Activity form, int... widths) throws Exception {
        click(form, R.id.btnPhote);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotePickerViewActivity.class.getName(), picker.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        for (int w : widths) {
            File f = new File(form.getCacheDir(), w + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(w, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        shadowOf(form).receiveResult(picker, 1, new Intent().putExtra("filePaths", String.join("δ", paths)));
    }

    /** The launcher with the dictionary cached, at a fresh process's org (earlier tests in this JVM may have logged in). */
    private static MainActivity main() {
        Application.OrgID = Application.ParentOrgID;
        Application.OrgLevel = Application.ParentOrgLevel;
        Application.OrgName = Application.ParentOrgName;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        until(() -> new DictionaryDBHelper(main).QueryList("Rooms").size() > 0);
        return main;
    }

    /** Logs in as 13800000000; returns the screen the login screen then opens for its Code, or null when it only returns. */
    private static <T extends Activity> T login(LoginActivity login, Class<T> then) {
        type(login, R.id.edLoginPhone, "13800000000");
        type(login, R.id.edLoginPwd, "123456");
        click(login, R.id.btnLogin);
        until(() -> then == null ? login.isFinishing() : shadowOf(login).peekNextStartedActivity() != null);
        return then == null ? null : next(login, then);
    }

    /** Logs in on the login screen the caller started for a result, and hands the caller that result. */
    private static void loggedIn(Activity caller) {
        LoginActivity login = next(caller, LoginActivity.class);
        login(login, null);
        shadowOf(caller).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
    }

    /** Opens a form picker, taps each named row in whichever of its lists has it, and confirms. */
    private static void pick(Activity form, int label, String... names) {
        click(form, label);
        Dialog d = ShadowDialog.getLatestDialog();
        for (String name : names) {
            AbsListView lv = null;
            for (int id : new int[]{R.id.listView3, R.id.listView2, R.id.listView1}) {
                AbsListView l = d.findViewById(id);
                if (l.getAdapter() != null && indexOf(l.getAdapter(), name) >= 0) lv = l;
            }
            lv.performItemClick(null, indexOf(lv.getAdapter(), name), 0);
        }
        tap(d.getWindow().getDecorView(), "确定");
    }

    private static void filter(Activity list, int tab, String name) {
        click(list, tab);
        ListView sort = (ListView) ((ViewGroup) list.findViewById(R.id.listSort)).getChildAt(0);
        sort.performItemClick(null, indexOf(sort.getAdapter(), name), 0);
    }

    private static void confirm() { ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); }

    private static int indexOf(Adapter a, String name) {
        for (int i = 0; i < a.getCount(); i++) if (name.equals(((Map<?, ?>) a.getItem(i)).get("name"))) return i;
        return -1;
    }

    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String shown(Activity a) { return texts(a.getWindow().getDecorView()); }

    private static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) sb.append(texts(lv.getAdapter().getView(i, null, lv)));
        return sb.toString();
    }
}
