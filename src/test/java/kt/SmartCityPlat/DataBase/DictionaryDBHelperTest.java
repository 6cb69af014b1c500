package kt.SmartCityPlat.DataBase;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDBHelperTest {
    static Map<String, Object> item(String id, String code, String name, String parentID) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("ID", id);
        m.put("code", code);
        m.put("name", name);
        m.put("parentID", parentID);
        m.put("OrderIndex", id);
        return m;
    }

    @Test
    public void aSecondInsertReplaces() {
        DictionaryDBHelper db = new DictionaryDBHelper(RuntimeEnvironment.getApplication());
        List<Map<String, Object>> items = Arrays.asList(item("1", "Rooms", "户型", ""), item("2", "r1", "一室", "1"), item("3", "r2", "两室", "1"));
        db.Insert(items);
        db.Insert(items);
        assertEquals(2, db.QueryList("Rooms").size());
        assertEquals("1", db.GetParentID("Rooms"));
    }
}
