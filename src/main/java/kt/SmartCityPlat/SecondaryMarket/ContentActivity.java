/*
 * Shows one secondary-market listing and lets the user like it, call the seller, open its map
 * location or go on to comment. Both server calls go through onInitThread. The which field picks
 * the request, GetDataThread runs it off the main thread and posts the JSON to GetDataHandler. The
 * handler reads which again to choose between filling the page in Show and reporting the like
 * result in ShowSC. Because which, Data and UserID are read on the worker thread, they must be set
 * before onInitThread is called.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.RadiuImageView;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends ParentActivity {
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtOriginalPrice)
    TextView txtOriginalPrice;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtFabulous)
    TextView txtFabulous;
    @BindView(R.id.txtBrowseTimes)
    TextView txtBrowseTimes;

    @BindView(R.id.ivHeadImg)
    RadiuImageView ivHeadImg;

    @BindView(R.id.txtCommodityTypeName)
    TextView txtCommodityTypeName;
    @BindView(R.id.txtRemark)
    TextView txtRemark;
    @BindView(R.id.imgCliked)
    ImageView imgCliked;


    @BindView(R.id.llOriginalPrice_line)
    LinearLayout llOriginalPrice_line;

    @BindView(R.id.CommentList)
    ListView CommentList;
    @BindView(R.id.txtCommentNul)
    TextView txtCommentNul;

    /**
     * Listing id from the launching intent; it is sent with every request and passed on as ShopID
     * for comments.
     */
    String ID = "";
    /**
     * Page heading, also passed to MapActivity as the map title.
     */
    String Title = "二手市场";
    String Phone = "";
    String MainPicCode = "";
    /**
     * Serialized like record built by btnCliked_Click; it is sent only when which is 2.
     */
    String Data = "";
    String BusinessName = "";

    //动态点赞
    String IGUID = UUID.randomUUID().toString();
    /**
     * Stays empty when no one is logged in, so the details request then goes out with an empty
     * UserID.
     */
    String UserID = "";

    /**
     * 1 loads the listing and 2 sends a like toggle; it must be set before each onInitThread call.
     */
    int which = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondarymarket_content);
        ButterKnife.bind(this);
        initBack(Title);

        if (Application.IsLogin()) {
            UserID = Application.userModel.getID();
        }
        // The activity must be started with extras holding ID, since getExtras is dereferenced
        // directly.
        ID = getIntent().getExtras().getString("ID");
        onInitThread();
    }


    @OnClick(R.id.btnPhone)
    public void btnPhone_Click(View view) {
        // Nothing is dialed until Show has filled Phone from the server response.
        if (CommonMethod.IsStringNotNullOrEmpty(Phone))
            TelPhone(Phone);
    }

    @OnClick(R.id.btnCliked)
    public void btnCliked_Click(View view) {
        if (Application.IsLogin()) {
            // Switching to 2 before onInitThread makes both the worker and the handler treat the
            // next response as a like result.
            which = 2;

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ID", IGUID);
            map.put("BusinessID", ID);
            map.put("BusinessName", "动态点赞");
            map.put("GovID", Application.userModel.getGovID());
            map.put("GovName", Application.userModel.getGovName());
            map.put("SubGovID", Application.userModel.getSubGovID());
            map.put("SubGovName", Application.userModel.getSubGovName());
            map.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
            map.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
            map.put("CreatedBy", Application.userModel.getID());
            map.put("ModifiedBy", Application.userModel.getID());
            map.put("UserID", Application.userModel.getID());
            map.put("UserName", Application.userModel.getUserName());
            map.put("LikedTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            map.put("LikedType", "1");
            map.put("BusinessType", "2");
            map.put("Address", "");
            map.put("IP", "");
            Data = ListHelper.MapToStringGoService(map);
            onInitThread();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // Asks for a result so onActivityResult can refresh the page after a successful login.
            startActivityForResult(intent, Application.LIKED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Application.LIKED && resultCode == Application.RESULT_OK) {
            // Resets to a detail load, so returning from login refreshes the listing, including
            // its liked state for the new user, rather than sending the like.
            which = 1;
            UserID = Application.userModel.getID();
            onInitThread();
        }
    }

    private void onInitThread() {
        // The dialog shown here is closed by GetDataHandler, which runs for every request, whether
        // it succeeded or not.
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /**
     * Created while the activity is built on the main thread, so messages posted from
     * GetDataThread are handled there and may touch views.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what is 0 when the request threw or returned null; then no view changes and only the
            // dialog closes.
            if (msg.what == 1) {
                JSONObject OjsonObject = (JSONObject) msg.obj;
                switch (which) {
                    case 1:
                        Show(OjsonObject);
                        break;
                    case 2:
                        ShowSC(OjsonObject);
                        break;
                }
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    class GetDataThread extends Thread {
        /**
         * Starts as 1 and is set from the outcome below; if which matches no case, jsonObject
         * stays null and what becomes 0.
         */
        private int what = 1;
        JSONObject jsonObject;

        public void run() {
            Message message = new Message();
            try {
                switch (which) {
                    case 1:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetSecondaryMarketByIDParam(),
                                new String[]{"ID", "UserID"}, new String[]{ID, UserID}).ConnectionJSONObject();
                        break;
                    case 2:
                        jsonObject = new HandlerServiceConnection(HandlerServiceParam.OperateLikedManageModelParam(),
                                new String[]{"data", "BusinessID", "UserID"}, new String[]{Data, ID, UserID}).ConnectionJSONObject();
                        break;
                }
                what = null != jsonObject ? 1 : 0;
                message.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // The finally block posts a message on every path, so the loading dialog is always
                // closed.
                message.what = what;
                GetDataHandler.sendMessage(message);
            }
        }
    }

    /**
     * The server's returnvalue decides the outcome. "1" means the like was recorded, "2" means it
     * was removed, and anything else shows an error dialog. The like icon changes only when the
     * user confirms the dialog.
     */
    private void ShowSC(JSONObject Model) {
        try {
            String returnvalue = Model.getString("returnvalue");
            if (returnvalue.equals("1")) {
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setContentText("点赞成功")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // bs091 is the same icon Show uses for any IsCliked value other
                                // than "2".
                                imgCliked.setImageResource(R.mipmap.bs091);
                            }
                        }).show();
            } else if (returnvalue.equals("2")) {
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setContentText("取消点赞成功")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                imgCliked.setImageResource(R.mipmap.bs090);
                            }
                        }).show();
            } else {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("异常").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the page from the detail JSON in order. A missing key raises JSONException, which
     * stops filling at that point and leaves later views as they were.
     */
    protected void Show(JSONObject Model) {
        try {

            BusinessName = Model.getString("Title");
            txtTitle.setText(BusinessName);
            txtBrowseTimes.setText("浏览  " + Model.getString("BrowseTimes"));
            txtUserName.setText(Model.getString("UserName"));
            txtOriginalPrice.setText(Model.getString("OriginalPrice") + "元");

            // An empty original price hides its whole row, so the lone unit text set above is not
            // seen.
            if (Model.getString("OriginalPrice").equals("")) {
                llOriginalPrice_line.setVisibility(View.GONE);
            }
            txtFabulous.setText("点赞  " + Model.getString("LikedNum"));
            String Price = Model.getString("Price");
            // "None" or "0.00" shows 价格面议; any other value gets the unit, so "12.50" becomes
            // "12.50元".
            txtPrice.setText(Price.equals("None") || Price.equals("0.00") ? "价格面议" : Model.getString("Price") + "元");
            txtAddress.setText(Model.getString("Address"));
            final String lng = Model.getString("longitude");
            final String lat = Model.getString("latitude");
            String IsCliked = Model.getString("IsCliked");
            // IsCliked "2" shows bs090, the icon set after an unlike; any other value shows bs091.
            imgCliked.setImageResource((IsCliked.equals("2") ? R.mipmap.bs090 : R.mipmap.bs091));

            // The map link is attached only when both coordinates are non-empty and not "0.0";
            // otherwise tapping the address does nothing.
            if (!lng.equals("") && !lng.equals("0.0") && !lat.equals("") && !lat.equals("0.0")) {
                txtAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ContentActivity.this, MapActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("Lat", Float.parseFloat(lat.equals("") ? "0.0" : lat));
                        bundle.putFloat("Lng", Float.parseFloat(lng.equals("") ? "0.0" : lng));
                        bundle.putString("Title", Title);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }

            Phone = Model.getString("Phone");
            txtCommodityTypeName.setText(Model.getString("CommodityTypeName"));
            txtRemark.setText(Model.getString("Remark"));
            String HeadImgUrl = Model.getString("HeadImgUrl");
            if (CommonMethod.IsStringNotNullOrEmpty(HeadImgUrl))
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + HeadImgUrl, ivHeadImg);

            // Only nine image slots exist, so entries past the ninth are not shown.
            JSONArray Items = Model.getJSONArray("ImgList");
            for (int i = 0; i < Items.length() && i < 9; i++) {
                JSONObject Item = Items.getJSONObject(i);
                ImageView imageView = null;
                switch (i) {
                    case 0:
                        // The first image's path becomes MainPicCode, which btnComment_Click
                        // passes on to the comment screen.
                        MainPicCode = Item.getString("ImgUrl");
                        imageView = findViewById(R.id.img1);
                        break;
                    case 1:
                        imageView = findViewById(R.id.img2);
                        break;
                    case 2:
                        imageView = findViewById(R.id.img3);
                        break;
                    case 3:
                        imageView = findViewById(R.id.img4);
                        break;
                    case 4:
                        imageView = findViewById(R.id.img5);
                        break;
                    case 5:
                        imageView = findViewById(R.id.img6);
                        break;
                    case 6:
                        imageView = findViewById(R.id.img7);
                        break;
                    case 7:
                        imageView = findViewById(R.id.img8);
                        break;
                    case 8:
                        imageView = findViewById(R.id.img9);
                        break;
                }
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + Item.getString("ImgUrl"), imageView);
                // Each filled slot is made visible, so slots past the array's length keep the
                // visibility the layout gives them.
                imageView.setVisibility(View.VISIBLE);
            }

            JSONArray CommentArray = Model.getJSONArray("CommentList");
            List<Map<String, Object>> listitem = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < CommentArray.length(); i++) {
                JSONObject Item = CommentArray.getJSONObject(i);
                // Keys take a leading underscore, the form the comment list adapter reads.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("_ID", Item.getString("ID"));
                map.put("_CommentContent", Item.getString("CommentContent"));
                map.put("_UserName", Item.getString("UserName"));
                map.put("_HeadImgUrl", Item.getString("HeadImgUrl"));
                listitem.add(map);
            }
            CommentList.setAdapter(new kt.SmartCityPlat.SecondaryMarketComment.ListItemAdapter(this, listitem));
            // Sizes the ListView from its rows through CommonMethod, so this call has to follow
            // setAdapter.
            CommonMethod.setListViewHeightBasedOnChildren(this, CommentList);
            // The heading counts the comments just parsed; three entries give 评论(3).
            txtCommentNul.setText("评论(" + listitem.size() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btnComment)
    public void btnComment_Click(View view) {
        // Without a login this opens LoginActivity without asking for a result, so nothing reloads
        // when the user comes back.
        if (Application.IsLogin()) {
            Intent intent = new Intent(this, kt.SmartCityPlat.SecondaryMarketComment.DetailActivity.class);
            Bundle bundle = new Bundle();
            // The comment screen receives the listing ID as ShopID and the seller name shown on
            // the page as ShopName, both as Show left them.
            bundle.putString("ShopID", ID);
            bundle.putString("ShopName", txtUserName.getText().toString());
            bundle.putString("Title", txtTitle.getText().toString());
            bundle.putString("MainPicCode", MainPicCode);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
