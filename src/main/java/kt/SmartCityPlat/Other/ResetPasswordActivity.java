/*
 * Resets a user's password in two server round trips: a first tap sends an SMS code to the entered
 * phone, and a second tap submits the phone, the new password and the code. Both requests run on a
 * GetVerificationCode thread, which posts the JSON reply to GetDataHandler. The message's arg1
 * carries the step, so the handler routes the reply to VerificationCode or AddUser and then closes
 * the loading dialog. A successful code request locks the phone and password fields, enables the
 * code field and starts a 120-second countdown in sendCode, whose text also decides whether
 * another code may be requested.
 */
package kt.SmartCityPlat.Other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.edLoginPhone)
    EditText edLoginPhone;
    @BindView(R.id.edLoginPwd)
    EditText edLoginPwd;
    @BindView(R.id.edCode)
    EditText edCode;
    @BindView(R.id._rlSendCode)
    RelativeLayout _rlSendCode;
    @BindView(R.id.sendCode)
    TextView sendCode;
    @BindView(R.id.btnRegister)
    RelativeLayout btnRegister;
    @BindView(R.id.btnCancel)
    RelativeLayout btnCancel;
    String Data = "";
    /**
     * Countdown seconds plus one: each tick decrements before displaying, so the first tick shows
     * 120 and the last visible value is 1.
     */
    private int recLen = 121;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpasswork);
        ButterKnife.bind(this);
        // The code field stays disabled until a code request succeeds, so step two can't be filled
        // in first.
        edCode.setEnabled(false);
    }

    @OnClick({R.id.btnRegister, R.id.btnCancel, R.id._rlSendCode})
    public void btn_Click(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                // The trimmed length decides the outcome: empty asks for a code, exactly 6
                // characters submits the reset, and anything else (e.g. 5 or 7) asks for six
                // digits.
                if (edCode.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(this)
                            .setTitleText("请输入验证码")
                            .show();
                } else if (edCode.getText().toString().trim().length() == 6) {
                    GetVerificationCodeThread(2);
                } else {
                    new SweetAlertDialog(this)
                            .setTitleText("请输入6位验证码")
                            .show();
                }
                break;
            case R.id.btnCancel:
                ReturnActivity();
                break;
            case R.id._rlSendCode:
                // While the countdown runs, sendCode shows a number, so taps here do nothing; only
                // the two idle labels allow a request.
                if (sendCode.getText().toString().equals("重发") || sendCode.getText().toString().equals("获取验证码")) {
                    String errMessage = "";
                    if (!CommonMethod.IsStringNotNullOrEmpty(edLoginPhone.getText().toString())) {
                        errMessage += "请输入手机号\n";
                    }
                    // Length is checked untrimmed, so spaces count: "abc" followed by three spaces
                    // is 6 characters and passes.
                    if (edLoginPwd.getText().toString().length() < 6 || edLoginPwd.getText().toString().length() > 16) {
                        errMessage += "请输入6-16位密码\n";
                    }
                    // This is a reference comparison with the literal "". It works here because
                    // errMessage is only ever the literal or a concatenated new string.
                    if (errMessage != "") {
                        new SweetAlertDialog(this)
                                .setTitleText(errMessage)
                                .show();
                    } else {
                        GetVerificationCodeThread(1);
                    }
                }

                break;

        }
    }

    /**
     * Shows the loading dialog before the request; GetDataHandler closes it when the reply message
     * arrives.
     */
    private void GetVerificationCodeThread(int which) {
        LoadingDialog.Show(this, true);
        GetVerificationCode thread = new GetVerificationCode(which);
        thread.start();
    }

    //获取数据处理函数
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Routing uses arg1, the step number set by the thread; msg.what is not consulted
            // here.
            switch (msg.arg1) {
                case 1:
                    VerificationCode((JSONObject) msg.obj);
                    break;
                case 2:
                    AddUser((JSONObject) msg.obj);
                    break;
            }
            super.handleMessage(msg);
            // Runs for each message, including step numbers the switch ignores, so the dialog
            // opened in GetVerificationCodeThread is closed.
            LoadingDialog.Close();
        }
    };

    // 请求验证码
    public void VerificationCode(JSONObject jsonObject) {
        try {
            // A returnvalue of "1" means the code was sent; any other value is reported as an
            // unregistered phone.
            if (jsonObject.getString("returnvalue").equals("1")) {
                // Locking phone and password keeps the values submitted in step two equal to the
                // ones checked before the code was sent.
                edLoginPhone.setEnabled(false);
                edLoginPwd.setEnabled(false);
                edCode.setEnabled(true);
                // Called directly for the first tick, which shows 120 at once; the runnable then
                // reschedules itself through handler.
                runnable.run();
            } else {
                new SweetAlertDialog(this)
                        .setTitleText("该手机号尚未注册")
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改密码结果处理函数
    void AddUser(JSONObject jsonObject) {
        try {
            // Only "1", "0" and "-1" produce a dialog; any other returnvalue leaves the screen
            // unchanged.
            switch (jsonObject.getString("returnvalue")) {
                case "1":
                    //修改成功后关闭当前页面
                    new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("系统提示")
                            .setContentText("您已经修改成功，请重新登录")
                            .setConfirmText("关闭")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Closing the success dialog also finishes the activity.
                                    ReturnActivity();
                                }
                            })
                            .show();
                    break;
                case "0":
                    new SweetAlertDialog(ResetPasswordActivity.this)
                            .setTitleText("异常")
                            .show();
                    break;
                case "-1":
                    new SweetAlertDialog(ResetPasswordActivity.this)
                            .setTitleText("验证码错误")
                            .show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity on the main thread, so countdown ticks run there and may touch
     * views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            if (recLen > 0) {
                sendCode.setText(recLen + "");
            }
            // At 0 the loop stops rescheduling and the label switches to the resend text.
            if (recLen > 0) {

                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(runnable);
                sendCode.setText("重发");
                // Replaces the click listener set by ResetPasswordActivity_ViewBinding, so later
                // taps on _rlSendCode bypass btn_Click and its phone and password checks and
                // resend directly while the label reads the resend text.
                _rlSendCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendCode.getText().toString().equals("重发")) {
                            // Resetting to 121 lets the next successful request restart the
                            // display at 120.
                            recLen = 121;
                            GetVerificationCodeThread(1);
                        }
                    }
                });
            }

        }
    };

    // 请求短信验证码或修改密码的线程
    class GetVerificationCode extends Thread {
        /**
         * 1 requests the SMS code and 2 submits the new password; the value is also echoed back as
         * msg.arg1.
         */
        private int which;
        /**
         * Success flag sent as msg.what; set to 0 when the call throws or returns null.
         */
        private int what = 1;
        JSONObject jsonObject;

        public GetVerificationCode(int which) {
            this.which = which;
        }

        @Override
        public void run() {
            Message msg = new Message();
            try {
                switch (which) {
                    case 1:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.SendSMSPassWordParam()
                                , new String[]{"Phone"}
                                , new String[]{edLoginPhone.getText().toString()}
                        ).ConnectionJSONObject();
                        break;
                    case 2:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.UpdateUserPassWordtParam()
                                , new String[]{"Phone", "UserPassword", "Code"}
                                , new String[]{edLoginPhone.getText().toString(), edLoginPwd.getText().toString(), edCode.getText().toString()}
                        ).ConnectionJSONObject();
                        break;
                }
                if (jsonObject == null) {
                    what = 0;
                }
            } catch (Exception ex) {
                what = 0;
            } finally {
                // The finally block posts a message in every case, so the handler still runs and
                // closes the loading dialog after an exception; obj is then whatever jsonObject
                // held, possibly null.
                msg.obj = jsonObject;
                msg.arg1 = which;
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReturnActivity();
            return true;
        }
        // Back finishes the activity; other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared exit path for the cancel button, the back key and the success dialog.
     */
    public void ReturnActivity() {
        finish();
    }

}
