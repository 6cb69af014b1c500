package kt.Base.HandlerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerServiceConnectionTest {
    @Test
    public void aReplyThatIsNotJsonIsAnError() {
        HandlerServiceConnection hsc = new HandlerServiceConnection(HandlerServiceConfig.uRLAddresString + "/APK/SmartCityPlat.apk");
        JSONArray data = hsc.ConnectionJSONArray();
        assertNull(data);
        assertEquals(-1, hsc.state);
        assertEquals("JSON格式异常", hsc.error);
    }
}
