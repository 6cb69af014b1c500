/*
 * Collects a kindergarten enrolment form for one child and both parents, checks it, and submits it
 * to the server with five document photos. Each photo button opens the picker with a request code
 * equal to the photo's slot (0–4). onActivityResult stores the returned path in Pic_path at that
 * slot and previews it in the matching view from Pic. On save, Verification gathers every problem
 * into one error dialog, and only a form with no problems is serialized into data and handed to
 * GetDataThread. That thread posts the form, uploads the photos under the GUIDs made in onCreate,
 * and reports back through GetDataHandler, which shows the outcome on the UI thread.
 */
package kt.SmartCityPlat.NS.Register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.DateTimePickDialogHelper;
import kt.Base.Helper.ListHelper;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 幼儿园报名
 */

public class DetailActivity extends ParentActivity {
    @BindView(R.id.Name)
    EditText Name;
    @BindView(R.id.rb_sex1)
    RadioButton rb_sex1;
    @BindView(R.id.rb_sex2)
    RadioButton rb_sex2;
    @BindView(R.id.BirthDay)
    Button BirthDay;
    @BindView(R.id.ISDN)
    EditText ISDN;
    @BindView(R.id.Address)
    EditText Address;
    @BindView(R.id.MomName)
    EditText MomName;
    @BindView(R.id.MomPhone)
    EditText MomPhone;
    @BindView(R.id.MomCompany)
    EditText MomCompany;
    @BindView(R.id.DadName)
    EditText DadName;
    @BindView(R.id.DadPhone)
    EditText DadPhone;
    @BindView(R.id.DadCompany)
    EditText DadCompany;
    @BindView(R.id.Remark)
    EditText Remark;
    @BindView(R.id.Pic1)
    ImageView Pic1;
    @BindView(R.id.Pic2)
    ImageView Pic2;
    @BindView(R.id.Pic3)
    ImageView Pic3;
    @BindView(R.id.Pic4)
    ImageView Pic4;
    @BindView(R.id.Pic5)
    ImageView Pic5;
    /**
     * Record GUID, generated once in onCreate; every save from this screen sends the same ID, so a
     * resubmission after a failure reuses it.
     */
    String _id;
    /**
     * Serialized form, built by btnSave_OnClick and read by GetDataThread; it must be set before
     * the thread starts.
     */
    String data;
    //0：本首页，1：幼儿户口正页，2：出生证明，3：父亲身份证,4：母亲身份证
    String Pic_path[] = {"", "", "", "", ""};
    /**
     * View ids of the preview images, indexed like Pic_path, so one request code selects both the
     * path slot and the view that shows it.
     */
    int Pic[] = {R.id.Pic1, R.id.Pic2, R.id.Pic3, R.id.Pic4, R.id.Pic5};
    /**
     * Photo keys: each is sent as a form field (Pic1..Pic5), and the same value is passed with the
     * upload of the photo in the matching Pic_path slot.
     */
    String Pic1_id, Pic2_id, Pic3_id, Pic4_id, Pic5_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ns_register_detail);
        ButterKnife.bind(this);//控件
        initBack("幼儿园新生报名");
        // These IDs are made here and never regenerated, so they stay fixed for the life of this
        // activity instance.
        _id = CommonMethod.Guid();
        Pic1_id = CommonMethod.Guid();
        Pic2_id = CommonMethod.Guid();
        Pic3_id = CommonMethod.Guid();
        Pic4_id = CommonMethod.Guid();
        Pic5_id = CommonMethod.Guid();
        // BirthDay is paired with a date picker that starts from today's date in yyyy-MM-dd, the
        // pattern Verification later parses.
        new DateTimePickDialogHelper(this, CommonMethod.GetNowDateToString("yyyy-MM-dd"), BirthDay, true);
    }

    /**
     * Nothing is sent unless Verification passes; the map is flattened into data before the
     * loading dialog opens and the upload thread starts.
     */
    @OnClick(R.id.btnSave)
    public void btnSave_OnClick() {
        if (Verification()) {
            Map<String, Object> param = new HashMap<>();
            param.put("ID", _id);
            param.put("Name", Name.getText());
            // Sex is 1 when rb_sex1 is checked and 2 otherwise, including when neither button is
            // checked.
            param.put("Sex", rb_sex1.isChecked() ? 1 : 2);
            param.put("BirthDay", BirthDay.getText());
            param.put("ISDN", ISDN.getText());
            param.put("Address", Address.getText());
            param.put("MomName", MomName.getText());
            param.put("MomPhone", MomPhone.getText());
            param.put("MomCompany", MomCompany.getText());
            param.put("DadName", DadName.getText());
            param.put("DadPhone", DadPhone.getText());
            param.put("DadCompany", DadCompany.getText());
            param.put("Remark", Remark.getText());
            param.put("Pic1", Pic1_id);
            param.put("Pic2", Pic2_id);
            param.put("Pic3", Pic3_id);
            param.put("Pic4", Pic4_id);
            param.put("Pic5", Pic5_id);
            data = ListHelper.MapToStringGoService(param);
            LoadingDialog.Show(this, true);
            new GetDataThread().start();
        }
    }

    /**
     * Runs every check instead of stopping at the first and appends one line per problem to
     * NoteStr, so the user sees all problems at once; returns false after showing them, true when
     * there were none.
     */
    public Boolean Verification() {
        String NoteStr = "";

        // A message is added whenever CommonMethod.IsStringNotNullOrEmpty returns false for the field
        // text. Every field check below follows the same pattern.
        if (!CommonMethod.IsStringNotNullOrEmpty(Name.getText().toString())) {
            NoteStr += "请输入幼儿姓名\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(BirthDay.getText().toString())) {
            NoteStr += "请输入幼儿出生日期\n";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The cutoff is February 28 of the year three before Application.Year, and only a
            // birthday strictly after it is rejected. Example: with year Y, a birthday of
            // (Y-3)-03-01 fails while (Y-3)-02-28 passes.
            Date date1 = sdf.parse(String.valueOf(Integer.parseInt(Application.Year)-3)+"-02-28");
            Date date2 = sdf.parse(BirthDay.getText().toString());
            if(date1.getTime()<date2.getTime())
                NoteStr += "幼儿出生日期不满足条件\n";
        } catch(Exception ex) {
            // Any parse failure lands here, for example an empty BirthDay or a non-numeric
            // Application.Year, so an empty birthday produces both this line and the earlier one.
            NoteStr += "请核对幼儿出生日期\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(ISDN.getText().toString())) {
            NoteStr += "请输入幼儿身份证\n";
        } else {
            // Only the length is checked; an 18-character ID is also what the masking in the
            // success dialog depends on.
            if (ISDN.getText().toString().length() != 18) {
                NoteStr += "请输入18位幼儿身份证\n";
            }
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(Address.getText().toString())) {
            NoteStr += "请输入幼儿户口所在地\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(MomName.getText().toString())) {
            NoteStr += "请输入幼儿妈妈姓名\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(MomPhone.getText().toString())) {
            NoteStr += "请输入幼儿妈妈电话\n";
        } else {
            if (MomPhone.getText().toString().length() != 11) {
                NoteStr += "请输入11位幼儿妈妈电话\n";
            }
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(MomCompany.getText().toString())) {
            NoteStr += "请输入幼儿妈妈工作单位\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(DadName.getText().toString())) {
            NoteStr += "请输入幼儿爸爸姓名\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(DadPhone.getText().toString())) {
            NoteStr += "请输入幼儿爸爸电话\n";
        } else {
            if (DadPhone.getText().toString().length() != 11) {
                NoteStr += "请输入11位幼儿爸爸电话\n";
            }
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(DadCompany.getText().toString())) {
            NoteStr += "请输入幼儿爸爸工作单位\n";
        }

        // Photos are checked through the paths stored by onActivityResult, not through the preview
        // views.
        if (!CommonMethod.IsStringNotNullOrEmpty(Pic_path[0])) {
            NoteStr += "请上传幼儿户口本首页照片\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(Pic_path[1])) {
            NoteStr += "请上传户口本幼儿页照片\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(Pic_path[2])) {
            NoteStr += "请上传幼儿出生证明照片\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(Pic_path[3])) {
            NoteStr += "请上传父亲身份证照片\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(Pic_path[4])) {
            NoteStr += "请上传母亲身份证照片\n";
        }
        // This compares references, not contents; it works because NoteStr only changes by
        // concatenation from the "" literal.
        if (NoteStr != "") {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("系统提示")
                    .setContentText(NoteStr)
                    .setConfirmText("关闭")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * All five photo buttons share this handler; the button id picks the slot 0–4, and that slot
     * becomes the request code.
     */
    @OnClick({R.id.btnPic1, R.id.btnPic2, R.id.btnPic3, R.id.btnPic4, R.id.btnPic5})
    public void btnPhote_Click(View view) {
        Intent intent = new Intent(this, PhotePickerViewActivity.class);
        Bundle bundle = new Bundle();

        int index = 0;
        switch (view.getId()) {
            case R.id.btnPic1:
                index = 0;
                break;
            case R.id.btnPic2:
                index = 1;
                break;
            case R.id.btnPic3:
                index = 2;
                break;
            case R.id.btnPic4:
                index = 3;
                break;
            case R.id.btnPic5:
                index = 4;
                break;
        }
        // The slot's current path goes to the picker; it is empty if nothing was chosen yet.
        bundle.putString("filePaths", Pic_path[index]);
        bundle.putInt("PhotoNumber", 1);
        intent.putExtras(bundle);
        // The request code equals the slot index, which onActivityResult uses directly as an array
        // index.
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick leaves the slot as it was.
        if (resultCode == Application.RESULT_OK)
        {
            Bundle bundle = intent.getExtras();
            // The returned path replaces the slot even when it is empty; an empty path skips the
            // preview, leaves the old image on screen and makes Verification ask for that photo
            // again.
            Pic_path[requestCode] = bundle.get("filePaths").toString();
            if (Pic_path[requestCode].length() > 0) {
                // 多张图片路径以 δ 分隔，只显示第一张
                String[] photos = Pic_path[requestCode].split("δ", -1);
                if (photos.length > 0) {
                    String url = photos[0];
                    ImageLoader.getInstance().displayImage("file://" + url, (ImageView) findViewById(Pic[requestCode]), Application.options);
                }
            }
        }
    }

    /**
     * Created as a field while the activity is constructed, so it uses the main thread's looper;
     * messages from GetDataThread are therefore handled on the UI thread, where dialogs can be
     * shown.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what is 0 when the form was not accepted or a photo upload failed: the dialog closes
            // and the user is told, so the form can be sent again.
            if (msg.what == 0) {
                LoadingDialog.Close();
                new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("系统提示")
                        .setContentText("报名信息上传失败，请重新提交！")
                        .show();
                return;
            }
            try {
                // A message with what = 1 always carries the server's JSONObject, because
                // GetDataThread sets obj before the result is sent.
                JSONObject json = (JSONObject) msg.obj;
                String returnvalue = json.getString("returnvalue");
                // Masks the ID for display with the first 10 characters, six asterisks, then
                // everything from index 16. Example: 123456789012345678 becomes
                // 1234567890******78. This relies on the 18-character check in Verification.
                String ChildInfo = Name.getText().toString() + "、" + ISDN.getText().toString().substring(0, 10) + "******" + ISDN.getText().toString().substring(16);
                // A returnvalue of "0" takes the already-registered branch; any other value is
                // placed in the success message.
                if (!returnvalue.equals("0")) {
                    SweetAlertDialog dialog = new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("系统提示")
                            .setContentText("【" + ChildInfo + "是第" + returnvalue + "报名】已经上传，等待审核。")
                            .setConfirmText("关闭")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    ReturnActivity();
                                }
                            });
                    // The dialog is not cancelable, so the only way out is the confirm button,
                    // which also leaves the screen through ReturnActivity.
                    dialog.setCancelable(false);
                    dialog.show();
                    LoadingDialog.Close();
                } else {
                    new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("系统提示")
                            .setContentText("【" + ChildInfo + "】已经报名！")
                            .show();
                }
                super.handleMessage(msg);
                LoadingDialog.Close();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 更改数据线程
     */
    class GetDataThread extends Thread {
        /**
         * Server reply; null when the form post returned nothing.
         */
        JSONObject jsonObject;
        /**
         * Outcome code posted to the handler: 1 for success, 0 for any failure.
         */
        private int what = 1;

        @Override
        public void run() {
            Message m = new Message();
            try {
                // Posts the serialized form as the single parameter named data to the endpoint
                // given by HandlerServiceParam.AddNS_RegisterModelParam.
                HandlerServiceConnection hsc = new HandlerServiceConnection(HandlerServiceParam.AddNS_RegisterModelParam(), new String[]{"data"}, new String[]{data});
                jsonObject = hsc.ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                if (what == 1) {
                    // Photos are uploaded only after the form is accepted, one after another on
                    // this thread, before the result is posted. An upload the server refuses
                    // counts as a failure too.
                    boolean uploaded = PhotePickerViewActivity.ImageUpload(Pic_path[0], Pic1_id);
                    uploaded &= PhotePickerViewActivity.ImageUpload(Pic_path[1], Pic2_id);
                    uploaded &= PhotePickerViewActivity.ImageUpload(Pic_path[2], Pic3_id);
                    uploaded &= PhotePickerViewActivity.ImageUpload(Pic_path[3], Pic4_id);
                    uploaded &= PhotePickerViewActivity.ImageUpload(Pic_path[4], Pic5_id);
                    if (!uploaded) what = 0;
                }
                m.obj = jsonObject;
            } catch (Exception ex) {
                // Any exception, including one during an upload, reports what = 0, which the
                // handler shows as a failure.
                what = 0;
            } finally {
                // Sent in finally so the handler always hears back and can close the loading
                // dialog, whatever happened above.
                m.what = what;
                GetDataHandler.sendMessage(m);
            }
        }
    }
}
