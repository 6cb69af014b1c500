/*
 * Returns a random install ID, creating it and storing it in the AppID table on the first call and
 * reading it back after that.
 */
package kt.SmartCityPlat.DataBase;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/*本机安装标识*/
public class AppIDDBHelper extends DBHelper {
    public AppIDDBHelper(Context context) {
        super(context);
    }

    //首次调用时生成并保存，之后返回同一个
    public String GetAppID() {
        List<Map<String, Object>> list = QueryMaps("select AppID from AppID", null);
        // When several rows exist, only the first is used.
        if (list.size() > 0) {
            return list.get(0).get("AppID").toString();
        }
        String appID = UUID.randomUUID().toString();
        // Reuses the inherited db field for the insert and closes it in finally, as the base
        // methods do.
        db = _sqlHelp.getWritableDatabase();
        try {
            db.execSQL("insert into AppID (AppID) values (?)", new Object[]{appID});
        } finally {
            db.close();
        }
        return appID;
    }
}
