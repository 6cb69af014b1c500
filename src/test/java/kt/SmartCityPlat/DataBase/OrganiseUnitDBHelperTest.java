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
public class OrganiseUnitDBHelperTest {
    static Map<String, Object> org(String id, String name, String index) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("OrgID", id);
        m.put("Name", name);
        m.put("ParentOrgID", "1602");
        m.put("Level", "3");
        m.put("DisplayIndex", index);
        return m;
    }

    @Test
    public void aSecondInsertReplacesAndCodesAreOrgIdBarLevel() {
        OrganiseUnitDBHelper db = new OrganiseUnitDBHelper(RuntimeEnvironment.getApplication());
        List<Map<String, Object>> orgs = Arrays.asList(org("160202", "西岭农场", "2"), org("160201", "东湖农场", "1"));
        db.Insert(orgs);
        db.Insert(orgs);
        List<Map<String, Object>> list = db.QueryOrgSelectList("1602", "建三江管理局", "2");
        assertEquals("[1602|2 建三江管理局, 160201|3 东湖农场, 160202|3 西岭农场]", text(list));
    }

    static String text(List<Map<String, Object>> list) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> m : list) b.append(b.length() > 0 ? ", " : "").append(m.get("code")).append(' ').append(m.get("name"));
        return "[" + b + "]";
    }
}
