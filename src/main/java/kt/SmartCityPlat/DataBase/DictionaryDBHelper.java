/*
 * Keeps a local copy of the Dictionary table through the DBHelper base: Insert hands the whole
 * list of maps to the base Replace, and the queries read rows back as lists of maps. Three of the
 * queries find the children of an item by its code through a subquery on ID and parentID, sorted
 * by OrderIndex, and differ only in the columns and aliases they return. GetParentID returns an ID
 * as text that can then be passed to QueryShopSmallTypeParentIDList.
 */
package kt.SmartCityPlat.DataBase;

import android.content.Context;

import java.util.List;
import java.util.Map;

/*数据字典缓存*/
public class DictionaryDBHelper extends DBHelper {
    public DictionaryDBHelper(Context context) {
        super(context);
    }

    //替换整个字典，键为 ID、code、name、parentCode、OrderIndex、parentID、ICON
    public void Insert(List<Map<String, Object>> list) {
        Replace("Dictionary", list);
    }

    //code 项的子项（code、name），按 OrderIndex 排序
    public List<Map<String, Object>> QueryList(String parentCode) {
        // If several rows share the code, the IN subquery returns the children of all of them; an
        // unknown code gives an empty list.
        return QueryMaps("select code, name from Dictionary where parentID in (select ID from Dictionary where code = ?) order by OrderIndex", new String[]{parentCode});
    }

    //code 项的 ID
    public String GetParentID(String code) {
        List<Map<String, Object>> list = QueryMaps("select ID from Dictionary where code = ?", new String[]{code});
        // Gives the ID of the first matching row as text, or "" when the code is not found; with
        // duplicate codes the query does not fix which row comes first.
        return list.size() > 0 ? list.get(0).get("ID").toString() : "";
    }

    //商铺类别（id、code、name）
    public List<Map<String, Object>> QueryShopTypeList(String code) {
        return QueryMaps("select ID as id, code, name from Dictionary where parentID in (select ID from Dictionary where code = ?) order by OrderIndex", new String[]{code});
    }

    //父 ID 为 parentID 的项（code、name）
    public List<Map<String, Object>> QueryShopSmallTypeParentIDList(String parentID) {
        return QueryMaps("select code, name from Dictionary where parentID = ? order by OrderIndex", new String[]{parentID});
    }

    //热线类别（_ID、_Title、_Image）
    public List<Map<String, Object>> QueryHotlineList(String code) {
        // The aliases make each map's keys _ID, _Title and _Image rather than the column names.
        return QueryMaps("select ID as _ID, name as _Title, ICON as _Image from Dictionary where parentID in (select ID from Dictionary where code = ?) order by OrderIndex", new String[]{code});
    }
}
