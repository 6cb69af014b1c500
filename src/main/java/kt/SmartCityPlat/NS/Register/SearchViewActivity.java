/*
 * Looks up a kindergarten enrollment by the child's 18-character ID number and shows the stored
 * fields. A click on txtSelect checks the input length, shows a loading dialog and starts
 * GetDataThread. The worker queries the service with the ISDN value and posts a Message to
 * GetDataHandler, which closes the dialog and renders the result on the main thread.
 */
package kt.SmartCityPlat.NS.Register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

/**
 * 幼儿园新生报名结果查询：按幼儿身份证号查询 DetailActivity 提交的报名
 */
public class SearchViewActivity extends ParentActivity {
    EditText txtQuery;
    TextView txtContent;
    String ISDN = "";
    /**
     * keys and names are parallel arrays, 12 entries each; the entry at index i in names labels
     * the response field at index i in keys.
     */
    String[] keys = {"Name", "Sex", "BirthDay", "ISDN", "Address", "MomName", "MomPhone", "MomCompany", "DadName", "DadPhone", "DadCompany", "Remark"};
    String[] names = {"幼儿姓名", "性别", "出生日期", "身份证", "户口所在地", "妈妈姓名", "妈妈电话", "妈妈工作单位", "爸爸姓名", "爸爸电话", "爸爸工作单位", "备注"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ns_register_search);
        initBack("幼儿园新生报名结果查询");
        txtQuery = findViewById(R.id.txtQuery);
        txtContent = findViewById(R.id.txtContent);
        findViewById(R.id.txtSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ISDN = txtQuery.getText().toString().trim();
                // Only the length is checked; an 18-character input of any characters is sent to
                // the service.
                if (ISDN.length() != 18) {
                    new SweetAlertDialog(SearchViewActivity.this).setTitleText("请输入18位幼儿身份证").show();
                    return;
                }
                LoadingDialog.Show(SearchViewActivity.this, true);
                new GetDataThread().start();
            }
        });
    }

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may touch views.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LoadingDialog.Close();
            JSONObject json = (JSONObject) msg.obj;
            // what is 0 after an exception or a null response; the null case is caught here before
            // json is used.
            if (msg.what != 1) {
                new SweetAlertDialog(SearchViewActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("查询失败").show();
            } else if (json.length() == 0) {
                txtContent.setText("未查询到该幼儿的报名信息");
            } else {
                String text = "";
                for (int i = 0; i < keys.length; i++) {
                    String value = json.optString(keys[i]);
                    // "1" maps to 男; any other value, including an absent field that optString
                    // returns as "", maps to 女.
                    if (keys[i].equals("Sex")) value = value.equals("1") ? "男" : "女";
                    // Each line has the form label, colon, value, newline; for example 幼儿姓名：张三
                    // followed by a line break.
                    text += names[i] + "：" + value + "\n";
                }
                txtContent.setText(text);
            }
            super.handleMessage(msg);
        }
    };

    class GetDataThread extends Thread {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                msg.obj = new HandlerServiceConnection(HandlerServiceParam.GetNS_RegisterModelParam(), new String[]{"ISDN"}, new String[]{ISDN}).ConnectionJSONObject();
                // A null response counts as a failure, like an exception.
                msg.what = msg.obj == null ? 0 : 1;
            } catch (Exception ex) {
                msg.what = 0;
            } finally {
                // Sending from finally means the handler always runs, so the loading dialog is
                // always closed.
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
