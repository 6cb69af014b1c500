/*
 * Lets a user write a comment on a second-hand listing and post it to the server. onCreate fills
 * the header from the launching intent's extras. The add button then checks the text, serializes a
 * comment record into the data field and starts GetDataThread. That thread makes the network call
 * off the UI thread and reports to GetDataHandler, which runs on the main thread, calls Show only
 * on success and always closes the loading dialog that onInitThread opened. The data field is the
 * state shared between the click handler and the worker thread.
 */
package kt.SmartCityPlat.SecondaryMarketComment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

public class DetailActivity extends ParentActivity {


    @BindView(R.id.txtShopName)
    TextView txtShopName;//商户名称
    @BindView(R.id.txtAddress)
    TextView txtAddress;//标题
    @BindView(R.id.txtCommentContent)
    EditText txtCommentContent;//评论内容
    @BindView(R.id.imageMainPicCode)
    ImageView imageMainPicCode;//商品大图

    /**
     * Filled from the intent in onCreate and sent as BusinessID with each comment.
     */
    String ShopID = "";//商户ID
    /**
     * Serialized comment written by btnAdd_Click just before onInitThread runs; GetDataThread
     * sends it as its single "data" parameter, so it must be set before the thread starts.
     */
    String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondarymarket_comment_detail);
        ButterKnife.bind(this);
        initBack("评论");
        // The activity must be started with extras; with none, getExtras returns null and the next
        // line throws.
        Bundle bun = this.getIntent().getExtras();
        ShopID = bun.getString("ShopID");
        txtShopName.setText(bun.getString("ShopName"));
        txtAddress.setText(bun.getString("Title"));
        String MainPicCode = bun.getString("MainPicCode");
        // The picture address is HandlerServiceConfig.uRLAddresString followed directly by
        // MainPicCode, with no separator added.
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + MainPicCode, imageMainPicCode, Application.options);
        // Runs once on open while data is still null: URLEncoder rejects null, so no request is
        // sent and only the loading dialog opens and closes.
        onInitThread();
    }

    /**
     * Opens a loading dialog and starts a fresh worker; only GetDataHandler closes the dialog, so
     * every start has to end with a message to it.
     */
    private void onInitThread() {
        //初始化异步线程
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }


    //验证方法
    public Boolean Verification() {
        // Errors are gathered into msg; when CommonMethod.IsStringNotNullOrEmpty rejects the
        // comment text, an error dialog is shown and false is returned, so btnAdd_Click sends
        // nothing.
        String msg = "";
        if (!CommonMethod.IsStringNotNullOrEmpty(txtCommentContent.getText().toString())) {
            msg += "请输入评论内容";
        }

        if (msg != "") {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("系统提示")
                    .setContentText(msg)
                    .setConfirmText("关闭")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            return false;
        }
        return true;

    }

    /**
     * Each instance makes one network call. The what field starts at 1 and drops to 0 when the
     * reply is null or any exception occurs, so msg.obj holds a JSONObject whenever what is 1.
     */
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.AddShopCommentManageModelParam(), new String[]{"data"}, new String[]{data}).ConnectionJSONObject();
                if (jsonObject == null) {
                    what = 0;
                }
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                // Sent from finally so the handler hears back on success, on a null reply and on
                // an exception alike.
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Show((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
            // Runs after Show whatever the result, so the dialog opened by onInitThread closes
            // even when the call failed or Show threw internally.
            LoadingDialog.Close();
        }
    };

    /**
     * Nothing is sent unless Verification passes. Each passing click builds a new record with a
     * fresh UUID as ID, so two clicks produce two separate comments.
     */
    @OnClick(R.id.btnAdd)
    public void btnAdd_Click(View view) {
        if (Verification()) {
            //提交评论
            Map<String, Object> map = new HashMap<>();
            map.put("ID", UUID.randomUUID().toString());
            map.put("CommentContent", txtCommentContent.getText());
            map.put("PicCode", "");
            map.put("CommentType", 2);
            map.put("BusinessID", ShopID);
            map.put("BusinessName", "二手评论");
            map.put("UserID", Application.userModel.getID());
            map.put("UserName", Application.userModel.getUserName());
            map.put("StarLevel", 1);
            map.put("LikedNumber", 0);
            map.put("IP", "");
            // CommentTime and AuditingDateTime come from two separate calls, so they can differ if
            // the clock crosses a second between them.
            map.put("CommentTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            map.put("Address", "");
            map.put("AuditStatus", 1);
            map.put("AuditingDateTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            map.put("IsDelete", 0);
            map.put("GovID", Application.userModel.getGovID());
            map.put("GovName", Application.userModel.getGovName());
            map.put("SubGovID", Application.userModel.getSubGovID());
            map.put("SubGovName", Application.userModel.getSubGovName());
            map.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
            map.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
            map.put("CreatedBy", Application.userModel.getID());
            map.put("ModifiedBy", Application.userModel.getID());
            // Overwrites the shared data field before onInitThread starts the worker that reads
            // it.
            data = ListHelper.MapToStringGoService(map);
            onInitThread();

        }
    }

    /**
     * Success requires returnvalue to equal "1"; any other value shows an error dialog, and a
     * missing key makes getString throw, which is only printed.
     */
    protected void Show(JSONObject json) {
        try {
            if (json.getString("returnvalue").equals("1")) {
                //保存成功
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("系统提示")
                        .setContentText("发送成功，等待管理员审核")
                        .setConfirmText("关闭")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Leaves the comment screen only after the user confirms the
                                // success dialog.
                                DetailActivity.this.finish();
                            }
                        })
                        .show();
            } else {
                //保存失败
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("异常")
                        .show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
