/*
 * Shows the emergency hotline list for the organization currently selected in Application, and
 * lets the user call an entry or switch organization. onCreate binds the views and starts a load.
 * GetDataThread fetches the list off the main thread and posts the JSON to GetDataHandler, which
 * runs Show on the handler's thread and then closes the loading dialog. Show rebuilds tssList and
 * the adapter when the message mode is 0, and otherwise appends and notifies. Picking another
 * organization returns through onActivityResult, which refreshes OrgID, OrgLevel and the label,
 * clears the list and reloads.
 */
package kt.SmartCityPlat.Hotline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 紧急热线
 */
public class ListUrgentAtctivity extends ParentActivity {

    @BindView(R.id.OrgName)
    TextView OrgName;

    /**
     * Starts at 1, is reset to 1 on each full reload, and goes up by one after each response that
     * has any fields; the request built in GetDataThread does not carry it.
     */
    int PageIndex = 1;

    /**
     * An empty value makes GetDataThread run in mode 0 (replace the list); any non-empty value
     * gives mode 1 (append).
     */
    String loadMoreDate = "";

    ListUrgentItemAdapter adapter;
    List<Map<String, Object>> tssList;

    private FragmentManager fragmentManager;

    String Telephone = "";

    /**
     * Copied from Application when the activity object is created and refreshed only in
     * onActivityResult; the worker thread reads these two fields to build its request.
     */
    String OrgID=Application.OrgID;
    String OrgLevel= Application.OrgLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urgentline_list);
        // Must follow setContentView, since the binding looks the views up in the window's
        // content; OrgName is null until this call, so the setText below depends on the order.
        ButterKnife.bind(this);
        initBack("紧急热线");

        OrgName.setText(Application.GetOrgName());

        fragmentManager = getSupportFragmentManager();

        onInitGoodsThread();
    }

    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position, long id) {

        HashMap<String, Object> map = (HashMap<String, Object>) parent.getAdapter().getItem(position);
        // Show stores each entry as a HashMap with "_Telephone" always set, so the cast and
        // toString hold for every row it built.
        Telephone = map.get("_Telephone").toString();

        if (CommonMethod.IsStringNotNullOrEmpty(Telephone))
            TelPhone(Telephone);
    }


    @OnClick(R.id.OrgName_J)
    public void OrgName_J_Click() {
        // 9912 is the request code that onActivityResult checks before reloading.
        startActivityForResult(new Intent(ListUrgentAtctivity.this, kt.SmartCityPlat.Organization.ListActivity.class), 9912);
    }

    private void onInitGoodsThread(String date, int PageIndex) {
        LoadingDialog.Show(this, true);
        new GetDataThread(date, PageIndex).start();
    }

    /**
     * A full reload resets paging and passes an empty date, so GetDataThread always runs in mode 0
     * from here.
     */
    private void onInitGoodsThread() {
        PageIndex = 1;
        loadMoreDate="";
        LoadingDialog.Show(this, true);
        new GetDataThread(loadMoreDate,PageIndex).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==9912&&resultCode==Application.RESULT_OK){
            OrgID= Application.OrgID;
            OrgLevel= Application.OrgLevel;
            OrgName.setText(Application.GetOrgName());
            // tssList is still null when the first load failed; Clearlist then has nothing to clear.
            Clearlist();
            onInitGoodsThread();
        }
    }

    /***
     * 删除全部数据
     */
    private void Clearlist() {
        int isize = tssList == null ? 0 : tssList.size();
        if (isize > 0) {
            System.out.println(isize);
            // Removing the list from itself empties it, and the adapter holds this same list
            // object, so the notify below shows an empty view.
            tssList.removeAll(tssList);
            adapter.notifyDataSetChanged();
            ListView list = findViewById(R.id.listView1);
            list.setAdapter(adapter);
        }
    }

    class GetDataThread extends Thread {

        private JSONObject jsonObject;
        private int what = 1;
        private int mode = 0;
        private String date = "";
        private String PageIndex = "";

        public GetDataThread(String date, int PageIndex) {
            // For example, "" gives mode 0 and any non-empty string gives 1; the mode travels in
            // Message.arg1 to Show.
            mode = date.length() <= 0 ? 0 : 1;
            this.date = date;
            this.PageIndex = String.valueOf(PageIndex);
        }

        @Override
        public void run() {
            Message msg = new Message();
            HandlerServiceConnection ConnectionService = null;
            try {
                ConnectionService = new HandlerServiceConnection(HandlerServiceParam.GetHotlineListParam(),
                        new String[]{"OrgID", "OrgLevel","HotlineOrUrgent"},
                        new String[]{OrgID, OrgLevel,"2"});

                jsonObject = ConnectionService.ConnectionJSONObject();
                // A null result counts as failure (what 0), so Show is never reached with a null
                // object.
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                msg.arg1 = mode;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Built with the no-argument constructor while the activity object is constructed, so it is
     * tied to that thread's looper; handleMessage runs there, where touching views is allowed.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Show((JSONObject) msg.obj, msg.arg1);
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    public void Show(JSONObject json, int mode) {
        try {
            if (mode == 0)
                tssList = new ArrayList<>();

            // An empty object adds nothing and leaves PageIndex unchanged; in mode 0 that still
            // ends with an adapter over an empty list.
            if (json.length() > 0) {
                JSONArray Consultings = json.getJSONArray("HotlineList");
                for (int i = 0; i < Consultings.length(); i++) {
                    JSONObject Consulting = Consultings.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_Department", Consulting.getString("Department"));
                    map.put("_Telephone", Consulting.getString("Telephone"));
                    map.put("_ID", Consulting.getString("ID"));
                    tssList.add(map);
                }
                PageIndex++;
            }

            // Mode 0 builds a new adapter around the fresh list. Mode 1 relies on the existing
            // adapter holding the same list object and only asks it to redraw.
            if (mode == 0) {
                adapter = new ListUrgentItemAdapter(this, tssList);
                ListView list = findViewById(R.id.listView1);
                list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
