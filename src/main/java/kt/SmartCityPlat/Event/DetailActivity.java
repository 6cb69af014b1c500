/*
 * Collects a new event report and sends it to the service. onCreate sets the title and category
 * from the "Category" extra. The address button opens a map picker, and the photo button opens a
 * picker whose result fills list and the grid. On submit, btnAdd_Click validates the fields and
 * packs them into Data. It then starts GetDataThread, which posts the event and, on success,
 * uploads each picked image under the same IGUID. GetDataHandler then shows a success or error
 * dialog on the main thread.
 */
package kt.SmartCityPlat.Event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.Map.ViewActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends ParentActivity {

    @BindView(R.id.edTitle)
    TextView edTitle; //标题
    @BindView(R.id.edReportPerson)EditText edReportPerson; //上报人姓名
    @BindView(R.id.edTel)EditText edTel; //上报人电话
    @BindView(R.id.edIDCard)EditText edIDCard; //上报人身份证号
    @BindView(R.id.edAddress)Button edAddress; //地址
    @BindView(R.id.edRemark)EditText edRemark; //问题描述
    @BindView(R.id.gridView)public GridView gridView;


    /**
     * Serialized form of the report; written in btnAdd_Click just before the thread that reads it
     * is started.
     */
    String Data = "";
    String CategoryID = ""; //类别ID
    /**
     * One id per activity instance, sent as both ID and PicCode and passed to each image upload,
     * tying the pictures to the event.
     */
    String IGUID = UUID.randomUUID().toString();
    /**
     * Stay "0.0" until the map picker returns a location.
     */
    String longitude = "0.0"; //经度
    String latitude = "0.0"; //纬度
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_detail);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        String Category = bundle.getString("Category");
        DictionaryDBHelper bll = new DictionaryDBHelper(this);

        // Only "GZBX" and "NQNY" are handled; any other value leaves CategoryID "" and sets no
        // back-bar title.
        switch (Category){
            case "GZBX":
                initBack("故障报修");
                CategoryID = bll.GetParentID("OrgEventType001");
                break;
            case "NQNY":
                initBack("民情民意");
                CategoryID = bll.GetParentID("OrgEventType002");
                break;
        }
    }

    @OnClick(R.id.ibAdd) public void btnAdd_Click(View view){

        if (Verification()) {
            Map<String, Object> _Map = new HashMap<String, Object>();
            _Map.put("ID",IGUID);
            _Map.put("CategoryID",CategoryID);
            // getText returns the editable text objects, not strings;
            // ListHelper.MapToStringGoService turns the map into the string sent as the "data"
            // parameter.
            _Map.put("Title",edTitle.getText());
            _Map.put("Content",edRemark.getText());
            _Map.put("ReportPerson",edReportPerson.getText());
            _Map.put("ReportTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            _Map.put("IDCard",edIDCard.getText());
            _Map.put("Tel",edTel.getText());
            _Map.put("Longitude",longitude);
            _Map.put("Latitude",latitude);
            _Map.put("Address",edAddress.getText());
            _Map.put("RepairAddress","");
            _Map.put("PicCode",IGUID);
            _Map.put("Video","");
            _Map.put("ReportSource","1");
            _Map.put("EventState","1");
            _Map.put("GovID",Application.userModel.getGovID());
            _Map.put("GovName",Application.userModel.getGovName());
            _Map.put("SubGovID",Application.userModel.getSubGovID());
            _Map.put("SubGovName",Application.userModel.getSubGovName());
            _Map.put("OrgID",Application.userModel.getOrganiseUnitID());
            _Map.put("OrgName",Application.userModel.getOrganiseUnitName());
            _Map.put("CreatedBy",Application.userModel.getID());
            _Map.put("ModifiedBy",Application.userModel.getID());
            _Map.put("CompanyID",Application.userModel.getOrganiseUnitID());
            Data = ListHelper.MapToStringGoService(_Map);
            onStartThread();
        }
    }
    /**
     * Shows a blocking loading dialog that GetDataHandler closes once the thread reports back.
     */
    public void onStartThread(){
        LoadingDialog.Show(this,true);
        new GetDataThread().start();
    }
    /**
     * 内部获取数据线程类
     */
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject = null;

        @Override
        public void run() {
            Message message = new Message();
            try {
                HandlerServiceConnection con = new HandlerServiceConnection(
                        HandlerServiceParam.AddEventAllocationModelParam(),
                        new String[] { "data" },
                        new String[] { Data });
                jsonObject = con.ConnectionJSONObject();
                what = (jsonObject == null ? 0 : 1);
                // Images are uploaded one after another on this same thread, and only once the add
                // call returned a reply. An exception from any upload sets what to 0, so no result
                // dialog is shown.
                if(what==1) {
                    for (int i = 0; i < list.size(); i++)
                        PhotePickerViewActivity.ImageUpload(list.get(i).get("_name").toString(), IGUID);
                }
                message.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
                e.printStackTrace();
            } finally {
                message.what = what;
                GetDataHandler.sendMessage(message);
            }
        }
    }

    /**
     * 数据获取成功失败Handle
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Show runs only on success; LoadingDialog.Close runs in every case.
            if (msg.what == 1)
                Show((JSONObject) msg.obj);

            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };
    private void Show(JSONObject data){
        try {
            // A returnvalue of "1" means the event was accepted; confirming the dialog calls
            // ReturnActivity. A missing key throws and is only logged, so no dialog appears.
            if(data.getString("returnvalue").equals("1")){
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("系统提示")
                        .setContentText("已经上报，等待管理员处理")
                        .setConfirmText("关闭")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                ReturnActivity();
                            }
                        }).show();
            }else
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("异常")
                        .show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
    /**
     * Checks title, reporter name and ID card number and collects one line per failing field.
     * Phone and address are not checked.
     */
    public Boolean Verification(){

        String NoteStr="";
        // The messages are added when IsStringNotNullOrEmpty returns false, so this depends on how
        // that helper reports its result.
        if(!CommonMethod.IsStringNotNullOrEmpty(edTitle.getText().toString())){
            NoteStr =NoteStr + "标题不能为空\n";
        }
        if(!CommonMethod.IsStringNotNullOrEmpty(edReportPerson.getText().toString())){
            NoteStr = NoteStr + "上报人姓名不能为空\n";
        }
        if(!CommonMethod.IsStringNotNullOrEmpty(edIDCard.getText().toString())){
            NoteStr = NoteStr +"上报人身份证不能为空\n";
        }
        // NoteStr remains the initial "" object unless a check appended to it, so this is true
        // exactly when some message was added.
        if(NoteStr!=""){
            new SweetAlertDialog(this).setTitleText(NoteStr).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.edAddress) public void btnMap_Click(View view) {
        // Hides the keyboard before leaving for the map picker.
        InputMethodManager inputMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Intent intent = new Intent(DetailActivity.this, ViewActivity.class);
        // MAPSELECT must match the case in onActivityResult that reads Lng, Lat and Address back.
        startActivityForResult(intent,Application.MAPSELECT);
    }

    @OnClick(R.id.btnPhote)
    public void btnPhote_Click(View view) {
        Intent intent = new Intent(this, PhotePickerViewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("filePaths",filePaths);
        intent.putExtras(bundle);
        // Request code 23 is the one handled in onActivityResult to read the photo paths.
        startActivityForResult(intent,23);
    }

    /**
     * Joined paths from the photo picker, sent back to it so earlier picks stay selected.
     */
    String filePaths="";
    /**
     * One map per picked image with its path under "_name"; read by GetDataThread for uploads.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    PhotePickerGridItemAdapter adapter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Application.MAPSELECT:
                // With no returned intent the previous coordinates and address are kept.
                if (data != null) {
                    Bundle bundle=data.getExtras();
                    longitude = bundle.getString("Lng");
                    latitude = bundle.getString("Lat");
                    edAddress.setText(bundle.getString("Address"));
                }
                break;
            case 23:
                // On a cancelled pick, the earlier list and grid are left unchanged.
                if (resultCode == Application.RESULT_OK) {
                    filePaths=data.getExtras().get("filePaths").toString();
                    list = new ArrayList<>();
                    if(filePaths.length()>0){
                        // Paths are joined with "δ"; the -1 limit keeps empty pieces, e.g. "aδbδ"
                        // gives three entries, the last one "". An empty filePaths leaves list
                        // empty.
                        String[] arr=filePaths.split("δ",-1);
                        for (String path : arr) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("_name", path);
                            list.add(map);
                        }
                    }
                    adapter = new PhotePickerGridItemAdapter(this, list);
                    gridView.setAdapter(adapter);
                    // Run after the new adapter is set so the helper sizes the grid from the new
                    // item count.
                    CommonMethod.setGridViewHeightBasedOnChildren1(gridView, 3);
                }
                break;
        }
    }
}
