/*
 * Base class over one SQLite file whose tables SqlHelp creates on first open. Each operation opens
 * the database through _sqlHelp, keeps it in db, and closes it before returning, so no connection
 * stays open between calls. Because db is a single field per instance, calls on one object should
 * not overlap. Replace rewrites a whole table inside one transaction, and QueryMaps returns every
 * column as text.
 */
package kt.SmartCityPlat.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*数据库操作基类：一个数据库，含全部本地表*/
public class DBHelper {
    /**
     * The connection last opened; each method reassigns and closes it, and subclasses use it the
     * same way.
     */
    protected SQLiteDatabase db;
    /**
     * Shared open helper; Close releases it.
     */
    protected SQLiteOpenHelper _sqlHelp;

    public DBHelper(Context context) {
        _sqlHelp = new SqlHelp(context);
    }

    //删除，where 为空时删除全部
    public void Delete(String table, String where) {
        db = _sqlHelp.getWritableDatabase();
        try {
            // An empty where becomes null, which deletes every row.
            db.delete(table, where.length() > 0 ? where : null, null);
        } finally {
            db.close();
        }
    }

    //清空表后逐行插入，列名取 map 的键（去掉开头的 "_"），值写成文本
    protected void Replace(String table, List<Map<String, Object>> rows) {
        db = _sqlHelp.getWritableDatabase();
        // The delete and all inserts commit together, so a failed insert leaves the old rows in
        // place.
        db.beginTransaction();
        try {
            // The table is emptied first, so rows missing from the list are gone after commit.
            db.delete(table, null, null);
            for (Map<String, Object> row : rows) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, Object> entry : row.entrySet()) {
                    // A key such as "_ID" becomes column "ID", and only one leading underscore is
                    // stripped; a null value is stored as the text "null".
                    values.put(entry.getKey().replaceFirst("^_", ""), String.valueOf(entry.getValue()));
                }
                // insertOrThrow raises on an unknown column, which skips setTransactionSuccessful
                // and rolls everything back.
                db.insertOrThrow(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when the transaction was marked successful; otherwise it
            // rolls back.
            db.endTransaction();
            db.close();
        }
    }

    //查询，每行为 列名→文本值 的 map
    protected List<Map<String, Object>> QueryMaps(String sql, String[] args) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        db = _sqlHelp.getReadableDatabase();
        // args bind to the ? placeholders in order; pass null when there are none.
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns each value as text, so INTEGER columns such as OrderIndex
                    // come back as strings and SQL NULL as null.
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            cursor.close();
            // The cursor and connection close even when reading fails.
            db.close();
        }
        return list;
    }

    public void Close() {
        _sqlHelp.close();
    }

    static class SqlHelp extends SQLiteOpenHelper {
        SqlHelp(Context context) {
            // The name and version 1 fix the file; onCreate runs only when the file does not exist
            // yet.
            super(context, "SmartCityPlat.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table VersionData (note TEXT)");
            db.execSQL("create table AppID (AppID TEXT)");
            db.execSQL("create table User (ID TEXT, UserName TEXT, UserHead TEXT, UserPhone TEXT, UserSex TEXT, MedicalCardNo TEXT, GovID TEXT, GovName TEXT,"
                    + " SubGovID TEXT, SubGovName TEXT, OrganiseUnitID TEXT, OrganiseUnitName TEXT, UserPassword TEXT, ISDN TEXT)");
            db.execSQL("create table Dictionary (ID TEXT, code TEXT, name TEXT, parentCode TEXT, OrderIndex INTEGER, parentID TEXT, ICON TEXT)");
            db.execSQL("create table OrganiseUnit (ID TEXT, OrgID TEXT, Name TEXT, ShortName TEXT, Corporation TEXT, Phone TEXT, Logo TEXT, Remark TEXT,"
                    + " ParentOrgID TEXT, IsUsed TEXT, DisplayIndex INTEGER, GovID TEXT, SubGovID TEXT, SubGovName TEXT, OrganiseUnitID TEXT,"
                    + " OrganiseUnitName TEXT, Level TEXT)");
            db.execSQL("create table OrganiseUnitTmp (OrgID TEXT, OrgName TEXT)");
        }

        /**
         * Empty body: a higher version number would leave every table as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
