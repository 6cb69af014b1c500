package kt.SmartCityPlat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.Map.ViewActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the job tests share: waiting for the app's worker threads, following a started screen, the form and its dialogs. */
public final class Jobs {
    private Jobs() {
    }

    /** Runs the main looper while the app's worker threads talk to the backend stand-in, until the condition holds. */
    public static void until(Callable<Boolean> condition) {
        // 15 s limit. Each round runs the work posted to the main looper, checks the condition,
        // then sleeps 20 ms so the worker threads can post their results.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // A null from the condition counts as false.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error and so passes the catch
                    // below unwrapped.
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition or from sleep becomes an assertion failure, so
            // tests need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one started last, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Builds the given screen with the intent and takes it to resumed, for screens that the test
     * starts itself.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of the SweetAlert dialog shown last, or null. */
    public static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog gives null, so a wait on alert() waits for a dialog that is showing.
        return d instanceof SweetAlertDialog && d.isShowing() ? ((SweetAlertDialog) d).getTitleText() : null;
    }

    /** The launcher, once the given dictionary code is cached; its permission prompt, left unanswered, is not counted as a started screen. */
    public static MainActivity main(String dictionary) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        // Waits until the given dictionary code has rows in the local cache.
        until(() -> new DictionaryDBHelper(main).QueryList(dictionary).size() > 0);
        return main;
    }

    /** Logs in as 13800000000; returns the screen the login screen then opens for its Code, or null when it only returns. */
    public static <T extends Activity> T login(LoginActivity login, Class<T> then) {
        type(login, R.id.edLoginPhone, "13800000000");
        type(login, R.id.edLoginPwd, "123456");
        click(login, R.id.btnLogin);
        // With then null, waits for the login screen to finish. Otherwise waits for the screen it
        // starts. peek leaves the intent for next().
        until(() -> then == null ? login.isFinishing() : shadowOf(login).peekNextStartedActivity() != null);
        return then == null ? null : next(login, then);
    }

    /** Logs in as 13800000000 and waits until the app counts as logged in. */
    public static void login(LoginActivity login) {
        type(login, R.id.edLoginPhone, "13800000000");
        type(login, R.id.edLoginPwd, "123456");
        click(login, R.id.btnLogin);
        until(Application::IsLogin);
    }

    /** Logs in on the login screen the caller started for a result, and hands the caller that result. */
    public static void loggedIn(Activity caller) {
        LoginActivity login = next(caller, LoginActivity.class);
        login(login, null);
        // Only the result code is handed back, with no data, and the request is matched by the
        // login screen's intent.
        shadowOf(caller).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
    }

    /** Picks the device's position on the map screen and hands its result back to the form. */
    public static void place(Activity form) {
        // Grants location before the fix is simulated, so the map screen may read it.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.25);
        fix.setLongitude(132.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(form.getSystemService(LocationManager.class)).simulateLocation(fix);
        click(form, R.id.edAddress);
        ViewActivity map = next(form, ViewActivity.class);
        // Waits for the add button to show before tapping it.
        until(() -> map.findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE);
        click(map, R.id.btnAdd);
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Returns the photo picker's answer (result 1, "filePaths") for the picker the screen just opened, with a real file. */
    public static String pickPhoto(Activity screen) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".png");
        // The path is relative to the working directory. REPLACE_EXISTING is needed because
        // createTempFile has already made the file.
        Files.copy(new File("stubs/backend/files/Upload/sample/pic.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(picker, 1, new Intent().putExtra("filePaths", photo.getPath()));
        // Only the file name is returned, not the path.
        return photo.getName();
    }

    /** Opens a list screen's filter tab and taps the row of its menu with the given name. */
    public static void filter(Activity list, int tab, String name) {
        click(list, tab);
        // The filter menu is the first child of listSort.
        ListView sort = (ListView) ((ViewGroup) list.findViewById(R.id.listSort)).getChildAt(0);
        sort.performItemClick(null, indexOf(sort.getAdapter(), name), 0);
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirm() {
        confirm(ShadowDialog.getLatestDialog());
    }

    /** Taps the confirm button of the given dialog and lets the main looper run. */
    public static void confirm(Dialog d) {
        // confirm_button is the SweetAlert dialog's confirm button.
        d.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag over a refresh layout, dy above 0 down (refresh), below 0 up (load more); returns when the header or footer it showed is gone again. */
    public static void pull(View refresh, float dy) {
        // With dy above 0 the header (first child) is watched, otherwise the footer (last child).
        View shown = ((ViewGroup) refresh).getChildAt(dy > 0 ? 0 : ((ViewGroup) refresh).getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        // Down at y 300, move by dy, up, 50 ms apart. With dy -400 the finger ends at y -100.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        // The header or footer must show right after release, or the drag did not trigger.
        assertTrue(shown.isShown());
        until(() -> !shown.isShown());
    }

    /** The content text of the dialog shown last when it is a SweetAlert dialog, else null. */
    public static String content() {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() : null;
    }

    /** The position of the adapter's row whose "name" is the given one; fails when there is none. */
    public static int indexOf(Adapter a, String name) {
        for (int i = 0; i < a.getCount(); i++) {
            if (name.equals(((Map<?, ?>) a.getItem(i)).get("name"))) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Clicks the first view of a view tree that shows exactly the given text; false when none does. */
    public static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** All texts that a screen shows, joined by new lines. */
    public static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** All texts of a list's rows, the ones scrolled out of sight too. */
    public static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        // With no adapter the result is empty.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            // getView with a null view builds every row, including those out of sight.
            sb.append(texts(lv.getAdapter().getView(i, null, lv)));
        }
        return sb.toString();
    }

    /** All texts that a view tree shows, joined by new lines. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Views that are not VISIBLE are skipped along with their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so no blank lines appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Runs the step with the backend out of reach, as when the network is down, and returns what it gives. */
    public static <T> T offline(Callable<T> step) {
        // The address is restored in finally, so a failing step does not leave the backend
        // unreachable for later tests.
        String address = HandlerServiceConfig.uRLAddresString;
        // Nothing is expected to listen on port 1 of localhost, so requests fail to connect.
        HandlerServiceConfig.uRLAddresString = "http://127.0.0.1:1";
        try {
            return step.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            HandlerServiceConfig.uRLAddresString = address;
        }
    }
}
