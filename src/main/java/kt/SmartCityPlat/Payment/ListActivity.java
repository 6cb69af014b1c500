/*
 * Lists the current user's payment bills in a grid and opens either a bill's detail or the payment
 * records from it. GetDataThread asks the gateway for the bills belonging to the user's ISDN and
 * posts the reply to GetDataHandler. On success, the handler rebuilds list and the adapter in
 * onInitData. Both child screens are started with request code 9905, and any return from them
 * reloads the grid.
 */
package kt.SmartCityPlat.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity {
    /**
     * 当前用户的ISDN
     */
    String ISDN = Application.userModel.getISDN();

    @BindView(R.id.GridView1)
    GridView GridView1;
    ListItemAdapter adapter;
    List<Map<String, Object>> list;
    @BindView(R.id.btnRecord)
    TextView btnRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_list);
        ButterKnife.bind(ListActivity.this);
        initBack();
        onInitThread();
    }

    private void onInitThread() {
        new GetDataThread().start();
    }

    void onInitData(JSONObject jb) {
        try {
            // A new list is built on each load, so a reload replaces the rows instead of adding to
            // them. An empty reply object skips getJSONArray and yields an empty grid rather than
            // an exception.
            list = new ArrayList<>();

            if (jb.length() > 0) {

                JSONArray jsonReport = jb.getJSONArray("PaymentManageList");
                for (int i = 0; i < jsonReport.length(); i++) {
                    JSONObject jsonObject = jsonReport.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("_ID", jsonObject.getString("ID"));
                    map.put("_ProjectID", jsonObject.getString("ProjectID"));
                    map.put("_ProjectName", jsonObject.getString("ProjectName"));
                    list.add(map);
                }
            }

            adapter = new ListItemAdapter(this, list);
            GridView1.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.GridView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {

        // The item is the row map built in onInitData; its _ID becomes the ID extra that
        // DetailActivity reads.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

        Intent intent = new Intent(ListActivity.this, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, 9905);
    }

    @OnClick(R.id.btnRecord)
    public void Screen_Click(View v) {
        Intent intent = new Intent(ListActivity.this, ListRecordActivity.class);
        Bundle bundle = new Bundle();
        // An empty bundle is attached, so ListRecordActivity gets no extras from here.
        intent.putExtras(bundle);
        startActivityForResult(intent, 9905);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 子页面返回后刷新列表
            case 9905:
                // The result code is not checked, so any return for 9905, paid or not, starts a
                // fresh load.
                onInitThread();
                break;
        }
    }

    /**
     * Posts from the worker thread land here on the main thread. Messages with what 0 are ignored,
     * and the grid keeps its previous content.
     */
    Handler GetDataHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onInitData((JSONObject) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取缴费单列表
     */
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        public GetDataThread() {
        }

        @Override
        public void run() {
            Message msg = new Message();
            try {
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetPaymentManageListParam(), new String[]{"ISDN"}, new String[]{ISDN}).ConnectionJSONObject();

                // A null reply or any exception sends what 0, and the finally block always posts
                // exactly one message per load.
                what = jsonObject == null ? 0 : 1;

                msg.obj = jsonObject;

            } catch (Exception e) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
