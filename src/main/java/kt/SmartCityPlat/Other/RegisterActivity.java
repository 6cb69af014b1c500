/*
 * Drives self-registration in two server round trips: a request that sends a verification code to
 * the entered phone, then the account creation that carries that code. Clicks validate the form
 * and start a GetVerificationCode worker tagged 1 (send code) or 2 (add user). The worker posts
 * its JSON reply to GetDataHandler, which routes it by that tag to VerificationCode or AddUser on
 * the main thread and closes the loading dialog. A successful code request locks phone and
 * password, unlocks the code field and starts a one-second countdown on the send-code label. The
 * region picked in ListActivity returns through onActivityResult and fills the organisation fields
 * sent with the new user.
 */
package kt.SmartCityPlat.Other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Organization.ListActivity;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    /**
     * Holds the serialized user record built when register is clicked; the worker reads it for tag
     * 2.
     */
    String Data = "";//添加用户
    /**
     * Seeded from Application's parent organisation and re-read from it whenever a region pick
     * returns.
     */
    String SubGovID = Application.ParentOrgID;
    String SubGovName = Application.ParentOrgName;
    /**
     * "0" means no level-3 region has been chosen, and the register check rejects it.
     */
    String OrganiseUnitID = "0";
    String OrganiseUnitName = "";

    @BindView(R.id.edLoginPhone)
    EditText edLoginPhone;
    @BindView(R.id.edLoginPwd)
    EditText edLoginPwd;
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id.edOrgName)
    TextView edOrgName;
    @BindView(R.id._rlSendCode)
    RelativeLayout _rlSendCode;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.cbAgr)
    CheckBox cbAgr;
    @BindView(R.id.btnRegister)
    RelativeLayout btnRegister;
    @BindView(R.id.btnCancel)
    RelativeLayout btnCancel;

    /**
     * Runs on the main thread; msg.arg1 is the worker's tag. After a failure msg.obj can be null,
     * and the getString call in the target method then throws; that method catches it and only
     * prints the stack trace.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    VerificationCode((JSONObject) msg.obj);
                    break;
                case 2:
                    AddUser((JSONObject) msg.obj);
                    break;
            }
            super.handleMessage(msg);
            // Closes the dialog opened by GetVerificationCodeThread after every reply, successful
            // or not.
            LoadingDialog.Close();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        ButterKnife.bind(this);
        // The code field stays disabled until the server confirms that a code was sent.
        edCode.setEnabled(false);
        edOrgName.setText("请选择所属地区");
    }

    @OnClick(R.id.txtAgr)
    public void txtAgr_OnClick() {
        Intent intent = new Intent(RegisterActivity.this, AgrActivity.class);
        startActivity(intent);
    }

    /**
     * One handler serves four views and dispatches on the view id through nested negated checks;
     * any other id does nothing.
     */
    @OnClick({R.id.edOrgName, R.id._rlSendCode, R.id.btnRegister, R.id.btnCancel})
    public void btn_Click(View v) {
        int id = v.getId();
        if (id != R.id._rlSendCode) {
            if (id != R.id.btnCancel) {
                if (id != R.id.btnRegister) {
                    if (id == R.id.edOrgName) {
                        //加载列表
                        Intent intent = new Intent(RegisterActivity.this, ListActivity.class);
                        Bundle bundle = new Bundle();
                        // The list is opened with type 1, and its result is matched in
                        // onActivityResult by request code 9902.
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 9902);
                    }
                } else {
                    //注册
                    if (edCode.getText().toString().trim().length() == 0) {
                        new SweetAlertDialog(RegisterActivity.this).setTitleText("请输入验证码").show();
                        return;
                    }
                    if (edCode.getText().toString().trim().length() != 6) {
                        new SweetAlertDialog(RegisterActivity.this).setTitleText("请输入6位验证码").show();
                        return;
                    }
                    if (OrganiseUnitID.equals("0")) {
                        new SweetAlertDialog(RegisterActivity.this).setTitleText("请选择所属地区").show();
                        return;
                    }
                    //是否同意用户协议
                    if (!cbAgr.isChecked()) {
                        new SweetAlertDialog(RegisterActivity.this).setTitleText("需要同意用户协议与隐私政策").show();
                        return;
                    }
                    Map<String, Object> params = new HashMap<String, Object>();
                    // Each attempt gets a fresh random UUID and a random 8-character user name
                    // from CommonMethod; phone and password go in as the fields' getText() values.
                    params.put("ID", UUID.randomUUID().toString());
                    params.put("UserName", CommonMethod.getStringRandom(8));
                    params.put("UserPhone", edLoginPhone.getText());
                    params.put("UserPassword", edLoginPwd.getText());
                    params.put("UserSex", "3");
                    params.put("IsActive", 1);
                    params.put("IsDelete", 0);
                    params.put("GovID", Application.GovID);
                    params.put("GovName", Application.GovName);
                    params.put("SubGovID", SubGovID);
                    params.put("SubGovName", SubGovName);
                    params.put("OrganiseUnitID", OrganiseUnitID);
                    params.put("OrganiseUnitName", OrganiseUnitName);
                    params.put("CreatedBy", "");
                    params.put("ModifiedBy", "");
                    Data = ListHelper.MapToStringGoService(params);
                    // The worker sends Data together with the phone and code, which it reads from
                    // the fields again when it runs.
                    GetVerificationCodeThread(2);
                }
            } else {
                //取消注册,返回
                ReturnActivity();
            }
        } else {
            //获取验证码
            if (sendCode.getText().toString().equals("重发")
                    || sendCode.getText().toString().equals("获取验证码")) {
                //判断手机号与密码
                String msg = "";
                // The message is added when IsStringNotNullOrEmpty returns false.
                if (!CommonMethod.IsStringNotNullOrEmpty(edLoginPhone.getText().toString())) {
                    msg += "请输入手机号\n";
                }
                // The password must be 6 to 16 characters inclusive, so 5 or 17 characters adds
                // this line; both problems are collected into one alert.
                if (edLoginPwd.getText().toString().length() < 6 || edLoginPwd.getText().toString().length() > 16) {
                    msg += "请输入6-16位密码\n";
                }
                if (msg != "") {
                    new SweetAlertDialog(RegisterActivity.this).setTitleText(msg).show();
                    return;
                }
                // Reached only while the label shows one of the two idle texts, so taps while it
                // shows countdown numbers do nothing.
                GetVerificationCodeThread(1);
            }
        }
    }

    /**
     * Countdown state shared by runnable and the resend listener; it starts at 121 because each
     * tick decrements before displaying, so the first number shown is 120.
     */
    private int recLen = 121;

    /**
     * Shows the loading dialog before the worker starts; GetDataHandler closes it when the reply
     * arrives.
     */
    private void GetVerificationCodeThread(int which) {
        LoadingDialog.Show(RegisterActivity.this, true);
        (new GetVerificationCode(which)).start();
    }

    class GetVerificationCode extends Thread {
        /**
         * Stays 1 on success and drops to 0 when the call throws or returns null.
         */
        private int what = 1;
        private int which = 0;
        JSONObject jsonObject;

        public GetVerificationCode(int which) {
            this.which = which;
        }

        public void run() {
            Message msg = new Message();
            try {
                switch (which) {
                    //向手机号发送验证码
                    case 1:
                        // The blocking service call runs on this thread, not the main thread.
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.SendSMSParam(), new String[]{"Phone"},
                                new String[]{edLoginPhone.getText().toString()}).ConnectionJSONObject();
                        break;
                    //注册用户
                    case 2:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.AddUserModelParam(),
                                new String[]{"data", "Phone", "Code"},
                                new String[]{Data,edLoginPhone.getText().toString(), edCode.getText().toString()}).ConnectionJSONObject();
                        break;
                }
                if (jsonObject == null)
                    what = 0;

                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.arg1 = which;
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Posts the countdown ticks on the main thread, where the label can be updated.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //倒计时-1
            recLen--;
            if (recLen > 0) {
                sendCode.setText(recLen + "");
            }
            if (recLen <= 0) {
                //清除倒计时
                handler.removeCallbacks(runnable);
                sendCode.setText("重发");
                // Replaces the click listener bound on _rlSendCode, so from here on taps go to
                // this listener instead of btn_Click; it resets recLen and resends without
                // rechecking phone or password.
                _rlSendCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a resend countdown runs the label holds a number, so taps are
                        // ignored until it ends.
                        if (sendCode.getText().toString().equals("重发")) {
                            recLen = 121;
                            GetVerificationCodeThread(1);
                        }
                    }
                });
            } else {
                handler.postDelayed(this, 1000);//一秒后继续执行
            }
        }
    };

    /**
     * Return value "1" means the code was sent: phone and password are locked so they match the
     * code's phone, and the code field is enabled. Any other value shows the "phone already
     * registered" alert.
     */
    public void VerificationCode(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("returnvalue").toString().equals("1")) {
                edLoginPhone.setEnabled(false);
                edLoginPwd.setEnabled(false);
                edCode.setEnabled(true);

                // Calling run directly does the first tick at once instead of after one second.
                runnable.run();
            } else {
                new SweetAlertDialog(RegisterActivity.this).setTitleText("该手机号已注册").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "1" shows a success dialog whose confirm button closes this screen, "0" shows a generic
     * error, "-1" reports a wrong code, and any other value shows nothing.
     */
    void AddUser(JSONObject jsonObject) {
        try {
            switch (jsonObject.getString("returnvalue").toString()) {
                //成功
                case "1":
                    new SweetAlertDialog(RegisterActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("系统提示")
                            .setContentText("您已经注册成功，请重新登录")
                            .setConfirmText("关闭")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    ReturnActivity();
                                }
                            }).show();
                    break;

                case "0":
                    new SweetAlertDialog(RegisterActivity.this).setTitleText("异常").show();
                    break;
                //验证码错误
                case "-1":
                    new SweetAlertDialog(RegisterActivity.this).setTitleText("验证码错误").show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 9902 that come back with RESULT_OK are taken.
        if (requestCode == 9902 && resultCode == Application.RESULT_OK) {
            SubGovID = Application.ParentOrgID;
            SubGovName = Application.ParentOrgName;
            Bundle bundle = data.getExtras();
            String OrgID = bundle.getString("OrgID");
            String _Name = bundle.getString("Name");
            // Only a level "3" pick sets the unit. Any other level resets it to "0", so a level
            // "2" pick still shows its name but register asks for a region.
            if (bundle.getString("Level").equals("3")) {
                OrganiseUnitID = OrgID;
                OrganiseUnitName = _Name;
            } else {
                OrganiseUnitID = "0";
                OrganiseUnitName = "";
            }
            edOrgName.setText(_Name);
        }
    }

    /**
     * Back is routed to ReturnActivity and counts as handled; other keys keep their default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ReturnActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回
    public void ReturnActivity() {
        // Shared by cancel, the back key and the success dialog's confirm button; it simply
        // finishes the activity.
        finish();
    }
}
