/*
 * Drives the registration screen under Robolectric, starting from the me tab and passing through
 * the login screen, and checks both a full sign-up and each refusal that the form or the backend
 * gives. open() walks the screens and assigns main and login, which pickRegion and the closing
 * logIn rely on. sendCode and tap fill the phone and password fields and return either the alert
 * title or the countdown label. resendThenTapAgain lets the countdown run out by advancing the
 * paused main looper. Both tests then read TestApplication.backend tables to see what was stored.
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
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.MainActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    MainActivity main;
    LoginActivity login;

    /**
     * Each test must call this first, because it assigns the main and login fields that later
     * steps use.
     */
    RegisterActivity open() {
        main = LoginActivityTest.meTabHead();
        login = next(main, LoginActivity.class);
        click(login, R.id.btnRegister);
        return next(login, RegisterActivity.class);
    }

    /**
     * Kept static so ResetPasswordActivityTest can reuse it. It returns the alert title when an
     * alert shows, and otherwise the new sendCode label, such as "120" once the countdown starts.
     */
    static String sendCode(Activity screen, String phone, String password) {
        type(screen, R.id.edLoginPhone, phone);
        type(screen, R.id.edLoginPwd, password);
        return tap(screen, R.id._rlSendCode);
    }

    /** Taps and waits for the answer: the screen's alert title, or the code label once it counts down. */
    static String tap(Activity screen, int id) {
        TextView code = screen.findViewById(R.id.sendCode);
        // The wait ends as soon as the label differs from its text before the tap, so a started
        // countdown counts as an answer even when no alert appears.
        String was = code.getText().toString(), title = LoginActivityTest.tap(screen, id, () -> !code.getText().toString().equals(was));
        return title != null ? title : code.getText().toString();
    }

    /** Lets the countdown run out, resends, then taps again while it counts: the label one second later. */
    static String resendThenTapAgain(Activity screen) {
        TextView code = screen.findViewById(R.id.sendCode);
        // Advances the paused main looper one second at a time, for at most 130 seconds, until the
        // label reads "重发". That bound is longer than the 120-second count the callers see.
        for (int s = 0; s < 130 && !code.getText().toString().equals("重发"); s++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("120", tap(screen, R.id._rlSendCode));
        // A second tap while the count is running. Callers expect "119" one second later, so the
        // count is not restarted.
        click(screen, R.id._rlSendCode);
        until(() -> !LoadingDialog.isShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return code.getText().toString();
    }

    void pickRegion(RegisterActivity reg) {
        // Waits until the local organisation-unit table holds rows under "1602", so the list
        // screen has data to show.
        until(() -> new OrganiseUnitDBHelper(main).QueryOrganiseUnitList("1602").size() > 0);
        click(reg, R.id.edOrgName);
        kt.SmartCityPlat.Organization.ListActivity list = next(reg, kt.SmartCityPlat.Organization.ListActivity.class);
        // The list screen is opened with type 1 for this form.
        assertEquals(1, list.getIntent().getIntExtra("type", 0));
        ListView view = list.findViewById(R.id.listOrgView);
        // Clicks adapter position 1. In registerThenLogIn this fills edOrgName with "东湖农场".
        view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
        // Hands the list screen's result back to the register screen.
        LoginActivityTest.returnTo(reg, list);
    }

    @Test
    public void registerThenLogIn() {
        RegisterActivity reg = open();
        assertEquals("120", sendCode(reg, "13700000000", "abc123"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("119", ((TextView) reg.findViewById(R.id.sendCode)).getText().toString());
        // Checks that the second tap during the resent count leaves that count running.
        assertEquals("119", resendThenTapAgain(reg));
        // Reads the code the backend issued for this phone, so the test never hardcodes it.
        type(reg, R.id.edCode, TestApplication.backend.smsCode("13700000000"));
        pickRegion(reg);
        assertEquals("东湖农场", ((TextView) reg.findViewById(R.id.edOrgName)).getText().toString());
        click(reg, R.id.txtAgr);
        next(reg, AgrActivity.class);
        ((CheckBox) reg.findViewById(R.id.cbAgr)).setChecked(true);
        assertEquals("系统提示", tap(reg, R.id.btnRegister));
        LoginActivityTest.confirm(reg);
        assertTrue(reg.isFinishing());
        // The new user is expected at index 2, after the two rows the table starts with; the
        // refusal test asserts a size of 2 when nothing is added.
        Map<String, Object> user = TestApplication.backend.table("users").get(2);
        // Joins the five stored fields so a single assert checks them all. 1602 is the same code
        // pickRegion waits on.
        assertEquals("13700000000|abc123|160201|东湖农场|1602", user.get("UserPhone") + "|" + user.get("UserPassword") + "|"
                + user.get("OrganiseUnitID") + "|" + user.get("OrganiseUnitName") + "|" + user.get("SubGovID"));
        // logIn returns null when no error text is shown.
        assertNull(LoginActivityTest.logIn(login, "13700000000", "abc123"));
        assertEquals(user.get("ID"), Application.userModel.getID());
    }

    @Test
    public void theFormAndTheBackendRefuse() {
        RegisterActivity reg = open();
        // An empty phone and a five-character password produce both messages at once, each ending
        // in a newline.
        assertEquals("请输入手机号\n请输入6-16位密码\n", sendCode(reg, "", "abc12"));
        // 13800000000 already exists in the backend users table, so the backend refuses to send a
        // code.
        assertEquals("该手机号已注册", sendCode(reg, "13800000000", "abc123"));
        assertEquals("120", sendCode(reg, "13700000000", "abc123"));
        type(reg, R.id.edCode, "12345");
        assertEquals("请输入6位验证码", tap(reg, R.id.btnRegister));
        // Picks a code that is certain to differ from the issued one, so only the backend can
        // reject it.
        type(reg, R.id.edCode, TestApplication.backend.smsCode("13700000000").equals("000000") ? "000001" : "000000");
        // The checks run in a fixed order: code length, then region, then agreement, and the
        // backend's code check comes last.
        assertEquals("请选择所属地区", tap(reg, R.id.btnRegister));
        pickRegion(reg);
        assertEquals("需要同意用户协议与隐私政策", tap(reg, R.id.btnRegister));
        ((CheckBox) reg.findViewById(R.id.cbAgr)).setChecked(true);
        assertEquals("验证码错误", tap(reg, R.id.btnRegister));
        // None of the refusals added a row.
        assertEquals(2, TestApplication.backend.table("users").size());
    }
}
