/*
 * Keeps the logged-in user as a row in the User table: Insert passes a single map to the base
 * Replace, Delete clears it, QueryModel copies the first row's columns onto a UserModel, and
 * IsHaveUser checks whether any row exists.
 */
package kt.SmartCityPlat.DataBase;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Model.UserModel;

/*登录用户（一行）*/
public class UserDBHelper extends DBHelper {
    public UserDBHelper(Context context) {
        super(context);
    }

    //保存用户，键为 _ID、_UserName 等
    public void Insert(Map<String, Object> map) {
        Replace("User", Collections.singletonList(map));
    }

    public void Delete() {
        Delete("User", "");
    }

    //未保存用户时返回 null
    public UserModel QueryModel() {
        List<Map<String, Object>> list = QueryMaps("select * from User", null);
        if (list.size() == 0) return null;
        Map<String, Object> map = list.get(0);
        UserModel model = new UserModel();
        // String.valueOf turns a missing or null column into the text "null" instead of throwing,
        // unlike toString.
        model.setID(String.valueOf(map.get("ID")));
        model.setUserName(String.valueOf(map.get("UserName")));
        model.setUserHead(String.valueOf(map.get("UserHead")));
        model.setUserPhone(String.valueOf(map.get("UserPhone")));
        model.setUserSex(String.valueOf(map.get("UserSex")));
        model.setMedicalCardNo(String.valueOf(map.get("MedicalCardNo")));
        model.setGovID(String.valueOf(map.get("GovID")));
        model.setGovName(String.valueOf(map.get("GovName")));
        model.setSubGovID(String.valueOf(map.get("SubGovID")));
        model.setSubGovName(String.valueOf(map.get("SubGovName")));
        model.setOrganiseUnitID(String.valueOf(map.get("OrganiseUnitID")));
        model.setOrganiseUnitName(String.valueOf(map.get("OrganiseUnitName")));
        model.setUserPassword(String.valueOf(map.get("UserPassword")));
        model.setISDN(String.valueOf(map.get("ISDN")));
        return model;
    }

    public boolean IsHaveUser() {
        // Only ID is selected because just the row count matters.
        return QueryMaps("select ID from User", null).size() > 0;
    }
}
