/*
 * Stores organisation units locally and reads the children of one unit, ordered by DisplayIndex.
 * QueryOrgSelectList builds a picker list whose first entry is the parent itself, and each code
 * joins OrgID and Level with a pipe so the caller can split them apart again.
 */
package kt.SmartCityPlat.DataBase;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*组织机构缓存*/
public class OrganiseUnitDBHelper extends DBHelper {
    public OrganiseUnitDBHelper(Context context) {
        super(context);
    }

    //替换全部组织机构
    public void Insert(List<Map<String, Object>> list) {
        Replace("OrganiseUnit", list);
    }

    //区域下拉：上级机构在前，其后为下级机构；code 为 OrgID|Level
    public List<Map<String, Object>> QueryOrgSelectList(String parentOrgID, String parentOrgName, String parentOrgLevel) {
        // SQLite's || joins the values, e.g. OrgID 12 and Level 3 give the code "12|3".
        List<Map<String, Object>> list = QueryMaps("select OrgID || '|' || Level as code, Name as name from OrganiseUnit where ParentOrgID = ? order by DisplayIndex", new String[]{parentOrgID});
        Map<String, Object> parent = new HashMap<String, Object>();
        parent.put("code", parentOrgID + "|" + parentOrgLevel);
        parent.put("name", parentOrgName);
        // Inserting at index 0 puts the parent first, so the list is never empty even when there
        // are no children; this relies on QueryMaps returning a list that accepts add.
        list.add(0, parent);
        return list;
    }

    //下级机构（全部列，含 OrgID、Name）
    public List<Map<String, Object>> QueryOrganiseUnitList(String parentOrgID) {
        return QueryMaps("select * from OrganiseUnit where ParentOrgID = ? order by DisplayIndex", new String[]{parentOrgID});
    }
}
