/*
 * Shows organisation units from the local database and opens ListActivity for the one tapped.
 * onCreate reads ID and Name from its intent. Show loads the units for the code "1602" and
 * attaches a ListOrgItemAdapter only when at least one row came back. The click handler passes the
 * category ID it received, together with the row's OrgID and Name, under the keys ListActivity
 * reads in its onCreate.
 */
package kt.SmartCityPlat.Hotline;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.R;

public class ListOrgActivity extends ParentActivity {

    int PageIndex = 1;
    String loadMoreDate ="";
    String Telephone = "";
    String ID = "";
    String Name = "";
    ListOrgItemAdapter adapter;
    List<Map<String, Object>> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotline_org_list);
        ButterKnife.bind(this);
        Bundle bl = getIntent().getExtras();
        ID = bl.getString("ID");
        Name = bl.getString("Name");
        initBack("便民热线");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Show();
    }
    @OnItemClick(R.id.listOrgView)
    public void ListView_OnItemClick(AdapterView<?> parent, int position,
                                     long id)
    {
        HashMap<String, Object> map = (HashMap<String, Object>) parent.getAdapter().getItem(position);
        // The row maps use the keys OrgID and Name, the same ones ListOrgItemAdapter displays, so
        // both must be present in every row.
        String OrgID = map.get("OrgID").toString();
        String OrgName = map.get("Name").toString();
        Intent intent = new Intent(this, ListActivity.class);
        Bundle bl = new Bundle();
        bl.putString("ID", ID);
        bl.putString("OrgID", OrgID);
        bl.putString("OrgName", OrgName);
        intent.putExtras(bl);
        startActivity(intent);
    }
    private void onInitGoodsThread(String date, int pageIndex) {
        LoadingDialog.Show(this, true);
        Show();
    }
    public void Show() {
            OrganiseUnitDBHelper organiseUnitDBHelper = new OrganiseUnitDBHelper(this);
            data = organiseUnitDBHelper.QueryOrganiseUnitList("1602");
            // With no rows the list view gets no adapter and shows nothing.
            if (data.size() > 0) {
                adapter = new ListOrgItemAdapter(this, data);
                ListView listView = this.findViewById(R.id.listOrgView);
                listView.setAdapter(adapter);
            }
    }
}
