/*
 * Lists the organisation units that OrganiseUnitDBHelper returns under the app-wide parent unit
 * and handles a pick. onCreate loads the rows once, closes the helper and binds each row's "name"
 * to a one-line list item. A tap splits the row's "code" into a unit ID and a level. With the
 * intent extra type equal to 1, these go back to the caller as extras; otherwise they overwrite
 * Application's current-unit fields. Either way the screen finishes with Application.RESULT_OK.
 */
package kt.SmartCityPlat.Organization;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.R;

/**
 * 地区选择：type=1 时把所选单位（OrgID、Name、Level）返回调用方；否则切换当前地区
 * （Application.OrgID、OrgName、OrgLevel）。两种都以结果码 1 返回
 */
public class ListActivity extends ParentActivity {
    /**
     * Rows from QueryOrgSelectList, each with "name" and "code" keys. The list is a field so the
     * click listener can read the tapped row by its position.
     */
    List<Map<String, Object>> data;
    boolean isReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotline_org_list);
        initBack("选择地区");
        // A missing extra defaults to 0, so any value other than 1 selects the mode that switches
        // the current unit.
        isReturn = getIntent().getIntExtra("type", 0) == 1;
        OrganiseUnitDBHelper organiseUnitDBHelper = new OrganiseUnitDBHelper(this);
        // code 为 OrgID|Level
        data = organiseUnitDBHelper.QueryOrgSelectList(Application.ParentOrgID, Application.ParentOrgName, Application.ParentOrgLevel);
        // The rows are already an in-memory list at this point, so the helper can be closed before
        // the list is shown.
        organiseUnitDBHelper.Close();
        ListView listView = findViewById(R.id.listOrgView);
        listView.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // split takes a regex, so the pipe must be escaped; for example "1001|3" gives
                // code[0] = "1001" and code[1] = "3".
                String[] code = data.get(position).get("code").toString().split("\\|");
                String name = data.get(position).get("name").toString();
                Intent intent = new Intent();
                if (isReturn) {
                    intent.putExtra("OrgID", code[0]);
                    intent.putExtra("Name", name);
                    intent.putExtra("Level", code[1]);
                } else {
                    Application.OrgID = code[0];
                    Application.OrgName = name;
                    Application.OrgLevel = code[1];
                }
                // In the switch mode the intent goes back without extras, and the new unit is read
                // from Application instead.
                setResult(Application.RESULT_OK, intent);
                finish();
            }
        });
    }
}
