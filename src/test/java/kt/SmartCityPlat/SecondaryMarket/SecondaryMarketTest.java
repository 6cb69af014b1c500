/*
 * Tests the second-hand market flows against the backend tables held by TestApplication. It covers
 * browsing with type, area, and price filters; the detail screen's dial and map links; liking and
 * commenting after login; publishing an item with photos; and closing items in the user's own
 * list. items is the "secondhand" table list, so tests add rows before the screens load and read
 * rows after saves. Each flow starts from main("SecondaryMarket") and moves between screens with
 * next(). The helpers read audit badges, read the content of the showing SweetAlertDialog, and
 * supply the photo picker's result.
 */
package kt.SmartCityPlat.SecondaryMarket;

import static kt.SmartCityPlat.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.*;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondaryMarketTest {
    /**
     * The same list the backend table returns, so rows added here reach the screens and saved
     * values can be read back here.
     */
    private final List<Map<String, Object>> items = TestApplication.backend.table("secondhand");

    @Test
    public void browseWithFiltersThenDetailDialAndMap() {
        for (int i = 0; i < 10; i++) // the fridge gets 11 pictures, for 9 slots
            TestApplication.backend.table("images").add(new HashMap<String, Object>() {{ put("Code", "img-s1"); put("Path", "/Upload/sample/pic.png"); }});
        MainActivity main = main("SecondaryMarket");
        click(main, R.id.btnBuy);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        // Two items, one with a price and one with a negotiable price.
        until(() -> lv.getCount() == 2 && rows(lv).contains("1200.00元") && rows(lv).contains("价格面议"));
        filter(list, R.id.rlType, "农机具");
        until(() -> lv.getCount() == 1 && rows(lv).contains("旧播种机"));
        // Each filter is set back to "不限" before the next one, so only one filter applies at a
        // time.
        filter(list, R.id.rlType, "不限");
        filter(list, R.id.rlQuanBu, "西岭农场");
        until(() -> lv.getCount() == 1 && rows(lv).contains("九成新冰箱"));
        filter(list, R.id.rlQuanBu, "不限");
        // The price range keeps the 1200.00 item.
        filter(list, R.id.rlXinZi, "1000-1500元");
        until(() -> lv.getCount() == 1 && rows(lv).contains("九成新冰箱"));
        // "面议" keeps only the item without a price.
        filter(list, R.id.rlXinZi, "面议");
        until(() -> lv.getCount() == 1 && rows(lv).contains("旧播种机"));
        // The list's click listener needs only the position, so a null view is passed.
        lv.performItemClick(null, 0, 0);
        ContentActivity unplaced = next(list, ContentActivity.class);
        until(() -> shown(unplaced).contains("农机具"));
        click(unplaced, R.id.txtAddress);
        // An item without a location opens nothing when its address is tapped.
        assertNull("no place, no map", shadowOf(unplaced).getNextStartedActivity());
        filter(list, R.id.rlXinZi, "不限");
        // Clearing the last filter brings back both items.
        until(() -> lv.getCount() == 2);
        lv.performItemClick(null, 0, 0);
        ContentActivity item = next(list, ContentActivity.class);
        until(() -> shown(item).contains("李小梅"));
        assertTrue(shown(item), shown(item).contains("1200.00元") && shown(item).contains("2600元") && shown(item).contains("家用电器"));
        // With 11 pictures, both the first and the ninth of the 9 slots are shown.
        assertEquals(View.VISIBLE, item.findViewById(R.id.img1).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.img9).getVisibility());
        click(item, R.id.btnPhone);
        // Dialling asks for confirmation first, then starts a tel: intent.
        confirm();
        assertEquals("tel:13900000000", shadowOf(item).getNextStartedActivity().getDataString());
        click(item, R.id.txtAddress);
        Intent map = shadowOf(item).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map receives the item's longitude as a float extra.
        assertEquals(132.75f, map.getFloatExtra("Lng", 0), 1e-4);
    }

    @Test
    public void likeThroughLoginThenUnlikeAndComment() {
        MainActivity main = main("SecondaryMarket");
        click(main, R.id.btnBuy);
        ListActivity list = next(main, ListActivity.class);
        ListView lv = list.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("九成新冰箱"));
        lv.performItemClick(null, 0, 0);
        ContentActivity item = next(list, ContentActivity.class);
        until(() -> shown(item).contains("点赞  0"));
        click(item, R.id.btnCliked);
        // The first tap sends an anonymous user to login; loggedIn completes it and comes back.
        loggedIn(item);
        until(() -> !kt.Base.Dialog.LoadingDialog.isShow());
        // The second tap, now logged in, records the like.
        click(item, R.id.btnCliked);
        until(() -> "点赞成功".equals(content()));
        // The like row stores the logged-in user's ID.
        assertEquals("u-1", TestApplication.backend.table("likes").get(0).get("UserID"));
        confirm();
        // The icon switches to bs091 when liked, and back to bs090 after unliking.
        assertEquals(R.mipmap.bs091, shadowOf(((ImageView) item.findViewById(R.id.imgCliked)).getDrawable()).getCreatedFromResId());
        click(item, R.id.btnCliked);
        until(() -> "取消点赞成功".equals(content()));
        assertTrue(TestApplication.backend.table("likes").isEmpty());
        confirm();
        assertEquals(R.mipmap.bs090, shadowOf(((ImageView) item.findViewById(R.id.imgCliked)).getDrawable()).getCreatedFromResId());

        click(item, R.id.btnComment);
        kt.SmartCityPlat.SecondaryMarketComment.DetailActivity comment = next(item, kt.SmartCityPlat.SecondaryMarketComment.DetailActivity.class);
        // The comment screen shows the item's title.
        assertTrue(shown(comment).contains("九成新冰箱"));
        type(comment, R.id.txtCommentContent, "还在吗？");
        click(comment, R.id.btnAdd);
        // The reply says the comment awaits review, yet the reopened detail shows it and a count
        // of 2.
        until(() -> "发送成功，等待管理员审核".equals(content()));
        confirm();
        assertTrue(comment.isFinishing());
        lv.performItemClick(null, 0, 0);
        ContentActivity again = next(list, ContentActivity.class);
        until(() -> shown(again).contains("还在吗？") && shown(again).contains("评论(2)"));
    }

    @Test
    public void publishWithPhotosThatThenShowsInTheListTheDetailAndMyItems() throws Exception {
        MainActivity main = main("SecondaryMarket");
        click(main, R.id.btnBuy);
        ListActivity list = next(main, ListActivity.class);
        click(list, R.id.btnNew);
        // Publishing requires login; login() returns the form that opens afterwards.
        DetailActivity form = login(next(list, LoginActivity.class), DetailActivity.class);
        type(form, R.id.edTitle, "八成新洗衣机");
        click(form, R.id.txtCommodityTypeName);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // Finds the row by its text, so the test does not depend on the order of types.
        types.performItemClick(null, indexOf(types.getAdapter(), "家用电器"), 0);
        // Confirms the type dialog by its button text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(form, R.id.edOriginalPrice, "1800");
        place(form);
        type(form, R.id.edPhone, "13800000000");
        // Three photos.
        photos(form, 3);
        click(form, R.id.btnAdd);
        until(() -> "系统提示".equals(alert()));
        assertEquals("八成新洗衣机", items.get(0).get("Title"));
        // The latitude is stored as the string "47.25".
        assertEquals("47.25", items.get(0).get("latitude"));
        confirm();
        assertTrue(form.isFinishing());

        click(main, R.id.btnBuy);
        ListActivity fresh = next(main, ListActivity.class);
        ListView lv = fresh.findViewById(R.id.listView1);
        until(() -> rows(lv).contains("八成新洗衣机"));
        // Only an original price was typed, and the row shows "价格面议".
        assertTrue(texts(lv.getAdapter().getView(0, null, lv)).contains("八成新洗衣机\n价格面议\n"));
        // Three photos fill the slots up to img3.
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.img3).getVisibility());
        lv.performItemClick(null, 0, 0);
        ContentActivity item = next(fresh, ContentActivity.class);
        until(() -> shown(item).contains("八成新洗衣机") && shown(item).contains("测试用户"));
        assertEquals(View.VISIBLE, item.findViewById(R.id.img3).getVisibility());
        // Slots beyond the photo count stay hidden.
        assertEquals(View.GONE, item.findViewById(R.id.img4).getVisibility());

        click(main, R.id.bottom005);
        click(main, R.id.btnMySecondaryMarket);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView my = mine.findViewById(R.id.listView1);
        until(() -> rows(my).contains("八成新洗衣机") && rows(my).contains("旧播种机"));
        // The newly published item sits first, with the sh001 badge.
        assertEquals(R.mipmap.sh001, badge(my, 0));
    }

    @Test
    public void myItemsShowTheirAuditStateAndCloseSeveral() {
        // A copy of row 0 under a new ID, owned by u-1 with IsExamine "2". The map copies every
        // field before the initializer overrides these three.
        Map<String, Object> s3 = new LinkedHashMap<String, Object>(items.get(0)) {{ put("ID", "s-3"); put("UserID", "u-1"); put("IsExamine", "2"); }};
        items.add(s3);
        MainActivity main = main("SecondaryMarket");
        click(main, R.id.bottom005);
        click(main, R.id.head);
        loggedIn(main);
        click(main, R.id.btnMySecondaryMarket);
        MyListActivity mine = next(main, MyListActivity.class);
        ListView lv = mine.findViewById(R.id.listView1);
        // Only the two rows owned by u-1 are listed.
        until(() -> lv.getCount() == 2);
        // Each badge follows its row's audit state.
        assertEquals(R.mipmap.sh003, badge(lv, 0));
        assertEquals(R.mipmap.sh002, badge(lv, 1));
        // Switches the list into selection mode, where the rows show checkboxes.
        click(mine, R.id.btnClose);
        // Ticks both rows through views built fresh from the adapter.
        for (int i = 0; i < 2; i++) lv.getAdapter().getView(i, null, lv).findViewById(R.id.cb).performClick();
        pull(mine.findViewById(R.id.refreshLayout), -400); // page 2 is empty: the ticks stay
        click(mine, R.id.btnSubmit);
        confirm();
        // The wait ends when the list has left selection mode and reloaded both rows.
        until(() -> mine.findViewById(R.id.btnClose).getVisibility() == View.VISIBLE && lv.getCount() == 2);
        assertEquals(R.mipmap.sh004, badge(lv, 0));
        assertEquals(R.mipmap.sh004, badge(lv, 1));
        // The copied row and row 0 store different State values after closing.
        assertEquals("2", s3.get("State"));
        assertEquals("1", items.get(0).get("State"));
    }

    private static int badge(ListView lv, int row) {
        // The resource id the audit icon's drawable was created from.
        return shadowOf(((ImageView) lv.getAdapter().getView(row, null, lv).findViewById(R.id.imgAudit)).getDrawable()).getCreatedFromResId();
    }

    /** Unlike Jobs.content, only while the dialog still shows. */
    private static String content() {
        // Returns null when the latest dialog is not a SweetAlertDialog or has been dismissed, so
        // until() keeps waiting rather than reading stale text.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }

    /** Chooses n PNG files, as the photo picker returns them. */
    private static void photos(Activity form, int n) throws Exception {
        click(form, R.id.btnPhote);
        // The button starts the picker, and the test supplies the picker's result itself.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotePickerViewActivity.class.getName(), picker.getComponent().getClassName());
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each file is a 40x30 PNG in the cache directory, named by its index: 0.png, 1.png,
            // and so on.
            File f = new File(form.getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        // Several paths are returned in one filePaths string, joined by "δ".
        shadowOf(form).receiveResult(picker, 1, new Intent().putExtra("filePaths", String.join("δ", paths)));
    }
}
