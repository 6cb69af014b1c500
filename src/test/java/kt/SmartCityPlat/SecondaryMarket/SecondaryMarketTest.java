package kt.SmartCityPlat.SecondaryMarket;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.*;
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
public class SecondaryMarketTest {
    private final List<Map<String, Object>> items = TestApplication.backend.table("secondhand");

    @Test
    public void browseWithFiltersThenDetailDialAndMap() {
        MainActivity main = main();
        click(main, R.id.btnBuy);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> lv.getCount() == 2 && rows(lv).contains("1200.00元") && rows(lv).contains("价格面议"));
        filter(list, R.id.rlType, "农机具");
        until(() -> lv.getCount() == 1 && rows(lv).contains("旧播种机"));
        filter(list, R.id.rlType, "不限");
        filter(list, R.id.rlQuanBu, "西岭农场");
        until(() -> lv.getCount() == 1 && rows(lv).contains("九成新冰箱"));
        filter(list, R.id.rlQuanBu, "不限");
        filter(list, R.id.rlXinZi, "面议");
        until(() -> lv.getCount() == 1 && rows(lv).contains("旧播种机"));
        lv.performItemClick(null, 0, 0);
        ContentActivity unplaced = next(list, ContentActivity.class);
        until(() -> shown(unplaced).contains("农机具"));
        click(unplaced, R.id.txtAddress);
        assertNull("no place, no map", shadowOf(unplaced).getNextStartedActivity());
        filter(list, R.id.rlXinZi, "不限");
        until(() -> lv.getCount() == 2);
        lv.performItemClick(null, 0, 0);
        ContentActivity item = next(list, ContentActivity.class);
        until(() -> shown(item).contains("李小梅"));
        assertTrue(shown(item), shown(item).contains("1200.00元") && shown(item).contains("2600元") && shown(item).contains("家用电器"));
        assertEquals(View.VISIBLE, item.findViewById(R.id.img1).getVisibility());
        click(item, R.id.btnPhone);
        confirm();
        assertEquals("tel:13900000000", shadowOf(item).getNextStartedActivity().getDataString());
        click(item, R.id.txtAddress);
        Intent map = shadowOf(item).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(132.75f, map.getFloatExtra("Lng", 0), 1e-4);
    }

    @Test
    public void likeThroughLoginThenUnlikeAndComment() {
        MainActivity main = main();
        click(main, R.id.btnBuy);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("九成新冰箱"));
        lv.performItemClick(null, 0, 0);
        ContentActivity item = next(list, ContentActivity.class);
        until(() -> shown(item).contains("点赞  0"));
        click(item, R.id.btnCliked);
        loggedIn(item);
        until(() -> !kt.Base.Dialog.LoadingDialog.isShow());
        click(item, R.id.btnCliked);
        until(() -> "点赞成功".equals(content()));
        assertEquals("u-1", TestApplication.backend.table("likes").get(0).get("UserID"));
        confirm();
        assertEquals(R.mipmap.bs091, shadowOf(((ImageView) item.findViewById(R.id.imgCliked)).getDrawable()).getCreatedFromResId());
        click(item, R.id.btnCliked);
        until(() -> "取消点赞成功".equals(content()));
        assertTrue(TestApplication.backend.table("likes").isEmpty());
        confirm();
        assertEquals(R.mipmap.bs090, shadowOf(((ImageView) item.findViewById(R.id.imgCliked)).getDrawable()).getCreatedFromResId());

        click(item, R.id.btnComment);
        kt.SmartCityPlat.SecondaryMarketComment.DetailActivity comment = next(item, kt.SmartCityPlat.SecondaryMarketComment.DetailActivity.class);
        assertTrue(shown(comment).contains("九成新冰箱"));
        type(comment, R.id.txtCommentContent, "还在吗？");
        click(comment, R.id.btnAdd);
        until(() -> "发送成功，等待管理员审核".equals(content()));
        confirm();
        assertTrue(comment.isFinishing());
        lv.performItemClick(null, 0, 0);
        ContentActivity again = next(list, ContentActivity.class);
        until(() -> shown(again).contains("还在吗？") && shown(again).contains("评论(2)"));
    }

    @Test
    public void publishWithPhotosThatThenShowsInTheListTheDetailAndMyItems() throws Exception {
        MainActivity main = main();
        click(main, R.id.btnBuy);
        ListActivity list = next(main, ListActivity.class);
        click(list, R.id.btnNew);
        DetailActivity form = login(next(list, LoginActivity.class), DetailActivity.class);
        type(form, R.id.edTitle, "八成新洗衣机");
        click(form, R.id.txtCommodityTypeName);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        types.performItemClick(null, indexOf(types.getAdapter(), "家用电器"), 0);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(form, R.id.edOriginalPrice, "1800");
        type(form, R.id.edPrice, "600");
        place(form);
        type(form, R.id.edPhone, "13800000000");
        photos(form, 3);
        click(form, R.id.btnAdd);
        until(() -> "系统提示".equals(alert()));
        assertEquals("八成新洗衣机", items.get(0).get("Title"));
        assertEquals("47.25", items.get(0).get("latitude"));
        confirm();
        assertTrue(form.isFinishing());

        click(main, R.id.btnBuy);
        ListActivity fresh = next(main, ListActivity.class);
        ListView lv = fresh.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("八成新洗衣机") && rows(lv).contains("600元"));
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.img3).getVisibility());
        lv.performItemClick(null, 0, 0);
        ContentActivity item = next(fresh, ContentActivity.class);
        until(() -> shown(item).contains("八成新洗衣机") && shown(item).contains("测试用户"));
        assertEquals(View.VISIBLE, item.findViewById(R.id.img3).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.img4).getVisibility());

        click(main, R.id.bottom005);
        click(main, R.id.btnMySecondaryMarket);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView my = mine.findViewById(R.id.listView1);
        until(() -> rows(my).contains("八成新洗衣机") && rows(my).contains("旧播种机"));
        assertEquals(R.mipmap.sh001, badge(my, 0));
    }

    @Test
    public void myItemsShowTheirAuditStateAndCloseSeveral() {
        Map<String, Object> s3 = new LinkedHashMap<String, Object>(items.get(0)) {{ put("ID", "s-3"); put("UserID", "u-1"); put("IsExamine", "2"); }};
        items.add(s3);
        MainActivity main = main();
        click(main, R.id.bottom005);
        click(main, R.id.head);
        loggedIn(main);
        click(main, R.id.btnMySecondaryMarket);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView lv = mine.findViewById(R.id.listView1);
        until(() -> lv.getCount() == 2);
        assertEquals(R.mipmap.sh003, badge(lv, 0));
        assertEquals(R.mipmap.sh002, badge(lv, 1));
        click(mine, R.id.btnClose);
        for (int i = 0; i < 2; i++) lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb).performClick();
        click(mine, R.id.btnSubmit);
        confirm();
        until(() -> mine.findViewById(R.id.btnClose).getVisibility() == View.VISIBLE && lv.getCount() == 2);
        assertEquals(R.mipmap.sh004, badge(lv, 0));
        assertEquals(R.mipmap.sh004, badge(lv, 1));
        assertEquals("2", s3.get("State"));
        assertEquals("1", items.get(0).get("State"));
    }

    private static int badge(ListView lv, int row) {
        return shadowOf(((ImageView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.imgAudit)).getDrawable()).getCreatedFromResId();
    }

    private static String content() {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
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
    }

    /** Chooses n PNG files, as the photo picker returns them. */
    private static void photos(Activity form, int n) throws Exception {
        click(form, R.id.btnPhote);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotePickerViewActivity.class.getName(), picker.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(form.getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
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
        until(() -> new DictionaryDBHelper(main).QueryList("SecondaryMarket").size() > 0);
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

    private static void filter(Activity list, int tab, String name) {
        click(list, tab);
        ListView sort = (ListView) ((ViewGroup) list.findViewById(R.id.listSort)).getChildAt(0);
        sort.performItemClick(null, indexOf(sort.getAdapter(), name), 0);
    }

    private static void confirm() { ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); }

    private static int indexOf(Adapter a, String name) {
        for (int i = 0; i < a.getCount(); i++) if (name.equals(((Map<?, ?>) a.getItem(i)).get("name"))) return i;
        throw new AssertionError("no row " + name);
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
