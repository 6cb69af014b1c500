/*
 * Tests logging in from the me tab and provides helpers that other tests reuse. logIn types a
 * phone and a password, taps 登录, and returns the title of a SweetAlert that the login screen
 * showed, or null when the screen finished or started another one. alertOf counts only dialogs
 * shown from a given index onward whose context unwraps to the given screen, so alerts from
 * earlier steps or other screens are ignored. The tests check the shown user and its persistence
 * through UserModelInit, the screen each protected button leads to after login, and the refusals.
 */
package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.type;
import static kt.SmartCityPlat.Jobs.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.nio.file.Paths;

import cn.pedant.SweetAlert.SweetAlertDialog;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Builds and resumes the home screen and selects the me tab, returning the screen for further
     * taps.
     */
    public static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities(); // its permission prompt, left unanswered
        click(main, R.id.bottom005);
        return main;
    }

    /** Fills the form, taps 登录 and waits for the answer: the screen's alert title, or null when it went on. */
    public static String logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edLoginPhone, phone);
        type(login, R.id.edLoginPwd, password);
        // The wait also ends when the screen is finishing or has started another activity, which
        // is the success case.
        return tap(login, R.id.btnLogin, () -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Taps, then waits until the screen shows a new SweetAlert (its title is returned) or done holds (null). */
    public static String tap(Activity screen, int id, Callable<Boolean> done) {
        // Records how many dialogs were shown before the tap, so that only dialogs from this tap
        // are considered.
        int from = ShadowDialog.getShownDialogs().size();
        click(screen, id);
        until(() -> alertOf(screen, from) != null || done.call());
        // Looks the alert up again after the wait, and returns null when no new alert came.
        return alertOf(screen, from) == null ? null : alertOf(screen, from).getTitleText();
    }

    /** The newest SweetAlert that this screen showed (the app's other screens show theirs on their own). */
    public static SweetAlertDialog alertOf(Activity screen, int from) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back no further than index from, so when from equals the list size nothing is
        // checked and the result is null.
        for (int i = shown.size() - 1; i >= from; i--) {
            // A dialog's context may wrap its activity, so the loop unwraps ContextWrapper layers
            // until it reaches the screen or a context that is not a wrapper.
            Context c = shown.get(i).getContext();
            while (c != screen && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (shown.get(i) instanceof SweetAlertDialog && c == screen) return (SweetAlertDialog) shown.get(i);
        }
        return null;
    }

    public static void confirm(Activity screen) {
        // Starting at index 0 searches every dialog shown so far, and clicks the confirm_button of
        // this screen's newest SweetAlert.
        alertOf(screen, 0).findViewById(R.id.confirm_button).performClick();
    }

    public static void returnTo(Activity caller, Activity done) {
        // Hands the finished screen's result code and data to its caller, because Robolectric does
        // not deliver them on its own.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void logInFromTheMeTabShowsTheUserAndKeepsIt() throws Exception {
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMy002).getVisibility());
        click(main, R.id.head);
        LoginActivity login = next(main, LoginActivity.class);
        // null means the login went on without an alert, and the screen is then finishing.
        assertNull(logIn(login, "13900000000", "654321"));
        assertTrue(login.isFinishing());
        returnTo(main, login);
        assertEquals("李小梅", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnExit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llMy002).getVisibility());
        // The head image must match the uploaded picture kept in the stub backend's files.
        byte[] pic = Files.readAllBytes(Paths.get("stubs/backend/files/Upload/sample/pic.png"));
        assertTrue(BitmapFactory.decodeByteArray(pic, 0, pic.length)
                .sameAs(((BitmapDrawable) ((ImageView) main.findViewById(R.id.head)).getDrawable()).getBitmap()));
        // Clearing the in-memory user and running UserModelInit again must restore user u-2 and
        // unit 160202, showing that the login was kept beyond the screen.
        Application.userModel = null;
        Application.UserModelInit();
        assertEquals("u-2", Application.userModel.getID());
        assertEquals("160202", Application.OrgID);
    }

    @Test
    public void eachCodeGoesOnToItsScreen() {
        MainActivity main = meTab();
        click(main, R.id.bottom003);
        click(main, R.id.btnGZ);
        LoginActivity login = next(main, LoginActivity.class);
        // This login goes on to the job screen, and the buttons below are tapped with the user
        // already logged in.
        logIn(login, "13800000000", "123456");
        assertEquals(kt.SmartCityPlat.Job.DetailActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Object[][] codes = {{R.id.btnDPSQ, kt.SmartCityPlat.MyShop.ApplyActivity.class, null},
                {R.id.btnRS, kt.SmartCityPlat.SecondaryMarket.DetailActivity.class, null},
                {R.id.btnFW, kt.SmartCityPlat.HousingSale.DetailActivity.class, null},
                {R.id.btnJF, kt.SmartCityPlat.Payment.ListActivity.class, null},
                {R.id.btnGZBX, kt.SmartCityPlat.Event.DetailActivity.class, "GZBX"},
                {R.id.btnNQNY, kt.SmartCityPlat.Event.DetailActivity.class, "NQNY"}};
        // Each button opens LoginActivity, which starts the target itself without any typing;
        // Category is null where no extra is set.
        for (Object[] c : codes) {
            click(main, (Integer) c[0]);
            Intent to = shadowOf(next(main, LoginActivity.class)).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), to.getComponent().getClassName());
            assertEquals(c[2], to.getStringExtra("Category"));
        }
        click(main, R.id.bottom005);
        click(main, R.id.btnMyUser);
        // The me tab's user button takes the same path, leading to UserActivity with category
        // GRXX.
        Intent to = shadowOf(next(main, LoginActivity.class)).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), to.getComponent().getClassName());
        assertEquals("GRXX", to.getStringExtra("Category"));
    }

    @Test
    public void theFormAndTheBackendRefuse() {
        // One login screen is reused for all three attempts, and each logIn call counts only the
        // alerts shown after its own tap.
        LoginActivity login = next(meTabHead(), LoginActivity.class);
        // The empty phone is refused by the form with a message ending in a newline, while the
        // other two refusals are backend answers.
        assertEquals("手机号不能为空\n", logIn(login, "", "123456"));
        assertEquals("您的密码不正确", logIn(login, "13800000000", "000000"));
        assertEquals("您的手机号尚未注册过，请注册", logIn(login, "13700000000", "123456"));
        // No user is set after the refusals.
        assertNull(Application.userModel);
    }

    /**
     * Returns the home screen after tapping the head picture, so the caller can pick up the
     * LoginActivity that the tap starts.
     */
    public static MainActivity meTabHead() {
        MainActivity main = meTab();
        click(main, R.id.head);
        return main;
    }
}
