/*
 * Login screen that also acts as a gate for other screens. The `Code` extra selects which screen
 * to open once a user is logged in. `onCreate` checks the login state straight away. The login
 * button validates the inputs, and a background thread then calls the user service and turns
 * `returnvalue` into a `what` code. That thread also downloads the avatar thumbnail as base64. On
 * success, `Add` replaces the stored user row and refreshes `Application`'s user model. It then
 * calls `IsLogined` again, so the screen selected by `Code` opens. When that screen returns, this
 * activity finishes as well.
 */
package kt.SmartCityPlat.Other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.BitmapHelper;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.DataBase.UserDBHelper;
import kt.SmartCityPlat.Payment.ListActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.ShopActivity.ContentActivity;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity
{
 @BindView(R.id.edLoginPhone) EditText edLoginPhone;
 @BindView(R.id.edLoginPwd) EditText edLoginPwd;
 @BindView(R.id.btnCancel) RelativeLayout btnCancel;
 @BindView(R.id.btnLogin) RelativeLayout btnLogin;

 /**
  * Holds a string resource id naming the target screen; 0 (no extras, or no `Code` key) falls to
  * the default branch.
  */
 int Code=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);

        Bundle bundle=this.getIntent().getExtras();
        if (bundle!=null) {
			Code = bundle.getInt("Code");
        }

        IsLogined();
    }

    /**
     * Does nothing when not logged in, leaving the form visible. When logged in, a known `Code`
     * starts its screen for result with request code `LOGIN`. Any other value returns `RESULT_OK`
     * and finishes.
     */
    public void IsLogined()
    {
        if (Application.IsLogin())
        {
			Intent intent = null;
			Bundle bundle = new Bundle();

			switch (Code) {
            case R.string.FW:
                intent = new Intent(this, kt.SmartCityPlat.HousingSale.DetailActivity.class);
                break;
            case R.string.RS:
                Code = R.string.RS;
                intent = new Intent(this, kt.SmartCityPlat.SecondaryMarket.DetailActivity.class);
                break;
            case R.string.GZ:
                intent = new Intent(this, kt.SmartCityPlat.Job.DetailActivity.class);
                break;
            case R.string.JF:

                intent = new Intent(this, ListActivity.class);
                break;
            case R.string.DPDT:
                Code = R.string.DPDT;
                intent = new Intent(this, ContentActivity.class);
                break;
            case R.string.GZBX:
                Code = R.string.GZBX;
                intent = new Intent(this, kt.SmartCityPlat.Event.DetailActivity.class);
                // Both the GZBX and NQNY branches open the same detail screen; the `Category`
                // extra tells them apart.
                bundle.putString("Category","GZBX");
                break;
            case R.string.NQNY:
                Code = R.string.NQNY;
                intent = new Intent(this, kt.SmartCityPlat.Event.DetailActivity.class);
                bundle.putString("Category", "NQNY");
                break;
            case R.string.DPSQ:
                Code = R.string.DPSQ;
                intent = new Intent(this, kt.SmartCityPlat.MyShop.ApplyActivity.class);
                break;
  			case R.string.GRXX:
                Code = R.string.GRXX;
                intent = new Intent(this, UserActivity.class);
                bundle.putString("Category","GRXX");
  				break;
            default:
                setResult(Application.RESULT_OK);
                finish();
                break;
            }

			if (intent != null) {
				intent.putExtras(bundle);
				// `onActivityResult` finishes this activity once the screen started with `LOGIN`
				// returns, so the user lands back where login was requested.
				startActivityForResult(intent, Application.LOGIN);
			}

		}
    }


    @OnClick({R.id.btnRegister,R.id.btnUpdate,R.id.btnCancel,R.id.btnLogin})
    public void btn_Click(View v)
    {
        switch (v.getId())
        {
            case R.id.btnRegister:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.btnUpdate:
                startActivity(new Intent(this,ResetPasswordActivity.class));
                break;
            case R.id.btnCancel:
                this.finish();
                break;
            case R.id.btnLogin:
                if (Verification())
                {
                    onStartThread();
                }
                break;
        }
    }
    public Boolean Verification()
    {
        String errMessage="";
        // Both checks run so that one dialog can list every empty field, one per line.
        if(!CommonMethod.IsStringNotNullOrEmpty(edLoginPhone.getText().toString()))
            errMessage+="手机号不能为空\n";
        if(!CommonMethod.IsStringNotNullOrEmpty(edLoginPwd.getText().toString()))
            errMessage+="密码不能为空\n";
        if(errMessage!="")
        {
            new SweetAlertDialog(this).setTitleText(errMessage).show();
            return false;
        }
        return true;
    }


    public void onStartThread() {
        LoadingDialog.Show(this,true);
        GetDataThread thread = new GetDataThread();
        thread.start();
    }
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // `SendReturnStr` runs before the dialog closes; `what` 0 (null response or exception)
            // matches no case and shows nothing.
            SendReturnStr(msg.what, (JSONObject) msg.obj);
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    public void SendReturnStr(int what, JSONObject jsonObject) {
        switch (what) {
            case 1:
                try {

                    Add(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case -1:
                try {
                    new SweetAlertDialog(this).setTitleText("您的密码不正确").show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -2:

                try {
                    new SweetAlertDialog(LoginActivity.this).setTitleText(
                            "您的手机号尚未注册过，请注册")
                            .show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Written by `GetDataThread` before it posts its message and read by `Add` on the UI thread.
     * If `UserHead` is `None` or empty, it keeps its earlier value, initially the empty string.
     */
    String base64="";
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;


        @Override
        public void run() {

            Message msg = new Message();
            HandlerServiceConnection lib = null;
            try {
                lib = new HandlerServiceConnection(
                        HandlerServiceParam.GetUserModelParam(), new String[]
                        {"UserPhone","UserPassword"}, new String[]
                        {edLoginPhone.getText().toString(),edLoginPwd.getText().toString()});
                jsonObject = lib.ConnectionJSONObject();

                // Start at 0 so a null response falls through to the handler as a silent failure.
                what = 0;
                if (jsonObject != null) {
                    String returnvalue = jsonObject.getString("returnvalue").toString();
                    // The service reports a wrong password as -1 and an unregistered phone as -2;
                    // any other value is treated as success.
                    if (returnvalue.equals("-1")) {
                        what = -1;
                    } else if (returnvalue.equals("-2")) {
                        what = -2;
                    } else {
                        msg.obj = jsonObject;
                        if (!jsonObject.getString("UserHead").equals("None")) {
                            if (jsonObject.getString("UserHead").length() > 0) {
                                String storage = "/sdcard/" + Application.AppNameEN + "/";

                                String picPath = storage + CommonMethod.Guid() + ".jpg";
                                File file = new File(picPath);

                                // Asks for the thumbnail: `replace` turns every `.jpg` into
                                // `A.jpg`, e.g. `u/12.jpg` becomes `u/12A.jpg`.
                                String smallImg = jsonObject.getString("UserHead").replace(".jpg", "A.jpg");
                                BitmapHelper.DownLoadPic(picPath, HandlerServiceConfig.uRLAddresString + smallImg);

                                // The image is downloaded to a uniquely named temp file, read back
                                // as base64 and then deleted; only the string is kept.
                                base64 = BitmapHelper.GetFilePathToBase64String(picPath);
                                file.delete();
                            }

                        }


                        what = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    void Add(JSONObject j) {

        try {

            Map<String, Object> map = new HashMap<String, Object>();

            map.put("_ID", j.getString("ID"));
            map.put("_UserName", j.getString("UserName"));
            map.put("_UserHead", base64);
            map.put("_UserPhone", j.getString("UserPhone"));
            map.put("_UserSex", j.getString("UserSex"));
            map.put("_MedicalCardNo", j.getString("MedicalCardNo"));
            map.put("_GovID", j.getString("GovID"));
            map.put("_GovName", j.getString("GovName"));
            map.put("_SubGovID", j.getString("SubGovID"));
            map.put("_SubGovName", j.getString("SubGovName"));
            map.put("_OrganiseUnitID", j.getString("OrganiseUnitID"));
            map.put("_OrganiseUnitName", j.getString("OrganiseUnitName"));

            map.put("_UserPassword", j.getString("UserPassword"));
            map.put("_ISDN", j.getString("ISDN"));

            UserDBHelper userdbhelper = new UserDBHelper(this);
            // The existing row is deleted before inserting, so the local store keeps only the user
            // who logged in last.
            userdbhelper.Delete();
            userdbhelper.Insert(map);
            userdbhelper.Close();

            // The user model is reloaded before `IsLogined` runs, so that `IsLogin()` sees the new
            // user and forwards to the target screen.
            Application.UserModelInit();
            IsLogined();

        } catch (Exception e) {
            // Any missing field in the response ends here, and no user is stored.
            kt.Base.Helper.Message.show(this, "ERROR:0");
        }

    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==Application.LOGIN)
			this.finish();
	}
}
