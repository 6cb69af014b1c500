/*
 * Shows one payment bill and its line items, read-only, for the ID passed in the launching
 * intent's extras. onCreate binds the views and starts a worker thread that asks the gateway for
 * the bill. That thread posts exactly one message to GetDataHandler, which runs on the main
 * thread. The handler fills the views through Show only when the message's what is 1, and it
 * closes the loading dialog whatever the outcome.
 */
package kt.SmartCityPlat.Payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：缴费单明细Activity
 **/
public class ContentActivity extends AppCompatActivity {

    @BindView(R.id.txtYear)
    TextView txtYear;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtAddrTel)
    TextView txtAddrTel;
    @BindView(R.id.txtHallName)
    TextView txtHallName;
    @BindView(R.id.txtProjectName)
    TextView txtProjectName;
    @BindView(R.id.txtPayTotal)
    TextView txtPayTotal;
    @BindView(R.id.listView1)
    ListView listView1;

    String ID = "";

    DetailItemAdapter adapter;
    List<Map<String, Object>> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_content);
        ButterKnife.bind(ContentActivity.this);

        init();
    }

    public void init() {
        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry extras. A missing ID key yields null, and that value is
        // passed unchanged as the ID parameter of the gateway request.
        ID = bundle.getString("ID");

        onInitThread();
    }

    private void onInitThread() {
        LoadingDialog.Show(ContentActivity.this, true);
        new GetDataThread().start();
    }

    /**
     * A missing key raises JSONException, which is only logged. Views set before the failing key
     * keep their new text, and no list adapter is installed. PayTotal gets 元 appended, so a value
     * of 120.5 shows as 120.5元.
     */
    protected void Show(JSONObject jb) {
        try {

            txtYear.setText(jb.getString("Year"));
            txtName.setText(jb.getString("Name"));
            txtAddrTel.setText(jb.getString("AddrTel"));
            txtHallName.setText(jb.getString("HallName"));
            txtPayTotal.setText(jb.getString("PayTotal") + "元");
            txtProjectName.setText(jb.getString("ProjectName"));

            JSONArray jsonReport = jb.getJSONArray("PaymentManageSubList");

            // Each row is copied into a map under underscore-prefixed keys, of which
            // DetailItemAdapter reads _ItemName and _PayMoney. Rows are appended to list without
            // clearing it first.
            for (int i = 0; i < jsonReport.length(); i++) {
                JSONObject jsonObject = jsonReport.getJSONObject(i);

                Map<String, Object> map = new HashMap<>();
                map.put("_ItemName", jsonObject.getString("ItemName"));
                map.put("_PayMoney", jsonObject.getString("PayMoney"));
                map.put("_UnitPrice", jsonObject.getString("UnitPrice"));
                map.put("_ID", jsonObject.getString("ID"));
                map.put("_Number", jsonObject.getString("Number"));
                list.add(map);
            }

            adapter = new DetailItemAdapter(this, list);
            listView1.setAdapter(adapter);

            CommonMethod.setListViewHeightBasedOnChildren(listView1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-argument Handler attaches to the looper of the thread that constructs the activity,
     * which is the main thread, so Show may safely touch views from here.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Show((JSONObject) msg.obj);
                    break;
            }
            super.handleMessage(msg);

            LoadingDialog.Close();
        }
    };

    /**
     * 获取缴费单详情
     */
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // The gateway call blocks, which is why it runs on this thread. A null reply or
                // any thrown exception sets what to 0. The finally block sends the message either
                // way, with obj left null after an exception.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetPaymentManageModelByIDParam(), new String[]{"ID"}, new String[]{ID}).ConnectionJSONObject();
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
