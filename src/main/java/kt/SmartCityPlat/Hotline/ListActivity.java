/*
 * Lists the hotlines of one organisation and category, and hands a tapped row's telephone number
 * to TelPhone. onCreate reads ID, OrgID and OrgName from the launching intent and starts
 * GetDataThread, which posts the org and category to the hotline service off the main thread. The
 * thread always sends one Message to GetDataHandler. On success the handler passes the JSON to
 * Show, and in every case it closes the loading dialog. Show turns each HotlineList entry into a
 * map with _Department, _Telephone and _ID keys, which ListItemAdapter and the click handler read.
 */
package kt.SmartCityPlat.Hotline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity {

    int PageIndex = 1;
    String loadMoreDate ="";
    String Telephone = "";
    String ID = "";
    String OrgID = "";
    String OrgName = "";
    ListItemAdapter adapter;
    List<Map<String, Object>> tssList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotline_list);
        ButterKnife.bind(this);
        initBack("便民热线");
        Bundle bl = getIntent().getExtras();
        // ListOrgActivity puts these three keys. If the intent carries no extras, getExtras
        // returns null and this screen cannot start.
        ID = bl.getString("ID");
        OrgID = bl.getString("OrgID");
        OrgName = bl.getString("OrgName");
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(OrgName);
        onInitGoodsThread();
    }
    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position,
                                     long id)
    {
        HashMap<String, Object> map = (HashMap<String, Object>) parent.getAdapter().getItem(position);
        Telephone = map.get("_Telephone").toString();
        // TelPhone is called only when CommonMethod.IsStringNotNullOrEmpty accepts the number.
        if(CommonMethod.IsStringNotNullOrEmpty(Telephone)) {
            TelPhone(Telephone);
        }
    }
    // 加载数据
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what is 1 only when the service returned a JSON object. arg1 carries the mode chosen
            // in GetDataThread, so Show knows whether to start a new list.
            if (msg.what == 1) {
                Show((JSONObject) msg.obj, msg.arg1);
            }
            super.handleMessage(msg);
            // Closing here, after any outcome, pairs with the LoadingDialog.Show call made before
            // each thread start.
            LoadingDialog.Close();
        }
    };
    // 数据请求线程类
    class GetDataThread extends Thread {
        private int what = 1;
        private JSONObject jsonObject;
        private int mode = 0;
        private String date = "";
        private String PageIndex = "";
        public GetDataThread(String date, int pageindex) {
            // An empty date gives mode 0, which makes Show rebuild the list. Any non-empty date
            // gives mode 1, which appends to it. For example, "" yields 0 and "x" yields 1.
            mode = (date.length() > 0) ? 1 : 0;
            this.date = date;
            PageIndex = String.valueOf(pageindex);
        }
        @Override
        public void run() {
            // handler ui控件更新
            Message mgs = new Message();
            try {
                String sOrgID = OrgID;
                String sHotlineOrUrgent = "1";
                String sHotlineType = ID;
                String postData = HandlerServiceParam.GetHotlineListParam();
                String[] names = new String[] {"OrgID", "HotlineOrUrgent", "HotlineType" };
                String[] values = new String[] { sOrgID, sHotlineOrUrgent, sHotlineType };
                HandlerServiceConnection connection = new HandlerServiceConnection(
                        postData, names, values);
                // 获取数据
                jsonObject = connection.ConnectionJSONObject();
                // A null response and any exception both end as what 0, and the finally block
                // still posts the message, so the dialog is closed.
                what = (jsonObject == null) ? 0 : 1;
                mgs.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                mgs.what = what;
                mgs.arg1 = mode;
                GetDataHandler.sendMessage(mgs);
            }
        }
    };
    private void onInitGoodsThread(String date, int pageIndex) {
        LoadingDialog.Show(this, true);
        new GetDataThread(date, pageIndex).start();
    }
    private void onInitGoodsThread() {
        // Resetting the paging fields before the request makes the thread run in mode 0, so the
        // first response replaces the list rather than extends it.
        PageIndex = 1;
        loadMoreDate = "";
        LoadingDialog.Show(this, true);
        new GetDataThread(loadMoreDate, PageIndex).start();
    }
    public void Show(JSONObject jsonObject, int mode) {
        try {
            if (mode == 0) {
                tssList = new ArrayList<Map<String, Object>>();
            }
            if (jsonObject.length() > 0) {
                JSONArray ja = jsonObject
                        .getJSONArray("HotlineList");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_Department", jo.getString("Department"));
                    map.put("_Telephone", jo.getString("Telephone"));
                    map.put("_ID", jo.getString("ID"));
                    tssList.add(map);
                }
                // PageIndex advances only when the response had at least one key.
                PageIndex++;
            }

            if (mode == 0) {
                adapter = new ListItemAdapter(this, tssList);
                ListView listView = this
                        .findViewById(R.id.listView1);
                listView.setAdapter(adapter);
            } else {
                // mode 1 relies on an adapter created by an earlier mode 0 call. That adapter
                // holds the same tssList, so the appended rows appear after this notification.
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
