/*
 * Screen for posting a new activity entry for a shop, with optional pictures. The shop id and name
 * arrive as intent extras. The picture button opens the picker with request code 23, and its
 * result becomes a list of file paths shown in a grid. The publish button validates the text,
 * builds a parameter map that is serialized into the data field, and starts a worker thread. That
 * thread posts the record, then uploads each picture tagged with IGUID, and reports through
 * GetDataHandler, which shows success or error and closes the loading dialog.
 */
package kt.SmartCityPlat.ShopActivity;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.Base.PhotePicker.PhotePickerGridItemAdapter;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends ParentActivity {

    private FragmentManager fragmentManager;

    @BindView(R.id.btnSaveShoptxt)
    TextView btnSaveShoptxt;
    @BindView(R.id.txtActivityContent)
    TextView txtActivityContent;

    @BindView(R.id.gridView)
    public GridView gridView;
    PhotePickerGridItemAdapter adapter;


    /**
     * Serialized record, written by OnVideo_Click before the worker thread starts and read by that
     * thread.
     */
    String data = "";

    String ShopID = "";
    String ShopName = "";
    /**
     * One id per activity instance, sent as the record's PicCode and passed with every picture
     * upload so the pictures and the record share it.
     */
    String IGUID = UUID.randomUUID().toString();
    /**
     * Runs the worker's result on the thread that created the activity; only what == 1 (a non-null
     * service reply) shows a dialog, but the loading dialog is closed in every case.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Show((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    /**
     * 初始化
     */
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myshopactivity_content);
        ButterKnife.bind(this);
        initBack("添加商铺动态");


        Bundle bundle = this.getIntent().getExtras();
        // getExtras() must return a bundle, so callers have to start this screen with ShopID and
        // ShopName extras.
        ShopID = bundle.getString("ShopID");
        ShopName = bundle.getString("ShopName");

        // Giving focus to this label at start keeps the content field from taking initial focus.
        btnSaveShoptxt.setFocusable(true);
        btnSaveShoptxt.requestFocus();
        btnSaveShoptxt.setFocusableInTouchMode(true);


    }

    private void onInitThread() {
        // Validation runs here as well as in OnVideo_Click, so an empty text never starts the
        // thread.
        if (Verification()) {
            LoadingDialog.Show(this, true);
            new GetDataThread().start();
        }
    }

    public Boolean Verification() {
        String strError = "";

        // IsStringNotNullOrEmpty is negated here, so an error is added exactly when that helper
        // returns false for the entered text.
        if (!CommonMethod.IsStringNotNullOrEmpty(txtActivityContent.getText().toString()))
            strError += "请输入动态内容\n";

        // strError stays the empty literal unless a message was appended, and appending yields a
        // different string object, so this test holds only when some check failed.
        if (strError != "") {

            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("系统提示").setContentText(strError).setConfirmText("关闭")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    private void Show(JSONObject jsonObject) {
        try {
            // A returnvalue of "1" counts as success; confirming that dialog finishes the screen
            // with RESULT_OK. Any other value shows an error and leaves the screen open, and a
            // missing key only prints the JSONException.
            if (jsonObject.getString("returnvalue").equals("1")) {

                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("系统提示").setContentText("添加完成，等待管理员审核").setConfirmText("关闭")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                ReturnActivity();
                            }
                        }).show();
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("异常").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理点击图片选择器
     *
     * @param v 点击的控件
     */
    @OnClick(R.id.btnPhote)
    public void btnPhote_Click(View v) {
        Intent intent = new Intent(this, PhotePickerViewActivity.class);
        Bundle bundle = new Bundle();
        // The current selection string goes to the picker, and on return it is replaced by
        // whatever the picker sends back.
        bundle.putString("filePaths", this.filePaths);
        intent.putExtras(bundle);
        startActivityForResult(intent, 23);
    }

    String filePaths = "";
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 23 matches the request code used in btnPhote_Click; a cancelled picker leaves the
        // previous list and grid unchanged.
        if (requestCode == 23 && resultCode == Application.RESULT_OK) {
            Bundle b = data.getExtras(); //data为图片选择器回传的Intent
            filePaths = b.get("filePaths").toString();
            list = new ArrayList<Map<String, Object>>();
            if (filePaths.length() > 0) {
                // The limit of -1 keeps trailing empty pieces: "xδy" yields entries x and y, while
                // "xδ" yields x and an empty name.
                String[] arr = filePaths.split("δ", -1);
                for (String s : arr) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_name", s);
                    list.add(map);
                }
            }

            adapter = new PhotePickerGridItemAdapter(this, list);
            gridView.setAdapter(adapter);
            // Grid height is recomputed from its children after the new adapter is set.
            CommonMethod.setGridViewHeightBasedOnChildren1(gridView, 3);
        }
    }

    /**
     * 提交动态内容并上传图片的处理程序
     */
    class GetDataThread extends Thread {
        /**
         * Defaults to success; it is set again from the service reply and set to 0 on any
         * exception.
         */
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                /// region 提交动态内容数据
                HandlerServiceConnection handlerServiceConnection = new HandlerServiceConnection(HandlerServiceParam.AddShopActivityModelParam(),
                        new String[]{"data"}, new String[]{data});
                // A null reply is treated as failure and suppresses the picture uploads.
                jsonObject = handlerServiceConnection.ConnectionJSONObject();

                if (jsonObject != null) {
                    what = 1;
                } else {
                    what = 0;
                }
                msg.obj = jsonObject;

                // Pictures are uploaded one by one after the record post; an exception from any
                // upload reaches the catch and sends what = 0 even though the record was already
                // posted.
                if (what == 1) {
                    for (int i = 0; i < list.size(); i++) {
                        PhotePickerViewActivity.ImageUpload(list.get(i).get("_name").toString(), IGUID);
                    }
                }
                /// endregion
            } catch (Exception e) {
                what = 0;
            } finally {
                // Sending in finally guarantees the handler always runs, so the loading dialog is
                // closed after both success and failure.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 处理点击发表動態
     *
     * @param v 点击的控件
     */
    @OnClick(R.id.btnShopAdd)
    public void OnVideo_Click(View v) {

        if (Verification()) {
            // Builds the full record from the text, the shop extras, fixed status values, IGUID
            // and fields of the signed-in user; Application.userModel must already be set.
            Map params = new HashMap();
            params.put("ID", UUID.randomUUID().toString());
            params.put("ActivityContent", txtActivityContent.getText());
            params.put("ShopID", ShopID);
            params.put("ShopName", ShopName);
            params.put("AuditStatus", "1");
            params.put("AuditingDateTime", "1900-1-1 00:00:00");
            params.put("ActivityStatus", "1");
            params.put("LikedNumber", "0");
            params.put("PicCode", IGUID);
            params.put("IsDelete", "0");


            params.put("GovID", Application.userModel.getGovID());
            params.put("GovName", Application.userModel.getGovName());
            params.put("SubGovID", Application.userModel.getSubGovID());
            params.put("SubGovName", Application.userModel.getSubGovName());
            params.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
            params.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());

            // The creator and the last modifier are both the current user's id.
            params.put("CreatedBy", Application.userModel.getID());
            params.put("ModifiedBy", Application.userModel.getID());
            // data must be assigned before onInitThread starts the worker that reads it.
            data = ListHelper.MapToStringGoService(params);
            onInitThread();
        }
    }


    /**
     * 处理返回按钮
     */
    @Override
    public void ReturnActivity() {
        // RESULT_OK tells the caller that an entry was submitted.
        setResult(Application.RESULT_OK);
        this.finish();
    }
}
