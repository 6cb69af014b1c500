/*
 * Keeps one stored string in the VersionData table. Insert calls the inherited Delete on that
 * table and then writes the new value. QueryModel reads column 0 of the first row back, or "" when
 * there is none. Both methods open a database through _sqlHelp into the shared inherited db field
 * and close it in finally, so neither leaves a connection open for the other.
 */
package kt.SmartCityPlat.DataBase;

import android.content.Context;
import android.database.Cursor;

/*版本数据*/
public class VersionDataDBHelper extends DBHelper {
   //构造函数
   public VersionDataDBHelper(Context context){
       super(context);
   }

    //插入
    public void Insert(String ModelStr){
        Delete("VersionData","");
        db = _sqlHelp.getWritableDatabase();
        try{
            String strSql="insert into VersionData (note) values (?);";
            db.execSQL(strSql, new Object[]{ModelStr});
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            // Runs whether or not execSQL failed; a failed insert is only logged.
            if( db != null){db.close();}
        }
    }

    //查询
    public String QueryModel(){
        db = _sqlHelp.getReadableDatabase();
        Cursor cursor = null;
        String ModelStr="";
        try{
            cursor = db.query("VersionData", null, null, null, null, null, null);
            // The projection is null, so index 0 is the first column of the table schema. With no
            // rows, or on any exception, ModelStr stays "".
            if(cursor.getCount()>0 && cursor.moveToNext()){
                ModelStr=cursor.getString(0);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if( cursor != null){cursor.close();}
            if( db != null){db.close();}
        }
        return ModelStr;
    }
}
