/*
 * Shows the detail page of one scenic spot whose ID comes in the launching Intent's extras under
 * "ID". onCreate binds the views and calls init, which reads the ID and starts GetDataThread
 * behind a loading dialog. The thread fetches a JSON object off the UI thread and posts it to
 * GetDataHandler, which runs on the UI thread and passes a successful result to Show. Show fills
 * the text fields, the slideshow, the video cover and up to four spot pictures. It also stores the
 * video URL in VidoUrl, which OnVideo_Click later sends to VideoPlayActivity.
 */
package kt.SmartCityPlat.ScenicSpot;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Video.VideoPlayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 景点详细
 */
public class ContentActivity extends ParentActivity {
    private FragmentManager fragmentManager;
    @BindView(R.id.slideshowView)
    SlideShowView slideshowView;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtFloorArea)
    TextView txtFloorArea;
    @BindView(R.id.ScenicVideoImg)
    ImageView ScenicVideoImg;
    @BindView(R.id.txtOpenTime)
    TextView txtOpenTime;
    @BindView(R.id.txtPricePreferential)
    TextView txtPricePreferential;
    @BindView(R.id.txtHint)
    TextView txtHint;
    @BindView(R.id.txtBusLine)
    TextView txtBusLine;
    @BindView(R.id.txtParkingLot)
    TextView txtParkingLot;
    @BindView(R.id.txtSpotProfile)
    TextView txtSpotProfile;
    @BindView(R.id.txtPrice)
    TextView txtPrice;

    @BindView(R.id.imageSpotPic1)
    ImageView imageSpotPic1;
    @BindView(R.id.imageSpotPic2)
    ImageView imageSpotPic2;
    @BindView(R.id.imageSpotPic3)
    ImageView imageSpotPic3;
    @BindView(R.id.imageSpotPic4)
    ImageView imageSpotPic4;
    private MediaController mediaController;

    /**
     * ID is the spot requested from the server. VidoUrl stays empty until Show reaches the
     * ScenicVideo key, so a tap on the video cover before then passes an empty string.
     */
    String ID = "", VidoUrl = "";
    List<Map<String, Object>> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenicspot_content);

        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Binding must come after setContentView, because the bound views are looked up in the
        // window's decor view.
        ButterKnife.bind(this);
        initBack("景点");
        init();
    }

    public void init() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null when the Intent carries no extras, so callers must put an "ID"
        // string in a bundle, as ListActivity does.
        ID = bundle.getString("ID");
        onInitThread();
    }

    private void onInitThread() {
        // GetDataHandler closes this dialog after it handles the result message, whether the fetch
        // succeeded or failed.
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /**
     * Does the network request off the UI thread. what starts at 1 and becomes 0 when the
     * connection returns null or throws. The finally block sends the message in every case, so the
     * handler still runs and closes the dialog.
     */
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message message = new Message();
            try {
                // Sends ID under the parameter name "ID" to the service named by
                // GetScenicSpotModelByIDParam.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetScenicSpotModelByIDParam(), new String[]{"ID"}, new String[]{ID}).ConnectionJSONObject();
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

    /**
     * Created as a field while the activity is built on the UI thread, so handleMessage runs there
     * and may touch views. Only what == 1 reaches Show; on a failure the dialog just closes and
     * the page keeps its layout defaults.
     */
    Handler GetDataHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Show((JSONObject) msg.obj);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }

    };

    /**
     * getString throws JSONException when a key is missing. The catch then ends filling at that
     * point, so every field after the missing key keeps what it showed before.
     */
    protected void Show(JSONObject jsonObject) {
        try {
            txtName.setText(jsonObject.getString("Name"));
            // An empty FloorArea shows "0" with the area unit; a value of "12" shows "12" followed
            // by the same unit.
            txtFloorArea.setText(jsonObject.getString("FloorArea").equals("") ? "0平方公里" : jsonObject.getString("FloorArea") + "平方公里");
            // An empty Price shows the free label; any other value gets the currency suffix
            // appended.
            txtPrice.setText(jsonObject.getString("Price").equals("") ? "免费" : jsonObject.getString("Price") + "元");
            // The four leading spaces indent each paragraph-style field.
            txtOpenTime.setText("    " + jsonObject.getString("OpenTime"));
            txtPricePreferential.setText("    " + jsonObject.getString("PricePreferential"));
            txtHint.setText("    " + jsonObject.getString("Hint"));
            txtBusLine.setText("    " + jsonObject.getString("BusLine"));
            txtParkingLot.setText("    " + jsonObject.getString("ParkingLot"));
            txtSpotProfile.setText("    " + jsonObject.getString("SpotProfile"));

            VidoUrl = jsonObject.getString("ScenicVideo");
            // Only the ImgUrl strings of the ProfilePic items go to the slideshow, without a
            // prefix. The images below get PathAddresString put in front.
            JSONArray jsonArrayProfilePic = (JSONArray) jsonObject.get("ProfilePic");
            List<String> mList = new ArrayList<String>();
            for (int i = 0; i < jsonArrayProfilePic.length(); i++) {
                JSONObject mData = (JSONObject) jsonArrayProfilePic.get(i);
                mList.add(mData.get("ImgUrl").toString());
            }
            slideshowView.initData(mList);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + jsonObject.getString("ScenicVideoImg"), ScenicVideoImg);
            JSONArray jsonArrayImg = (JSONArray) jsonObject.get("SpotPic");
            // Only four ImageViews exist. i + 1 maps index 0 to imageSpotPic1, and entries past
            // the fourth match no case and are skipped. With fewer than four entries, the
            // remaining views are left unchanged.
            for (int i = 0; i < jsonArrayImg.length(); i++) {
                JSONObject mData = (JSONObject) jsonArrayImg.get(i);
                switch (i + 1) {
                    case 1:
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + mData.get("ImgUrl").toString(), imageSpotPic1);
                        break;
                    case 2:
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + mData.get("ImgUrl").toString(), imageSpotPic2);
                        break;
                    case 3:
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + mData.get("ImgUrl").toString(), imageSpotPic3);
                        break;
                    case 4:
                        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + mData.get("ImgUrl").toString(), imageSpotPic4);
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends whatever VidoUrl holds at tap time, under the key "VidoUrl".
     */
    @OnClick(R.id.ScenicVideoImg)
    public void OnVideo_Click(View view) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VidoUrl", VidoUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        slideshowView.stopPlay();
    }
}
