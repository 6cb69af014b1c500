/*
 * Shows the details of one housing listing. onCreate reads the listing ID and title from the
 * intent extras, shows a loading dialog and starts GetDataThread, which fetches the listing JSON
 * off the main thread. The thread always posts a Message to GetDataHandler, which passes a fetched
 * object to Show and then closes the dialog. Show fills the bound views, feeds the image URLs to
 * the slideshow and, when coordinates are usable, lets the address open MapActivity.
 */
package kt.SmartCityPlat.HousingSale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 出售详情
 */

public class ContentActivity extends ParentActivity {
    /**
     * Sent as the ID parameter of the fetch. Title labels the back bar and is forwarded to the map
     * screen.
     */
    String ID="";
    String Title="";
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSalaryName)
    TextView txtSalaryName;
    @BindView(R.id.txtBrowseTimes)
    TextView txtBrowseTimes;
    
    @BindView(R.id.txtTotal)
    TextView txtTotal;
    @BindView(R.id.txtRooms)
    TextView txtRooms;
    @BindView(R.id.txtGFA)
    TextView txtGFA;
    @BindView(R.id.txtFaceName)
    TextView txtFaceName;
    
    @BindView(R.id.txtFloorName)
    TextView txtFloorName;
    @BindView(R.id.txtCommunityName)
    TextView txtCommunityName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtContact)
    TextView txtContact;

    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtRemark)
    TextView txtRemark;
    
    @BindView(R.id.slideshowView)
    SlideShowView slideshowView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.housingsale_content);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        ID = bundle.getString("ID");
        Title = bundle.getString("Title");
        this.initBack(Title);
        this.onInitThread();
    }

    @OnClick(R.id.btnPhone)
    public void btnPhone_Click(View view){
        // Dials only after Show has put a non-empty number into txtPhone, so a tap before the data
        // arrives does nothing.
        if (CommonMethod.IsStringNotNullOrEmpty(txtPhone.getText().toString())) {
            TelPhone(txtPhone.getText().toString());
        }
    }
    private void onInitThread(){
        // GetDataHandler closes this dialog when the thread posts its result, whether or not the
        // fetch succeeded.
        LoadingDialog.Show(this,true);
        new GetDataThread().start();
    }
    
     /* ==================================== 界面数据填充 ==========================================*/
    protected void Show(JSONObject jsonObject) {
        // getString and get throw JSONException on a missing key, which skips every later step,
        // the slideshow included, while fields already set stay filled.
        try {
            txtTitle.setText(jsonObject.getString("Title"));
            txtBrowseTimes.setText("浏览："+jsonObject.getString("BrowseTimes"));
            // Rooms, Parlors and Toilets are joined with no separator. txtRooms repeats the same
            // text with a label.
            txtSalaryName.setText(jsonObject.getString("Rooms")+jsonObject.getString("Parlors")+jsonObject.getString("Toilets"));
            // Rentals append 元 only to a non-empty Total, so "3000" shows "3000元" and "" stays
            // blank. Every other trade type appends 万元, so "120" shows "120万元".
            if(jsonObject.getString("TradeType").equals("出租")){
                txtTotal.setText(jsonObject.getString("Total")+(jsonObject.getString("Total").equals("")?"":"元"));
            }else {
                txtTotal.setText(jsonObject.getString("Total")+"万元");
            }
            txtRooms.setText("户型："+jsonObject.getString("Rooms")+jsonObject.getString("Parlors")+jsonObject.getString("Toilets"));
            txtGFA.setText("面积："+jsonObject.getString("GFA")+"㎡");
            txtFaceName.setText("朝向："+jsonObject.getString("FaceName"));
            txtFloorName.setText("楼层："+jsonObject.getString("TotalFloorName"));
            txtCommunityName.setText(jsonObject.getString("CommunityName"));
            txtAddress.setText(jsonObject.getString("Address"));
            txtContact.setText(jsonObject.getString("Contact"));
            txtPhone.setText(jsonObject.getString("Phone"));
            txtRemark.setText(jsonObject.getString("Remark"));
            
            JSONArray jsonArray = (JSONArray)jsonObject.get("ImgList");
            
            // These are final so the click listener below can still read them after Show returns.
            final String lng = jsonObject.getString("longitude");
            final String lat = jsonObject.getString("latitude");
            // The address only opens the map when both coordinates are present
            if(lng.equals("")|| lng.equals("0.0")|| lat.equals("")|| lat.equals("0.0")){
            }else {
                txtAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContentActivity.this, MapActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("Lat", Float.parseFloat(lat.equals("")?"0.0":lat));
                        bundle.putFloat("Lng",  Float.parseFloat(lng.equals("")?"0.0":lng));
                        bundle.putString("Title", Title);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
    
            List<String> imgUrlList = new ArrayList<>();
            // Each ImgList entry adds its ImgUrl in order, and an empty array gives the slideshow
            // an empty list.
            for (int i = 0; i < jsonArray.length(); i++) {
                imgUrlList.add(((JSONObject)jsonArray.get(i)).get("ImgUrl").toString());
            }
            slideshowView.initData(imgUrlList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there and
     * may touch the views. A what of 1 means the fetch returned an object.
     */
    Handler GetDataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Show((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
            // Closing for both outcomes means a failed fetch leaves empty fields but no stuck
            // dialog.
            LoadingDialog.Close();
        }
    };
    class GetDataThread extends Thread{
        JSONObject jsonObject;
        private int what = 1;
        @Override
        public void run() {
            Message message = new Message();
            try{
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetHousingSaleModelByIDParam(),new String[]{"ID"},new String[]{ID}).ConnectionJSONObject();
                // A null response counts as failure, the same as an exception below. On either
                // failure obj stays null.
                what = jsonObject==null?0:1;
                message.obj=jsonObject;
            }catch (Exception e){
                what = 0;
            }finally {
                // The finally block posts a message on every path, and that is what lets the
                // handler close the dialog.
                message.what=what;
                GetDataHandler.sendMessage(message);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped when the screen is destroyed.
        slideshowView.stopPlay();
    }
}
