/*
 * Tests event reporting from the main screen against TestApplication's backend. report opens a
 * form through a tab, a button and login. fill types the fixed fields, myReports opens the user's
 * report list, tap sends a down and up touch pair, and photo writes a small PNG to the cache. One
 * test files a fault report with two photos and a place picked on the map, then follows it into
 * the list and the detail screen. Another opens a stored report with handling details and its map
 * link. The third shows that an opinion with an empty title is refused without storing a row.
 */
package kt.SmartCityPlat.Event;

import static kt.SmartCityPlat.Jobs.alert;
import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.login;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.texts;
import static kt.SmartCityPlat.Jobs.type;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Map.ViewActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

    @Test
    public void aFaultReportWithPhotosAndAPlaceShowsInMyReports() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        DetailActivity form = report(main, R.id.btnGZBX);
        assertEquals("故障报修", ((TextView) form.findViewById(R.id.txtMainTitle)).getText().toString());
        fill(form, "井盖缺失");
        click(form, R.id.btnPhote);
        Intent picker = shadowOf(form).getNextStartedActivity();
        // Two paths joined by δ go in the filePaths extra, so a grid count of 2 shows the form
        // split them.
        shadowOf(form).receiveResult(picker, 1, new Intent().putExtra("filePaths", photo("a.png") + "δ" + photo("b.png")));
        assertEquals(2, ((android.widget.GridView) form.findViewById(R.id.gridView)).getCount());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.3);
        fix.setLongitude(132.45);
        // The fix is set before the address is tapped, so the map can start from 47.3, 132.45,
        // which the later longitude check relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(form, R.id.edAddress);
        // peek leaves the intent queued so next() can still open the map from it; the same intent
        // is then needed for receiveResult.
        Intent toMap = shadowOf(form).peekNextStartedActivity();
        ViewActivity map = next(form, ViewActivity.class);
        until(() -> map.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE);
        View mapView = map.findViewById(R.id.mapview);
        // The tap lands 40 px right of and below the centre, a point east of the fix, hence a
        // longitude above 132.45.
        tap(mapView, mapView.getWidth() / 2 + 40, mapView.getHeight() / 2 + 40);
        click(map, R.id.btnAdd);
        // The map's result is handed back to the form by hand.
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        String place = ((TextView) form.findViewById(R.id.edAddress)).getText().toString();

        click(form, R.id.btnAdd);
        // Submitting ends with an alert titled 系统提示.
        until(() -> "系统提示".equals(alert()));
        Map<String, Object> row = TestApplication.backend.table("events").get(0);
        assertEquals("井盖缺失", row.get("Title"));
        assertEquals(place, row.get("Address"));
        // The address text is the stored coordinates formatted to six decimals, e.g.
        // 47.300000,132.450000 for the fix itself.
        assertEquals(String.format("%.6f,%.6f", Double.parseDouble((String) row.get("Latitude")), Double.parseDouble((String) row.get("Longitude"))), place);
        assertTrue(Double.parseDouble((String) row.get("Longitude")) > 132.45);

        ListView rows = myReports(main);
        // The first row shows the title, then the status 待处理.
        assertTrue(texts(rows.getChildAt(0)).startsWith("井盖缺失\n待处理\n"));
        ImageView img1 = rows.getChildAt(0).findViewById(R.id.img1), img2 = rows.getChildAt(0).findViewById(R.id.img2);
        // Both thumbnails load asynchronously, so the test waits for their drawables.
        until(() -> img1.getDrawable() != null && img2.getDrawable() != null);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ContentActivity content = next(main, ContentActivity.class);
        SlideShowView pics = content.findViewById(R.id.slideshowView);
        until(() -> pics.getAdapter() != null);
        assertEquals(2, pics.getAdapter().getCount());
        assertTrue(texts(content.findViewById(R.id.llAddress)).contains(place));
        // A new report has no handling yet, so the handling section is hidden.
        assertEquals(View.GONE, content.findViewById(R.id.ll_Handle).getVisibility());
    }

    @Test
    public void myReportShowsItsHandlingAndItsPlaceOnTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        click(main, R.id.bottom005);
        click(main, R.id.llMy002);
        login(next(main, LoginActivity.class));
        ListView rows = myReports(main);
        // The signed-in user has exactly one stored report.
        assertEquals(1, rows.getCount());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ContentActivity content = next(main, ContentActivity.class);
        // Handling details arrive after the page opens, so the test waits for the handler's name
        // in that section.
        until(() -> texts(content.findViewById(R.id.ll_Handle)).contains("张师傅"));
        String shown = texts(content.getWindow().getDecorView());
        assertTrue(shown, shown.contains("路灯不亮") && shown.contains("东湖小区3号楼") && shown.contains("故障报修") && shown.contains("已派人维修"));
        assertEquals(1, ((SlideShowView) content.findViewById(R.id.slideshowView)).getAdapter().getCount());
        click(content, R.id.llAddress);
        Intent toMap = shadowOf(content).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // Coordinates are passed to the map as float extras; a delta of 0 requires exact values.
        assertEquals(47.30f, toMap.getFloatExtra("Lat", 0), 0);
        assertEquals(132.45f, toMap.getFloatExtra("Lng", 0), 0);
    }

    @Test
    public void anOpinionWithoutATitleIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        DetailActivity form = report(main, R.id.btnNQNY);
        assertEquals("民情民意", ((TextView) form.findViewById(R.id.txtMainTitle)).getText().toString());
        fill(form, "");
        click(form, R.id.btnAdd);
        assertEquals("标题不能为空\n", alert());
        // The count is still one, so the refused submit stored nothing.
        assertEquals(1, TestApplication.backend.table("events").size());
    }

    private static DetailActivity report(MainActivity main, int button) {
        // Waits until GetParentID returns entries for OrgEventType001, so the event types are in
        // the local dictionary before the form opens.
        until(() -> !new DictionaryDBHelper(main).GetParentID("OrgEventType001").isEmpty());
        click(main, R.id.bottom003);
        click(main, button);
        // This overload of login returns the DetailActivity started once login succeeds.
        return login(next(main, LoginActivity.class), DetailActivity.class);
    }

    private static void fill(DetailActivity form, String title) {
        type(form, R.id.edTitle, title);
        type(form, R.id.edReportPerson, "测试用户");
        type(form, R.id.edTel, "13800000000");
        type(form, R.id.edIDCard, "230000199001011234");
        type(form, R.id.edRemark, "路口井盖丢失");
    }

    private static ListView myReports(MainActivity main) {
        click(main, R.id.bottom005);
        click(main, R.id.btnSJCL);
        ListActivity mine = next(main, ListActivity.class);
        ListView rows = mine.findViewById(R.id.listView1);
        // Waits for at least one row view, since the list loads from the backend asynchronously.
        until(() -> rows.getChildCount() > 0);
        return rows;
    }

    private static void tap(View v, float x, float y) {
        // Both events share the down time, and the up comes 50 ms later, so they read as one short
        // tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 PNG is enough to be a decodable image for the form's grid and the thumbnails.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
