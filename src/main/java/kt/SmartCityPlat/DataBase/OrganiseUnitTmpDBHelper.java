/*
 * Holds one saved organisation (OrgID, OrgName) in OrganiseUnitTmp: Insert clears the table and
 * writes the new row in one transaction, and Query reads back the first row, or null when the
 * table is empty.
 */
package kt.SmartCityPlat.DataBase;

import android.content.Context;

import java.util.List;
import java.util.Map;

/*最后选择的组织机构（一行）*/
public class OrganiseUnitTmpDBHelper extends DBHelper {
    public OrganiseUnitTmpDBHelper(Context context) {
        super(context);
    }

    //{OrgID, OrgName}，未保存时为 null
    public String[] Query() {
        List<Map<String, Object>> list = QueryMaps("select OrgID, OrgName from OrganiseUnitTmp", null);
        if (list.size() == 0) return null;
        // Only the first row is read, and toString throws if either column is null.
        return new String[]{list.get(0).get("OrgID").toString(), list.get(0).get("OrgName").toString()};
    }

    //替换保存的一行
    public void Insert(String orgID, String orgName) {
        db = _sqlHelp.getWritableDatabase();
        // The delete and the insert share one transaction, so if the insert fails it rolls back
        // and the old row survives.
        db.beginTransaction();
        try {
            db.delete("OrganiseUnitTmp", null, null);
            db.execSQL("insert into OrganiseUnitTmp (OrgID, OrgName) values (?, ?)", new Object[]{orgID, orgName});
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; the database is
            // closed even on failure.
            db.endTransaction();
            db.close();
        }
    }
}
