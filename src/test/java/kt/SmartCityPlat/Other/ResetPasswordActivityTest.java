/*
 * Tests the reset-password screen, reached from the login screen's btnUpdate. It reuses
 * RegisterActivityTest's sendCode and tap because this screen uses the same field ids. One test
 * resets u-1's password with the issued SMS code and checks that only the new password then logs
 * in. The other walks through the refusals and checks that the stored password stays "123456".
 */
package kt.SmartCityPlat.Other;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.next;
import static kt.SmartCityPlat.Jobs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static kt.SmartCityPlat.Other.RegisterActivityTest.sendCode;
import static kt.SmartCityPlat.Other.RegisterActivityTest.tap;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    LoginActivity login;

    ResetPasswordActivity open() {
        // login is kept in a field so the test can log in afterwards.
        login = next(LoginActivityTest.meTabHead(), LoginActivity.class);
        click(login, R.id.btnUpdate);
        return next(login, ResetPasswordActivity.class);
    }

    @Test
    public void resetByCodeThenOnlyTheNewPasswordLogsIn() {
        ResetPasswordActivity reset = open();
        // On this screen the password field carries the new password.
        assertEquals("120", sendCode(reset, "13800000000", "new456"));
        assertEquals("119", RegisterActivityTest.resendThenTapAgain(reset));
        type(reset, R.id.edCode, TestApplication.backend.smsCode("13800000000"));
        assertEquals("系统提示", tap(reset, R.id.btnRegister));
        LoginActivityTest.confirm(reset);
        assertTrue(reset.isFinishing());
        // The old password is now refused with the backend's message.
        assertEquals("您的密码不正确", LoginActivityTest.logIn(login, "13800000000", "123456"));
        assertNull(LoginActivityTest.logIn(login, "13800000000", "new456"));
        assertEquals("u-1", Application.userModel.getID());
    }

    @Test
    public void theFormAndTheBackendRefuse() {
        ResetPasswordActivity reset = open();
        assertEquals("请输入手机号\n请输入6-16位密码\n", sendCode(reset, "", "new45"));
        // 13700000000 is not in the users table, so no code is sent.
        assertEquals("该手机号尚未注册", sendCode(reset, "13700000000", "new456"));
        assertEquals("120", sendCode(reset, "13800000000", "new456"));
        type(reset, R.id.edCode, "");
        assertEquals("请输入验证码", tap(reset, R.id.btnRegister));
        // A code certain to differ from the issued one.
        type(reset, R.id.edCode, TestApplication.backend.smsCode("13800000000").equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", tap(reset, R.id.btnRegister));
        // Row 0 is the 13800000000 user, and its password is unchanged.
        assertEquals("123456", TestApplication.backend.table("users").get(0).get("UserPassword"));
    }
}
