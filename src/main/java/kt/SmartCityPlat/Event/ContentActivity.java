/*
 * Shows one event's details, loaded by ID. init reads the ID extra and starts GetDataThread behind
 * a loading dialog. The thread posts the service's JSON reply to GetDataHandler, which runs on the
 * main thread and calls Show only when a reply arrived. Show fills the report section from
 * EventAllocationModel and the handling section from EventAllocation_HandleModel, and gives each
 * image list to its own slideshow. It makes the address row open the map when coordinates exist.
 * onDestroy stops both slideshows.
 */
package kt.SmartCityPlat.Event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends ParentActivity {

    //事件概况
    @BindView(R.id.txtTitle)TextView txtTitle;
    @BindView(R.id.txtEventStateName)TextView txtEventStateName;
    @BindView(R.id.txtAddress)TextView txtAddress;
    @BindView(R.id.txtCategoryName)TextView txtCategoryName;
    @BindView(R.id.txtReportPerson)TextView txtReportPerson;
    @BindView(R.id.txtReportTime)TextView txtReportTime;
    @BindView(R.id.txtIDCard)TextView txtIDCard;
    @BindView(R.id.txtContent)TextView txtContent;
    @BindView(R.id.txtTel)TextView txtTel;

    @BindView(R.id.llAddress)LinearLayout llAddress;


    //处理明细表
    @BindView(R.id.txtHandle_PersonnelName)TextView txtHandle_PersonnelName;
    @BindView(R.id.txtHandle_HandleStateName)TextView txtHandle_HandleStateName;
    @BindView(R.id.txtHandle_HandleTime)TextView txtHandle_HandleTime;
    @BindView(R.id.txtHandle_HandleRemarks)TextView txtHandle_HandleRemarks;

    //事件照片
    @BindView(R.id.slideshowView)SlideShowView slideshowView;
    @BindView(R.id.slideshowView_H)SlideShowView slideshowView_H;

    /**
     * Set from the intent in init before the thread starts; GetDataThread reads it as the query
     * parameter.
     */
    String ID = "";
    String VideoUrl= "";
    String Video_HandleUrl= "";
    /**
     * Used as the back-bar caption and the header text, and passed to MapActivity as its Title.
     */
    String Title = "事件明细";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_content);
        ButterKnife.bind(this);
        initBack(Title);
        ((TextView) findViewById(R.id.txtMainTitle)).setText(Title);
        init();
    }
    /**
     * The launching intent must carry extras with an "ID" string; getExtras returns null when no
     * extras were put.
     */
    public void init() {
        Bundle bundle = this.getIntent().getExtras();
        ID = bundle.getString("ID");
        onInitThread();
    }

    private void onInitThread(){
        // The dialog is closed only in GetDataHandler, so every run of the thread must end by
        // sending a message.
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }
    /**
     * 内部获取数据线程类
     */
    class GetDataThread extends Thread {
        /**
         * Starts at 1 and drops to 0 when the reply is null or the call throws; the handler treats
         * 1 as success.
         */
        private int what = 1;
        JSONObject jsonObject = null;

        @Override
        public void run() {
            Message message = new Message();
            try {
                HandlerServiceConnection con = new HandlerServiceConnection(
                        HandlerServiceParam.GetEventAllocationModelByIDParam(),
                        new String[] { "ID" },
                        new String[] { ID });
                jsonObject = con.ConnectionJSONObject();
                what = (jsonObject == null ? 0 : 1);
                message.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // Set in finally so a message is sent on every path. On failure, obj stays null
                // and only the dialog is closed.
                message.what = what;
                GetDataHandler.sendMessage(message);
            }
        }
    }
    /**
     * 数据获取成功失败Handle
     */
    Handler GetDataHandler = new Handler() {
        // The Handler was built with the no-argument constructor while the activity was created,
        // so this runs on that thread's looper and may touch views.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                Show((JSONObject) msg.obj);

            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    /**
     * 显示事件数据
     */
    protected void Show(JSONObject data) {
        try {

            // getJSONObject throws JSONException when the key is missing, which skips the whole of
            // Show, handling section included.
            JSONObject EventAllocationModel = data.getJSONObject("EventAllocationModel");
            if(EventAllocationModel !=null){
                txtTitle.setText(EventAllocationModel.getString("Title"));
                txtEventStateName.setText(EventAllocationModel.getString("EventStateName"));
                txtReportPerson.setText(EventAllocationModel.getString("ReportPerson"));
                txtAddress.setText(EventAllocationModel.getString("Address"));
                // Final so the click listener below can capture them; they are compared as
                // strings, so "0" would still count as a set coordinate.
                final String Lng = EventAllocationModel.getString("Longitude");
                final String Lat = EventAllocationModel.getString("Latitude");

                // The address row opens the map only when both coordinates are set and not 0.0.
                if(!Lng.equals("") &&!Lng.equals("0.0")&&!Lat.equals("")&&!Lat.equals("0.0")) {
                    llAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(ContentActivity.this, MapActivity.class);
                            Bundle bundle = new Bundle();
                            // Coordinates go to the map as floats, e.g. "116.40" becomes 116.4f.
                            bundle.putFloat("Lat", Float.parseFloat(Lat.equals("") ? "0.0" : Lat));
                            bundle.putFloat("Lng", Float.parseFloat(Lng.equals("") ? "0.0" : Lng));
                            bundle.putString("Title", Title);
                            i.putExtras(bundle);
                            ContentActivity.this.startActivity(i);
                        }
                    });
                }

                // Maps the category name to one of two display labels: exactly "物业单位" gives
                // "民情民意"; any other value gives "故障报修".
                txtCategoryName.setText(EventAllocationModel.getString("CategoryName").equals("物业单位")?"民情民意":"故障报修");
                txtReportTime.setText(EventAllocationModel.getString("ReportPerson"));
                txtReportTime.setText(EventAllocationModel.getString("ReportTime"));
                txtTel.setText(EventAllocationModel.getString("Tel"));
                txtIDCard.setText(EventAllocationModel.getString("IDCard"));
                txtContent.setText(EventAllocationModel.getString("Content"));

                VideoUrl = EventAllocationModel.getString("VideoUrl");

                //判断imageurls数组是否为空
                if ( EventAllocationModel.get("ImgList").equals("")){
                    slideshowView.setVisibility(View.GONE);
                }
                // An empty string in place of the list means no images.
                JSONArray picArr = EventAllocationModel.get("ImgList").equals("") ? new JSONArray() : EventAllocationModel.getJSONArray("ImgList");

                // Each element must be a JSON object with an ImgUrl key, or get throws and the
                // rest of Show is skipped.
                List<String> imageUrls = new ArrayList<String>();
                for (int i = 0; i < picArr.length(); i++) {
                    String imageUrl = ((JSONObject)picArr.get(i)).get("ImgUrl").toString();
                    imageUrls.add(imageUrl);
                }
                // Called even for an empty list, so the slideshow always receives data; only
                // visibility differs.
                slideshowView.initData(imageUrls);
            }

            //处理明细表
            JSONObject EventAllocation_HandleModel = data.optJSONObject("EventAllocation_HandleModel");
            // optJSONObject returns null for a missing or non-object value, which hides the whole
            // handling block instead of throwing.
            if(EventAllocation_HandleModel !=null){
                txtHandle_PersonnelName.setText(EventAllocation_HandleModel.getString("PersonnelName"));
                txtHandle_HandleStateName.setText(EventAllocation_HandleModel.getString("HandleStateName"));
                txtHandle_HandleTime.setText(EventAllocation_HandleModel.getString("HandleTime"));
                txtHandle_HandleRemarks.setText(EventAllocation_HandleModel.getString("HandleRemarks"));
                Video_HandleUrl = EventAllocation_HandleModel.getString("VideoUrl");

                //判断imageurls数组是否为空
                if ( EventAllocation_HandleModel.get("ImgList").equals("")){
                    slideshowView_H.setVisibility(View.GONE);
                }

                JSONArray picArr = EventAllocation_HandleModel.get("ImgList").equals("") ? new JSONArray() : EventAllocation_HandleModel.getJSONArray("ImgList");

                List<String> imageUrls = new ArrayList<String>();

                for (int i = 0; i < picArr.length(); i++) {
                    String imageUrl = ((JSONObject)picArr.get(i)).get("ImgUrl").toString();
                    imageUrls.add(imageUrl);
                }
                slideshowView_H.initData(imageUrls);
            }else {
                findViewById(R.id.ll_Handle).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Stops both slideshows' playback when the activity is destroyed; both were bound in onCreate,
     * so neither is null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        slideshowView.stopPlay();
        slideshowView_H.stopPlay();
    }
}
