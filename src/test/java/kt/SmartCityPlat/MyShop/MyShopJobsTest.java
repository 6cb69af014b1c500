/*
 * Drives the shop owner's journeys against TestApplication.backend: applying for a shop, finding
 * it under the user's shops, opening it, posting to it, and closing shops and posts. Each test
 * starts from main(), which waits for two startup lookup tables to be filled. form() goes from a
 * bottom tab through login to a filled application and leaves only the ID number for the test to
 * type. Results are checked both on screen and in the backend's tables. A child screen's result is
 * handed back by hand with receiveResult, because Robolectric does not deliver it on its own.
 */
package kt.SmartCityPlat.MyShop;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.Map.ViewActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Shop.ContentActivity;
import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyShopJobsTest {
    /**
     * Builds and resumes the home screen, then waits until the local Shop dictionary has at least
     * one entry and the organisation query under the parent unit returns more than one row, so
     * later steps do not run against empty tables.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> new DictionaryDBHelper(main).QueryList("Shop").size() > 0 && new OrganiseUnitDBHelper(main)
                .QueryOrgSelectList(Application.ParentOrgID, Application.ParentOrgName, Application.ParentOrgLevel).size() > 1);
        return main;
    }

    /** Taps the row that shows the given name, then the dialog's "确定" title. */
    private static void choose(int list, String name) {
        // Uses the newest dialog, so it must run right after the click that opened the picker.
        Dialog d = ShadowDialog.getLatestDialog();
        AdapterView<?> rows = d.findViewById(list);
        // A row matches when its toString contains "name=" plus the name, so every matching row is
        // clicked; if none matches, the dialog is confirmed with nothing chosen.
        for (int i = 0; i < rows.getCount(); i++)
            if (rows.getAdapter().getItem(i).toString().contains("name=" + name)) rows.performItemClick(null, i, i);
        tap(d.getWindow().getDecorView(), "确定");
    }

    /** FB tab → 店铺申请 → login → the form, filled except for the ID number. */
    private static ApplyActivity form(MainActivity main) throws Exception {
        click(main, R.id.bottom003);
        click(main, R.id.btnDPSQ);
        // The 店铺申请 button opens LoginActivity first, and the form is the activity that the login
        // screen then starts.
        LoginActivity login = next(main, LoginActivity.class);
        login(login);
        ApplyActivity form = next(login, ApplyActivity.class);
        type(form, R.id.txtShopName, "北岸烧烤");
        type(form, R.id.txtShopKeeper, "测试用户");
        type(form, R.id.txtTelephone, "13800000000");
        type(form, R.id.txtAvgCost, "30");
        type(form, R.id.txtBusinessHours, "17:00-24:00");
        type(form, R.id.txtIntroduce, "炭火烧烤");
        // The shop type is chosen from a list dialog and the small type from a grid dialog, both
        // through choose().
        click(form, R.id.txtShopType);
        choose(R.id.listView1, "餐饮美食");
        click(form, R.id.txtShopSmallType);
        choose(R.id.GridView1, "火锅");
        click(form, R.id.edOrgName);
        // The unit is picked on a separate list screen, and that screen's result code and data are
        // then handed to the form with receiveResult.
        kt.SmartCityPlat.Organization.ListActivity orgs = next(form, kt.SmartCityPlat.Organization.ListActivity.class);
        ListView units = orgs.findViewById(R.id.listOrgView);
        // Every row whose text contains 东湖农场 is clicked.
        for (int i = 0; i < units.getCount(); i++)
            if (units.getAdapter().getItem(i).toString().contains("东湖农场")) units.performItemClick(null, i, i);
        shadowOf(form).receiveResult(orgs.getIntent(), shadowOf(orgs).getResultCode(), shadowOf(orgs).getResultIntent());
        click(form, R.id.btnMap);
        ViewActivity map = next(form, ViewActivity.class);
        // The marker position is what the form sends; the first test expects Latitude 47.35 back
        // from the backend.
        map.Marker(new LatLng(47.35, 132.5));
        click(map, R.id.btnAdd);
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        return form;
    }

    @Test
    public void applyForAShopThenItShowsInMyShopsAndOpensWithItsPosts() throws Exception {
        MainActivity main = main();
        ApplyActivity form = form(main);
        // The form accepts this ID number; the second test types one that differs only in its last
        // four characters, and that one is refused.
        type(form, R.id.txtISDN, "23000019900101103X");
        click(form, R.id.btnPhote);
        // photo holds what pickPhoto returns for the first picture, and it is compared with a
        // stored image path below.
        String photo = pickPhoto(form);
        click(form, R.id.btnShopPhote);
        pickPhoto(form);
        click(form, R.id.btnShopAdd);
        // content() is expected to show the success message once the upload is done.
        until(() -> "添加完成，等待管理员审核".equals(content()));
        // The new shop is read as row 0 of the shops table.
        Map<String, Object> shop = TestApplication.backend.table("shops").get(0);
        assertEquals("北岸烧烤", shop.get("ShopName"));
        // Six fields are joined with slashes so that one assertion shows them all: type SH01,
        // small type SH0101, unit 160201, AuditStatus 1, creator u-1 and the typed ID number.
        assertEquals("SH01/SH0101/160201/1/u-1/23000019900101103X", shop.get("ShopType") + "/" + shop.get("ShopSmallType") + "/"
                + shop.get("OrganiseUnitID") + "/" + shop.get("AuditStatus") + "/" + shop.get("CreatedBy") + "/" + shop.get("ISDN"));
        assertEquals(47.35, Double.parseDouble(shop.get("Latitude").toString()), 1e-6);
        // Two photos were picked, and the first one is expected in the second-to-last images row,
        // under a folder named by MainPicCode.
        assertEquals("/Upload/" + shop.get("MainPicCode") + "/" + photo, TestApplication.backend.table("images").get(TestApplication.backend.table("images").size() - 2).get("Path"));
        // Confirming the alert is what leaves the form finishing.
        confirm();
        assertTrue(form.isFinishing());

        click(main, R.id.bottom005);
        click(main, R.id.btnMyShop);
        // The list is expected to hold two shops, with the new one at position 0.
        ListActivity mine = next(main, ListActivity.class);
        until(() -> mine.MyShopList.getCount() == 2);
        // getView with a null convertView builds a fresh row from the adapter's current data,
        // without waiting for a layout pass.
        View row = mine.MyShopList.getAdapter().getView(0, null, mine.MyShopList);
        assertTrue(texts(row).startsWith("北岸烧烤\n30元/人"));
        // The row's icon is checked by the resource it was created from; the third test expects
        // sh004 here once the shop is closed.
        assertEquals(R.mipmap.sh001, shadowOf(((android.widget.ImageView) row.findViewById(R.id.btnActivity)).getDrawable()).getCreatedFromResId());

        mine.MyShopList.performItemClick(row, 0, 0);
        ContentActivity page = next(mine, ContentActivity.class);
        until(() -> texts(page.findViewById(R.id.txtShopName)).equals("北岸烧烤\n"));

        // The same row's icon opens the shop's post list, which gets the shop name as an extra.
        row.findViewById(R.id.btnActivity).performClick();
        kt.SmartCityPlat.ShopActivity.ListActivity posts = next(mine, kt.SmartCityPlat.ShopActivity.ListActivity.class);
        assertEquals("北岸烧烤", posts.getIntent().getStringExtra("ShopName"));
        click(posts, R.id.btnShopActivityNew);
        kt.SmartCityPlat.ShopActivity.ContentActivity post = next(posts, kt.SmartCityPlat.ShopActivity.ContentActivity.class);
        type(post, R.id.txtActivityContent, "开业前三天啤酒免费");
        click(post, R.id.btnPhote);
        pickPhoto(post);
        click(post, R.id.btnShopAdd);
        until(() -> "添加完成，等待管理员审核".equals(content()));
        confirm();
        // Hands the post screen's result code back to the list with no data, after which the list
        // is expected to show the new post.
        shadowOf(posts).receiveResult(post.getIntent(), shadowOf(post).getResultCode(), null);
        until(() -> texts(posts.findViewById(R.id.MyShopActivityList)).contains("开业前三天啤酒免费"));
    }

    @Test
    public void anInvalidIdNumberIsRefused() throws Exception {
        ApplyActivity form = form(main());
        type(form, R.id.txtISDN, "230000199001011234");
        // Counting before the tap lets the check hold whatever rows the backend was seeded with.
        int shops = TestApplication.backend.table("shops").size();
        click(form, R.id.btnShopAdd);
        // The refusal is expected straight after the tap, as a message ending in a newline.
        assertEquals("请检查身份证号码是否正确\n", content());
        assertEquals(shops, TestApplication.backend.table("shops").size());
    }

    /** sh-1's average cost is text, not a number: its row shows no cost; then the shop and its post are closed. */
    @Test
    public void myShopsCloseAndTheirPostsTakenDown() {
        // Changes the seeded shop before any screen loads it, so the list is built from the text
        // value.
        TestApplication.backend.table("shops").get(0).put("AvgCost", "面议");
        // Logs in first so that the user's shop list opens; this user owns exactly one shop.
        login(start(LoginActivity.class, new Intent()));
        MainActivity main = main();
        click(main, R.id.bottom005);
        click(main, R.id.btnMyShop);
        ListActivity mine = next(main, ListActivity.class);
        until(() -> mine.MyShopList.getCount() == 1);
        View row = mine.MyShopList.getAdapter().getView(0, null, mine.MyShopList);
        assertTrue(texts(row).startsWith("东湖火锅店") && !texts(row).contains("元/人"));

        row.findViewById(R.id.btnActivity).performClick();
        kt.SmartCityPlat.ShopActivity.ListActivity posts = next(mine, kt.SmartCityPlat.ShopActivity.ListActivity.class);
        ListView list = posts.findViewById(R.id.MyShopActivityList);
        until(() -> list.getCount() == 1);
        assertTrue(texts(list).contains("五一期间全场八折"));
        // Closing takes three steps here: tap btnClose, tick the row's cb, then submit and
        // confirm.
        click(posts, R.id.btnClose);
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb).performClick();
        click(posts, R.id.btnSubmit);
        confirm();
        List<Map<String, Object>> acts = TestApplication.backend.table("shopActivities");
        // A taken-down post has ActivityStatus equal to the string "2"; the shop is checked the
        // same way below through ShopStatus.
        until(() -> "2".equals(acts.get(0).get("ActivityStatus")));

        click(mine, R.id.btnClose);
        mine.MyShopList.getAdapter().getView(0, null, mine.MyShopList).findViewById(R.id.cb).performClick();
        click(mine, R.id.btnSubmit);
        confirm();
        until(() -> "2".equals(TestApplication.backend.table("shops").get(0).get("ShopStatus")));
        // The row is rebuilt from the adapter on every check, so the wait sees the icon change as
        // soon as the adapter's data does.
        until(() -> shadowOf(((android.widget.ImageView) mine.MyShopList.getAdapter().getView(0, null, mine.MyShopList)
                .findViewById(R.id.btnActivity)).getDrawable()).getCreatedFromResId() == R.mipmap.sh004);
        // A closed shop's row still starts a screen carrying its ID.
        mine.MyShopList.performItemClick(null, 0, 0);
        assertEquals("sh-1", shadowOf(mine).getNextStartedActivity().getStringExtra("ID"));
    }
}
