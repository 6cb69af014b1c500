package kt.Base.Helper;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListHelperTest {
    @Test
    public void valuesComeBackAsTheirText() throws Exception {
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        form.put("Title", new SpannableStringBuilder("他说\"好\" \\ {x}"));
        form.put("IsActive", 1);
        form.put("Price", 2.5);
        JSONObject data = new JSONObject(ListHelper.MapToStringGoService(form));
        assertEquals("他说\"好\" \\ {x}|1|2.5", data.get("Title") + "|" + data.get("IsActive") + "|" + data.get("Price"));
    }
}
