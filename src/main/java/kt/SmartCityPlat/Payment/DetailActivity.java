/*
 * Shows one payment bill with its line items and lets the user go on to pay it. onCreate reads the
 * bill ID from the intent, sets up the back bar and starts GetDataThread. That thread calls the
 * gateway and posts the reply to GetDataHandler on the main thread, and Show then fills the header
 * views and the item list. Tapping llAddPay opens PayActivity with the bill ID, the project name
 * and the total. A result of 1 from PayActivity closes this screen as well.
 */
package kt.SmartCityPlat.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class DetailActivity extends ParentActivity {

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

    DetailItemAdapter adapter;
    List<Map<String, Object>> list = new ArrayList<>();
    String ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_detail);
        ButterKnife.bind(DetailActivity.this);

        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry extras; ListActivity supplies the selected bill's _ID
        // under the ID key.
        ID = bundle.getString("ID");
        initBack("生活缴费");

        onInitThread();
    }

    @OnClick(R.id.llAddPay)
    public void btnBottom_Click(View v) {
        Intent intent = new Intent(DetailActivity.this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", ID);//缴费单ID
        bundle.putString("subject", txtProjectName.getText().toString());//费用名称
        bundle.putString("total_amount",txtPayTotal.getText().toString().replace("元", ""));//总金额
        intent.putExtras(bundle);
        startActivityForResult(intent, 9905);
    }

    private void onInitThread() {
        LoadingDialog.Show(DetailActivity.this, true);
        new GetDataThread().start();
    }

    protected void Show(JSONObject jb) {
        try {
            switch (which) {
                case 1:

                    // A missing key raises JSONException, which is only logged. Header views set
                    // before that key keep their new text, and the list is left without an
                    // adapter.
                    txtYear.setText(jb.getString("Year"));
                    txtName.setText(jb.getString("Name"));
                    txtAddrTel.setText(jb.getString("AddrTel"));
                    txtHallName.setText(jb.getString("HallName"));
                    txtPayTotal.setText(jb.getString("PayTotal") + "元");
                    txtProjectName.setText(jb.getString("ProjectName"));

                    JSONArray jsonReport = jb.getJSONArray("PaymentManageSubList");

                    for (int i = 0; i < jsonReport.length(); i++) {
                        JSONObject jsonObject = jsonReport.getJSONObject(i);

                        Map<String, Object> map = new HashMap<>();
                        map.put("_ItemName", jsonObject.getString("ItemName"));
                        map.put("_PayMoney", jsonObject.getString("PayMoney"));
                        map.put("_UnitPrice", jsonObject.getString("UnitPrice"));
                        map.put("_ID", jsonObject.getString("ID"));
                        map.put("_Number", jsonObject.getString("Number"));
                        // Rows are appended to list, which nothing in this class clears, so the
                        // adapter sees every row added since the activity was created.
                        list.add(map);
                    }

                    adapter = new DetailItemAdapter(this, list);
                    listView1.setAdapter(adapter);
                    CommonMethod.setListViewHeightBasedOnChildren(listView1);

                    break;
                case 2:
                    jb.getString("returnvalue");
                    Intent intent = new Intent(DetailActivity.this, ListActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 支付页面返回
            case 9905:
                // Only result code 1 from PayActivity closes this screen; any other result leaves
                // the bill on display.
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void ReturnActivity() {
        setResult(1);
        finish();
    }

    /************************************* 网关联系Handler **************************************************/
    /**
     * 线程标识 1：获取缴费单信息
     * 2：更新结果
     */
    int which = 1;

    /**
     * Built on the main thread with that thread's looper, so Show can update views. The loading
     * dialog closes for every message, including failures with what 0, which skip Show.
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
     * 发送接收消息【通过网关连接数据】
     */
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // For which equal to 1, the ID is sent under the ID parameter. For 2, the same ID
                // is sent under MainID to the update request.
                switch (which) {
                    case 1:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetPaymentManageModelByIDParam(), new String[]{"ID"}, new String[]{ID}).ConnectionJSONObject();
                        break;
                    case 2:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.UpdatePaymentManageModelParam(), new String[]{"MainID"}, new String[]{ID}).ConnectionJSONObject();
                        break;
                    default:
                        break;
                }
                // A null reply or an exception gives what 0. The finally block posts the message
                // regardless, so the handler always runs and closes the dialog.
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
    /************************************* 网关联系Handler **************************************************/
}
