/*
 * Edits the signed-in user's profile: onCreate fills the form from the local user database, and
 * tapping the head image opens a photo picker. Saving checks that sex and ID number are set. A
 * CommentThread then uploads a newly picked head image, posts the form to the update service and,
 * on success, downloads the returned head image as base64. The thread reports back through
 * GetCommentHandler, which shows a dialog and, on success, rewrites the local user record and
 * reinitialises the application's user model. Sex, filePaths, base64 and model are used by both
 * the UI thread and the worker thread.
 */
package kt.SmartCityPlat.Other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.BitmapHelper;
import kt.Base.Helper.CommonMethod;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.RadiuImageView;
import kt.SmartCityPlat.DataBase.UserDBHelper;
import kt.SmartCityPlat.Model.UserModel;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

public class UserActivity extends ParentActivity {
    @BindView(R.id.txtUserSex)
    TextView txtUserSex;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etUserPassword)
    EditText etUserPassword;
    @BindView(R.id.txtUserPhone)
    TextView txtUserPhone;
    @BindView(R.id.etISDN)
    EditText etISDN;
    @BindView(R.id.etYLKH)
    EditText etYLKH;
    UserModel model;
    UserDBHelper userDBHelper;
    String Sex = "";
    /**
     * filePaths holds the picked head image path and stays empty until the picker returns one. A
     * non-empty value makes the save upload that image first.
     */
    String UserSex = "", filePaths = "", ID = "";
    /**
     * This is always 1 here. It is passed to CommentThread, which only calls the update service
     * when it equals 1, and comes back in the message's arg1.
     */
    int which = 1;
    boolean ifCanDo = false;
    String base64 = "";
    DisplayImageOptions options;
    /**
     * The loading dialog opened in onInitCommentThread is closed only after the result dialog has
     * been shown.
     */
    Handler GetCommentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Show(msg.what);
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_userinfo_content);
        ButterKnife.bind(this);
        model = new UserModel();
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.a) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.a)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.a)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .decodingOptions(decodeOptions)
                .resetViewBeforeLoading(true)//设置图片在下载前是否重置，复位
                .build();
        ID = UUID.randomUUID().toString();//新建唯一标识
        findViewById(R.id.imgUserHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 23 must match the case in onActivityResult. The current path and a
                // limit of one photo are passed as extras.
                Intent intent = new Intent(UserActivity.this, PhotePickerViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("filePaths", filePaths);
                bundle.putInt("PhotoNumber", 1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 23);
            }
        });
        GetUserModel();
        initBack("个人信息");
    }

    @OnClick({R.id._sex, R.id.btnSave})
    public void btn_Click(View button) {
        switch (button.getId()) {
            case R.id._sex:
                final String[] items = {"男", "女", "保密"};
                new AlertDialog.Builder(UserActivity.this).setTitle("请点击选择性别")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sex holds the label chosen here, while GetUserModel stores the
                                // code ("1", "2" or another value) in it, and the save step
                                // accepts either form.
                                Sex = items[which];
                                TextView txtSex = findViewById(R.id.txtUserSex);
                                txtSex.setText(items[which]);
                            }
                        }).show();
                break;
            case R.id.btnSave:
                String error = "";
                // Each missing field adds one line to error, so leaving both empty shows two lines
                // in one dialog and stops the save.
                if (Sex.equals("")) {
                    error = error + "请选择性别\n";
                }
                if (etISDN.getText().toString().equals("")) {
                    error = error + "请输入身份证号\n";
                }
                if (error != "") {
                    new SweetAlertDialog(UserActivity.this).setTitleText(error).show();
                    return;
                }
                // Maps either form to the service code: "男" or "1" gives "1", "女" or "2" gives
                // "2", and "保密" or any other value gives "3".
                UserSex = Sex.equals("男") || Sex.equals("1") ? "1" : Sex.equals("女") || Sex.equals("2") ? "2" : "3";
                onInitCommentThread();
                break;
        }
    }

    private void onInitCommentThread() {
        LoadingDialog.Show(this, true);//正在加载提示框
        new CommentThread(which).start();
    }

    // 数据处理
    private void Show(int what) {
        // what is 0 when the upload, the request or the response fails, and 1 only when the
        // service returned returnvalue "1".
        if (what == 0) {
            new SweetAlertDialog(UserActivity.this).setTitleText("保存异常").show();
        } else {
            UpdateUserModel();
            new SweetAlertDialog(UserActivity.this).setTitleText("保存成功").show();
        }
    }

    /**
     * Builds a full row from the form, the current base64 head image and the unchanged
     * organisation fields of model. It then deletes any existing user row and inserts this one.
     * Application.UserModelInit runs only when a user is found in the database after the insert.
     */
    void UpdateUserModel() {
        Map<String, Object> m = new HashMap<>();
        m.put("_ID", model.getID());
        m.put("_UserHead", base64);
        m.put("_UserSex", UserSex);
        m.put("_UserName", etUserName.getText());
        m.put("_UserPhone", model.getUserPhone());
        m.put("_UserPassword", etUserPassword.getText());
        m.put("_ISDN", etISDN.getText());
        m.put("_MedicalCardNo", etYLKH.getText());
        m.put("_GovID", model.getGovID());
        m.put("_GovName", model.getGovName());
        m.put("_SubGovID", model.getSubGovID());
        m.put("_SubGovName", model.getSubGovName());
        m.put("_OrganiseUnitID", model.getOrganiseUnitID());
        m.put("_OrganiseUnitName", model.getOrganiseUnitName());
        UserDBHelper dbHelper = new UserDBHelper(this);//得到数据库操作类
        dbHelper.Delete();
        dbHelper.Insert(m);
        dbHelper.Close();
        if (new UserDBHelper(this).IsHaveUser()) {
            Application.UserModelInit();
        }
    }

    //初始化用户信息
    void GetUserModel() {
        try {
            userDBHelper = new UserDBHelper(this);
            model = userDBHelper.QueryModel();
            if (model != null) {
                // Only an 11-character phone number is masked and shown: 12345678901 becomes
                // 123****8901. Other lengths leave the text view as laid out.
                if (model.getUserPhone().length() == 11) {
                    txtUserPhone.setText(model.getUserPhone().substring(0, 3) + "****" + model.getUserPhone().substring(model.getUserPhone().length() - 4));
                }
                base64 = model.getUserHead();
                etUserName.setText(model.getUserName());
                etUserPassword.setText(model.getUserPassword());
                etISDN.setText(model.getISDN());
                etYLKH.setText(model.getMedicalCardNo());
                // Stored code "1" shows 男, "2" shows 女, and any other value shows 保密.
                txtUserSex.setText(model.getUserSex().equals("1") ? "男" : model.getUserSex().equals("2") ? "女" : "保密");
                Sex = model.getUserSex();
                // The drawn head image is decoded from Application.userModel's base64 string, not
                // from model.
                if (!model.getUserHead().equals("")) {
                    ((ImageView) findViewById(R.id.imgUserHead)).setImageDrawable(BitmapHelper.GetBase64StringToDrawable(Application.userModel.getUserHead(), this));
                }
            }
        } catch (Exception e) {
            // Any exception while reading or filling leaves the rest of the form unfilled and is
            // only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 23:
                if (resultCode == Application.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // An empty path means nothing was picked, so the head view keeps its current
                    // image.
                    filePaths = bundle.get("filePaths").toString();
                    if (filePaths.length() == 0) return;
                    ImageLoader.getInstance().displayImage("file://" + filePaths, (RadiuImageView) findViewById(R.id.imgUserHead), options);
                }
                break;
        }
    }

    @Override
    public void ReturnActivity() {
        // Returns RESULT_OK to the caller whether or not anything was saved.
        setResult(Application.RESULT_OK);
        finish();
    }

    class CommentThread extends Thread {
        private int what = 1;
        private int which;
        JSONObject jsonObject;

        public CommentThread(int which) {
            this.which = which;
        }

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // With no picked image there is nothing to upload, so the service call can go
                // ahead directly.
                if (!filePaths.equals("")) {
                    try {
                        if (!PhotePickerViewActivity.ImageUploadUserHead(filePaths, model.getID())) {
                            ifCanDo = false;
                            what = 0;
                            // Returning here still runs the finally block, which sends what 0, so
                            // the handler reports failure and closes the loading dialog.
                            return;
                        } else {
                            ifCanDo = true;
                        }
                    } catch (Exception ex) {
                        // An exception from the upload also blocks the service call, so jsonObject
                        // stays null and the result below is 0.
                        ifCanDo = false;
                        ex.printStackTrace();
                    }
                } else {
                    ifCanDo = true;
                }
                if (ifCanDo && which == 1) {
                    String param = HandlerServiceParam.UpdateUserModelParam();
                    String[] Key = new String[]{"UserSex", "UserName", "UserPassword", "ISDN", "MedicalCardNo", "UserHead", "ID"};
                    // UserHead is sent as an empty string; a new head image is sent only by the
                    // upload call above.
                    String[] Value = new String[]{UserSex, etUserName.getText().toString(), etUserPassword.getText().toString(), etISDN.getText().toString(), etYLKH.getText().toString(), "", model.getID()};
                    HandlerServiceConnection serviceConnection = new HandlerServiceConnection(param, Key, Value);
                    jsonObject = serviceConnection.ConnectionJSONObject();
                }
                msg.obj = "";
                // Failure is assumed until the response shows returnvalue "1".
                what = 0;//服務器掉接異常
                if (jsonObject != null && jsonObject.getString("returnvalue").equals("1")) {
                    if (jsonObject.getString("UserHead").length() > 0) {
                        // Before download, ".jpg" in the returned UserHead path is replaced with
                        // "A.jpg", so "u/1.jpg" becomes "u/1A.jpg". The file is saved under a
                        // random name in the app folder on /sdcard, read back into base64 and then
                        // deleted. Only the base64 string is kept, for UpdateUserModel.
                        String picPath = "/sdcard/" + Application.AppNameEN + "/" + CommonMethod.Guid() + ".jpg";
                        File file = new File(picPath);
                        BitmapHelper.DownLoadPic(picPath, HandlerServiceConfig.uRLAddresString + jsonObject.getString("UserHead").replace(".jpg", "A.jpg"));
                        base64 = BitmapHelper.GetFilePathToBase64String(picPath);
                        file.delete();
                    }
                    what = 1;
                }
            } catch (Exception e) {
                what = 0;
            } finally {
                // The message is sent in every outcome, so the handler always closes the loading
                // dialog.
                msg.arg1 = which;
                msg.what = what;
                GetCommentHandler.sendMessage(msg);
            }
        }
    }
}
