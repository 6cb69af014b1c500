/*
 * Shows the details of one job post. onCreate reads the ID extra and starts GetDataThread behind a
 * loading dialog; the thread calls the service with that ID and posts the JSON to GetDataHandler
 * with what 1 on success, or 0 on a null result or an error. The handler fills the labelled text
 * views only on success and closes the dialog in every case. The phone button dials the number
 * shown once it has been filled in.
 */
package kt.SmartCityPlat.Job;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 求职招聘详情
 */
public class ContentActivity extends ParentActivity {
    /**
     * Set from the intent before the thread starts and read by the thread; "" until then.
     */
    String ID = "";
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtBrowseTimes)
    TextView txtBrowseTimes;
    @BindView(R.id.txtTradeTypeName)
    TextView txtTradeTypeName;
    @BindView(R.id.txtSalaryName)
    TextView txtSalaryName;
    @BindView(R.id.txtPositionName)
    TextView txtPositionName;
    @BindView(R.id.txtEnterpriseName)
    TextView txtEnterpriseName;
    @BindView(R.id.txtRecruitNumber)
    TextView txtRecruitNumber;
    @BindView(R.id.txtEducationalName)
    TextView txtEducationalName;
    @BindView(R.id.txtWorkYearName)
    TextView txtWorkYearName;
    @BindView(R.id.txtFringeBenefitsName)
    TextView txtFringeBenefitsName;
    @BindView(R.id.txtWorkAddress)
    TextView txtWorkAddress;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtRemark)
    TextView txtRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.job_content);
        ButterKnife.bind(this);
        // getExtras() is used without a null check, so the activity must be started with an ID
        // extra or this throws.
        ID = getIntent().getExtras().getString("ID");
        this.initBack("求职招聘");
        this.onInitThread();
    }

    @OnClick(R.id.btnPhone)
    public void btnPhone_Click(View view) {
        // Before the data arrives, or when Phone is empty, the text is empty and the click does
        // nothing.
        if (CommonMethod.IsStringNotNullOrEmpty(txtPhone.getText().toString())) {
            TelPhone(txtPhone.getText().toString());
        }
    }

    private void onInitThread() {
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /* ==================================== 界面数据填充 ==========================================*/
    protected void Show(JSONObject jsonObject) {
        // A missing key throws JSONException and stops filling at that field, leaving the later
        // views unchanged.
        try {
            txtTitle.setText(jsonObject.getString("Title"));
            txtBrowseTimes.setText("浏览：" + jsonObject.getString("BrowseTimes"));
            txtTradeTypeName.setText(jsonObject.getString("TradeTypeName"));
            txtSalaryName.setText(jsonObject.getString("SalaryName"));
            txtPositionName.setText("职位：" + jsonObject.getString("PositionName"));
            txtEnterpriseName.setText("企业：" + jsonObject.getString("EnterpriseName"));
            txtRecruitNumber.setText("招聘人数：" + jsonObject.getString("RecruitNumber"));
            txtEducationalName.setText("学历：" + jsonObject.getString("EducationalName"));
            txtWorkYearName.setText("工作年限：" + jsonObject.getString("WorkYearName"));
            txtFringeBenefitsName.setText("福利：" + jsonObject.getString("FringeBenefitsName"));
            txtWorkAddress.setText(jsonObject.getString("WorkAddress"));
            txtContact.setText(jsonObject.getString("Contact"));
            txtPhone.setText(jsonObject.getString("Phone"));
            txtRemark.setText(jsonObject.getString("Remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so this Handler is bound to that thread's
     * Looper and handleMessage runs where views may be touched.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Show((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
            // Runs for both outcomes, so the dialog does not stay open after a failed load.
            LoadingDialog.Close();
        }
    };

    class GetDataThread extends Thread {
        JSONObject jsonObject;
        /**
         * Starts at 1 but is set on every path before the message is sent.
         */
        private int what = 1;

        @Override
        public void run() {
            Message message = new Message();
            try {
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetJobModelByIDParam(), new String[]{"ID"}, new String[]{ID}).ConnectionJSONObject();
                // A null result counts as failure, so Show is never given null.
                what = jsonObject == null ? 0 : 1;
                message.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                message.what = what;
                GetDataHandler.sendMessage(message);
            }
        }
    }
}
