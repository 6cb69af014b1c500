package kt.Base.HandlerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerServiceConnectionTest {
    @Test
    public void readsTheEnvelopeFromTheBackend() throws Exception {
        HandlerServiceConnection hsc = new HandlerServiceConnection(HandlerServiceParam.GetDicListByCodeParam(),
                new String[]{""}, new String[]{""});
        JSONObject data = hsc.ConnectionJSONObject();
        assertEquals("", hsc.error);
        assertTrue(data.getJSONArray("dictionary_list").length() > 0);
    }

    @Test
    public void aReplyThatIsNotJsonIsAnError() {
        HandlerServiceConnection hsc = new HandlerServiceConnection(HandlerServiceConfig.uRLAddresString + "/APK/SmartCityPlat.apk");
        JSONArray data = hsc.ConnectionJSONArray();
        assertNull(data);
        assertEquals(-1, hsc.state);
        assertEquals("JSON格式异常", hsc.error);
    }
}
