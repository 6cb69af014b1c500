/*
 * Checks two behaviours of HandlerServiceConnection under Robolectric. A reply that cannot be
 * parsed as a JSON array leaves the result null and sets state to -1 with an error text. A login
 * request that carries a password keeps that password out of every captured log line, whichever of
 * the two addresses it is sent to.
 */
package kt.Base.HandlerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HandlerServiceConnectionTest {
    @Test
    public void aReplyThatIsNotJsonIsAnError() {
        // The address ends in an .apk download, so the body that comes back cannot be read as a
        // JSON array.
        HandlerServiceConnection hsc = new HandlerServiceConnection(HandlerServiceConfig.uRLAddresString + "/APK/SmartCityPlat.apk");
        JSONArray data = hsc.ConnectionJSONArray();
        assertNull(data);
        // A failed parse is reported through the public state and error fields, not by throwing.
        assertEquals(-1, hsc.state);
        assertEquals("JSON格式异常", hsc.error);
    }

    /** 登录的密码不写入设备日志，地址答 404 时也不写 */
    @Test
    public void theLoginPasswordIsNotWrittenToTheLog() {
        // The password is distinctive enough that any log line containing it can only come from
        // these requests.
        String[] names = {"UserPhone", "UserPassword"}, values = {"13800000000", "pw654321"};
        new HandlerServiceConnection(HandlerServiceParam.GetUserModelParam(), names, values).ConnectionJSONObject();
        // A second address under PhoneService exercises the logging done when the request does not
        // succeed.
        new HandlerServiceConnection(HandlerServiceConfig.uRLAddresString + "/PhoneService/None?Service=GetUserModel", names, values).ConnectionJSONObject();
        // ShadowLog keeps every line logged during the test, so one scan covers both requests; the
        // line is the assertion message so a failure shows it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, item.msg.contains("pw654321"));
    }
}
