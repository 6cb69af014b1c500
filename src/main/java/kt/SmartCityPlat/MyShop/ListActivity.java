/*
 * Shows the signed-in user's shops in a list and lets the user mark some as closed. onCreate
 * starts GetDataThread, which calls the shop list service off the main thread and posts the result
 * to GetDataHandler. The handler parses the result through onInitData into list, and Adapter()
 * wraps list in a new ListItemAdapter. The close and cancel buttons change each row's "_cb" mark
 * and rebuild the adapter. Confirming starts GetDataThread(2), which takes the checked IDs from
 * the current adapter, sends the close request and then reloads the list.
 */
package kt.SmartCityPlat.MyShop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Shop.ContentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myshop_list);
        ButterKnife.bind(this);

        initBack("我的商铺");
        new GetDataThread(1).start();
    }

    /**
     * Runs the service calls on a worker thread and, through finally, always posts one message:
     * what 1 with the response as obj, or 0 when the response is null or any call throws.
     */
    class GetDataThread extends Thread {
        private int which = 1;
        public GetDataThread(int which) {
            this.which = which;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            try {
                // which == 2: close the checked shops before reloading the list
                if (which == 2) {
                    // If this request throws, the reload below is skipped and the handler gets
                    // what 0, which shows the empty image.
                    HandlerServiceConnection handlerServiceConnection = new HandlerServiceConnection(HandlerServiceParam.StateManageModelParam(),
                            new String[]{"Type", "BusinessID"},
                            new String[]{"4", adapter.getCheckIDs()});
                    handlerServiceConnection.ConnectionJSONObject();
                }

                HandlerServiceConnection handlerServiceConnection = new HandlerServiceConnection(HandlerServiceParam.GetMyShopManageListParam(),
                        new String[]{"CreatedBy"},
                        new String[]{Application.userModel.getID()});
                jsonObject = handlerServiceConnection.ConnectionJSONObject();
                msg.what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                msg.what = 0;
            } finally {
                GetDataHandler.sendMessage(msg);
            }
        }

        JSONObject jsonObject;
    }

    /**
     * Created while the activity is built on the main thread, so it runs on the main looper and
     * handleMessage may touch the views.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The list is shown by default and swapped for the empty image only when what is not
            // 1, so a successful response with no shops still shows the empty list.
            imgNone.setVisibility(View.GONE);
            MyShopList.setVisibility(View.VISIBLE);

            if (msg.what == 1)
                onInitData((JSONObject) msg.obj);
            else {
                imgNone.setVisibility(View.VISIBLE);
                MyShopList.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * One map per shop, keyed by the service field name with a leading underscore, plus "_cb" for
     * the checkbox mode.
     */
    List<Map<String, Object>> list = new ArrayList<>();

    void onInitData(JSONObject jsonObject) {
        try {
            // Each load builds a fresh list, so rows never mix with the previous load; a response
            // with no keys gives an empty adapter.
            list = new ArrayList<>();
            if (jsonObject.length() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("ShopManageList");
                for (int n = 0; n < jsonArray.length(); n++) {
                    JSONObject job = jsonArray.getJSONObject(n);
                    Map<String, Object> map = new HashMap<>();
                    map.put("_ID", job.getString("ID"));
                    map.put("_ShopName", job.getString("ShopName"));
                    map.put("_MainPicCode", job.getString("MainPicCode"));
                    // A cost of zero or less, empty or not a number shows nothing; for example "35"
                    // becomes "35元/人".
                    map.put("_AvgCost", !(job.optDouble("AvgCost") > 0) ? "" : job.getString("AvgCost") + "元/人");
                    map.put("_ActivitiyContext", job.getString("ActivitiyContext"));
                    map.put("_Views", "人气" + job.getString("Views"));
                    map.put("_Address", job.getString("Address"));
                    map.put("_ShopStatus", job.getString("ShopStatus"));
                    map.put("_CommentQuantity", job.getString("CommentQuantity") + "条");
                    map.put("_Score", job.getString("Score"));
                    map.put("_AuditStatus", job.getString("AuditStatus"));
                    map.put("_cb", "");
                    list.add(map);
                }
            }
            Adapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The map comes from the adapter, so its "_ID" is that of the row actually tapped, passed on
     * as the "ID" extra.
     */
    @OnItemClick(R.id.MyShopList)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

        Intent i = new Intent(this, ContentActivity.class);
        Bundle b = new Bundle();
        b.putString("ID", map.get("_ID").toString());
        i.putExtras(b);
        startActivity(i);
    }

    @OnClick(R.id.btnClose)
    public void btnClose_OnClick() {
        // "1" shows the checkbox, "2" (already closed shops) hides it
        for (Map<String, Object> m : list) {
            if (m.get("_ShopStatus").toString().equals("2"))
                m.put("_cb", "2");
            else
                m.put("_cb", "1");
        }
        // Adapter() puts the bottom bar back to its normal state, so the selection panel must be
        // shown after it. The new adapter also starts with every checkbox unchecked.
        Adapter();

        btnClose.setVisibility(View.GONE);
        llArea.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel_OnClick() {
        // Clearing every mark hides all checkboxes; Adapter() then brings back btnClose and hides
        // llArea.
        for (Map<String, Object> m : list) {
            m.put("_cb", "");
        }
        Adapter();
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmit_OnClick() {
        // Nothing is sent until the user confirms; cancelling only closes the dialog and leaves
        // the checks as they are.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("系统提示")
                .setContentText("确认要关闭显示吗？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The thread reads adapter.getCheckIDs() when it runs, so the checks in
                        // the adapter current at that moment are the ones sent.
                        new GetDataThread(2).start();
                        sDialog.dismiss();
                    }
                }).show();
    }

    @BindView(R.id.MyShopList)
    ListView MyShopList;
    @BindView(R.id.imgNone)
    ImageView imgNone;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.llArea)
    RelativeLayout llArea;

    ListItemAdapter adapter;
    /**
     * Builds a new adapter over list instead of notifying the old one, which drops its row cache
     * and checked IDs.
     */
    private void Adapter() {
        adapter = new ListItemAdapter(ListActivity.this, list, this);
        MyShopList.setAdapter(adapter);

        btnClose.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.GONE);
    }
}
