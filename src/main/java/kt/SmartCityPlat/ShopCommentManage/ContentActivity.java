/*
 * Shows one shop post passed in through Intent extras, loads its comments, and lets a logged-in
 * user post a comment or toggle a like. All three network calls share one path: a click handler
 * sets which and stores a serialized payload, onInitThread shows the loading dialog and starts
 * GetDataThread, and the thread posts the JSON reply to GetDataHandler on the UI thread. Show then
 * branches on the same which value to update the screen. Because which is read both when the
 * thread runs and when the reply arrives, it must not change between those two points.
 */
package kt.SmartCityPlat.ShopCommentManage;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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
import kt.SmartCityPlat.Control.ImageDetail;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户动态详情及评论
 */
public class ContentActivity extends ParentActivity {

    @BindView(R.id.ShopCommentManageList)
    ListView ShopCommentManageList;

    @BindView(R.id.imageMainPicCode)
    ImageView imageMainPicCode;
    @BindView(R.id.img1)
    ImageView image1;
    @BindView(R.id.img2)
    ImageView image2;
    @BindView(R.id.img3)
    ImageView image3;
    @BindView(R.id.img4)
    ImageView image4;
    @BindView(R.id.img5)
    ImageView image5;
    @BindView(R.id.img6)
    ImageView image6;
    @BindView(R.id.imageStar1)
    ImageView imageStar1;
    @BindView(R.id.imageStar2)
    ImageView imageStar2;
    @BindView(R.id.imageStar3)
    ImageView imageStar3;
    @BindView(R.id.imageStar4)
    ImageView imageStar4;
    @BindView(R.id.imageStar5)
    ImageView imageStar5;

    @BindView(R.id.imgLikedManage)
    ImageView imgLikedManage;

    @BindView(R.id.txtShopName)
    TextView txtShopName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtShopCommentQuantity)
    TextView txtShopCommentQuantity;
    @BindView(R.id.txtActivityContent)
    TextView txtActivityContent;
    @BindView(R.id.txtViews)
    TextView txtViews;
    @BindView(R.id.txtLikedNumber)
    TextView txtLikedNumber;
    @BindView(R.id.txtCommentQuantity)
    TextView txtCommentQuantity;

    @BindView(R.id.txtCommentContent)
    EditText txtCommentContent;

    @BindView(R.id.ll01)
    LinearLayout ll01;
    @BindView(R.id.ll02)
    LinearLayout ll02;

    /**
     * Built afresh for each comment list reply, over Activitylist.
     */
    ActivityListItemAdapter adapter;
    List<Map<String, Object>> list = null;
    /**
     * Request selector: 1 posts a comment, 2 sends a like toggle, 3 loads the comment list.
     */
    int which = 3;
    String MainPicCode = "";
    /**
     * Comment rows in the adapter's key format. Each list reply appends to this list rather than
     * replacing it.
     */
    List<Map<String, Object>> Activitylist = new ArrayList<Map<String, Object>>();
    String BusinessID = "";
    String ShopID = "";
    String CommentQuantity = "";
    String Score = "";
    /**
     * Serialized like payload for request 2. The lower-case data field below holds the comment
     * payload for request 1.
     */
    String Data = "";
    /**
     * Generated once per screen and sent as the like record ID on every toggle from this screen.
     */
    String IGUID = UUID.randomUUID().toString();
    /**
     * Value sent on the next like request: "1" while the post shows as unliked, "2" while it shows
     * as liked. It is set from IsCliked and flipped by Show case 2.
     */
    String LikedType = "1";
    String IsCliked = "";
    String data;
    /**
     * Full image URLs for the non-empty img1 to img6 extras, in that order, handed to ImageDetail.
     */
    ArrayList<String> imageZooUrlList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.comment_list);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Binding has to come before onLoad, which writes to the bound views.
        ButterKnife.bind(this);
        initBack("商户");
        onLoad();
        // The list request is the first call made, before either button can be pressed.
        which = 3;
        onInitThread();
    }

    /**
     * 加载界面
     */
    private void onLoad() {
        // Every extra read here is expected. A missing string comes back null, and the later
        // contains, length, switch or replace calls on it would throw.
        Bundle bundle = this.getIntent().getExtras();//得到传过来的bundle对象
        BusinessID = bundle.getString("BusinessID");
        ShopID = bundle.getString("ShopID");
        IsCliked = bundle.getString("IsCliked");
        txtShopName.setText(bundle.getString("ShopName"));
        // For example IsCliked "1" shows the dz01 icon and arms LikedType "2", so the next tap
        // sends "2".
        if (IsCliked.contains("1")) {
            imgLikedManage.setImageDrawable(getResources().getDrawable(R.mipmap.dz01));
            LikedType = "2";
        } else {
            imgLikedManage.setImageDrawable(getResources().getDrawable(R.mipmap.dz02));
            LikedType = "1";
        }
        txtAddress.setText(bundle.getString("Address"));
        txtShopCommentQuantity.setText(bundle.getString("ShopCommentQuantity") + " 条");
        // Score "n" fills stars 1 to n with the shops drawable. Any other value leaves all five as
        // laid out.
        switch (bundle.getString("Score")) {
            case "1":
                imageStar1.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                break;
            case "2":
                imageStar1.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar2.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                break;
            case "3":
                imageStar1.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar2.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar3.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                break;
            case "4":
                imageStar1.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar2.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar3.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar4.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                break;
            case "5":
                imageStar1.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar2.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar3.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar4.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                imageStar5.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                break;
        }
        MainPicCode = bundle.getString("MainPicCode");
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + MainPicCode, imageMainPicCode, Application.options);
        // Line breaks and tabs become spaces so the content shows as one flowing paragraph.
        txtActivityContent.setText(bundle.getString("ActivityContent").replace("\n", " ").replace("\r", " ").replace("\t", " "));
        String img1 = bundle.getString("img1");
        String img2 = bundle.getString("img2");
        String img3 = bundle.getString("img3");
        String img4 = bundle.getString("img4");
        String img5 = bundle.getString("img5");
        String img6 = bundle.getString("img6");
        txtLikedNumber.setText(bundle.getString("LikedNumber"));
        txtCommentQuantity.setText(bundle.getString("CommentQuantity"));
        imageZooUrlList = new ArrayList<>();
        // Images 1 to 3 sit in ll01 and 4 to 6 in ll02. Only img1 makes ll01 visible and only img4
        // makes ll02 visible.
        if (img1.length() > 0) {
            imageZooUrlList.add(HandlerServiceConfig.uRLAddresString + img1);
            ll01.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img1, image1,
                    Application.options);
            image1.setVisibility(View.VISIBLE);
        }
        if (img2.length() > 0) {
            imageZooUrlList.add(HandlerServiceConfig.uRLAddresString + img2);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img2, image2,
                    Application.options);
            image2.setVisibility(View.VISIBLE);
        }
        if (img3.length() > 0) {
            imageZooUrlList.add(HandlerServiceConfig.uRLAddresString + img3);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img3, image3,
                    Application.options);
            image3.setVisibility(View.VISIBLE);
        }
        if (img4.length() > 0) {
            imageZooUrlList.add(HandlerServiceConfig.uRLAddresString + img4);
            ll02.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img4, image4,
                    Application.options);
            image4.setVisibility(View.VISIBLE);
        }
        if (img5.length() > 0) {
            imageZooUrlList.add(HandlerServiceConfig.uRLAddresString + img5);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img5, image5,
                    Application.options);
            image5.setVisibility(View.VISIBLE);
        }
        if (img6.length() > 0) {
            imageZooUrlList.add(HandlerServiceConfig.uRLAddresString + img6);
            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + img6, image6,
                    Application.options);
            image6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动多线程
     */
    private void onInitThread() {
        // Callers set which, and the payload it needs, before calling this, because the thread
        // reads them when it runs.
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /**
     * 用于处理多线程的消息
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 means a non-null JSON object arrived. Otherwise nothing is shown, but the
            // loading dialog still closes.
            if (msg.what == 1) {
                Show((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    /**
     * 多线程获取数据
     */
    class GetDataThread extends Thread {
        /**
         * Reset below to 0 on a null reply or any exception.
         */
        private int what = 1;
        JSONObject jsonObject;

        public void run() {
            Message msg = new Message();
            try {
                // which is read at run time, not when the thread was created.
                switch (which) {
                    case 1: {
                        // Posts the serialized comment built by OnbtnShopAdd_Click.
                        jsonObject = new HandlerServiceConnection(
                                HandlerServiceParam.AddShopCommentManageModelParam(), new String[]{"data"}, new String[]{data}).ConnectionJSONObject();
                    }
                    break;
                    case 2: {
                        // Sends the like payload together with the post's BusinessID and the
                        // logged-in user's ID.
                        jsonObject = new HandlerServiceConnection(
                                HandlerServiceParam.OperateLikedManageModelParam(), new String[]{"data", "BusinessID", "UserID"},
                                new String[]{Data, BusinessID, Application.userModel.getID()})
                                .ConnectionJSONObject();
                    }
                    break;
                    case 3: {
                        // A guest gets an empty UserID. AuditStatus "2" and CommentType "3" are
                        // fixed filters sent with every list request.
                        jsonObject = new HandlerServiceConnection(
                                HandlerServiceParam.GetShopCommentManageListParam(), new String[]{"UserID", "BusinessID", "AuditStatus", "CommentType"},
                                new String[]{Application.IsLogin() ? Application.userModel.getID() : "", BusinessID, "2", "3"}).ConnectionJSONObject();
                    }
                    break;
                }
                // A null reply becomes what 0, so the handler skips Show.
                what = (jsonObject == null ? 0 : 1);
                msg.obj = jsonObject;
            } catch (Exception e) {
                // Any failure, including network errors, reports what 0 with no object attached.
                what = 0;
            } finally {
                // The finally block guarantees one message per run, so the loading dialog opened
                // by onInitThread is always closed.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 显示查询数据
     *
     * @param jsonRes
     */
    protected void Show(JSONObject jsonRes) {
        // Only called with a non-null reply. A missing key or wrong JSON type lands in the catch
        // below and leaves the screen unchanged.
        try {
            switch (which) {
                case 1: {
                    // returnvalue "1" shows a success dialog, and confirming it clears the input
                    // box. Any other value shows a bare error dialog and keeps the typed text.
                    if (jsonRes.getString("returnvalue").toString().equals("1")) {
                        new cn.pedant.SweetAlert.SweetAlertDialog(this, cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("系统提示")
                                .setContentText("发送成功，等待管理员审核")
                                .setConfirmText("关闭")
                                .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        txtCommentContent.setText("");
                                    }
                                }).show();
                        LoadingDialog.Close();
                    } else {
                        new cn.pedant.SweetAlert.SweetAlertDialog(this, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("异常").show();
                    }
                    LoadingDialog.Close();
                }
                break;
                case 2: {
                    // "1" (now liked) raises the shown count by one and flips the state to liked;
                    // "2" (like removed) flips to unliked and lowers the count by one; any other
                    // value changes nothing. The number text must parse as an int or this throws
                    // NumberFormatException, which the catch below does not handle.
                    if (jsonRes.getString("returnvalue").toString().equals("1")) {
                        int likedNum = Integer.parseInt(txtLikedNumber.getText().toString()) + 1;
                        txtLikedNumber.setText(Integer.toString(likedNum));
                        imgLikedManage.setImageDrawable(getResources().getDrawable(R.mipmap.dz01));
                        LikedType = "2";
                        LoadingDialog.Close();
                    } else if (jsonRes.getString("returnvalue").equals("2")) {
                        imgLikedManage.setImageDrawable(getResources().getDrawable(R.mipmap.dz02));
                        LikedType = "1";
                        int likedNum = Integer.parseInt(txtLikedNumber.getText().toString()) - 1;
                        txtLikedNumber.setText(Integer.toString(likedNum));
                    }
                    LoadingDialog.Close();
                }
                break;
                case 3: {
                    // Server fields ID, CommentContent, UserName and HeadImgUrl are copied under
                    // the underscore keys ActivityListItemAdapter reads. An empty array still
                    // installs an adapter, just with no rows.
                    JSONArray Activity = jsonRes.getJSONArray("ShopCommentManageList");
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    for (int i = 0; i < Activity.length(); i++) {
                        JSONObject detailJsonObject = Activity.getJSONObject(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("_ID", detailJsonObject.getString("ID"));
                        map.put("_CommentContent", detailJsonObject.getString("CommentContent"));
                        map.put("_UserName", detailJsonObject.getString("UserName"));
                        map.put("_HeadImgUrl", detailJsonObject.getString("HeadImgUrl"));
                        Activitylist.add(map);
                    }
                    adapter = new ActivityListItemAdapter(this, Activitylist);
                    ShopCommentManageList.setAdapter(adapter);
                    // Called after setAdapter, so the helper receives the list view with its new
                    // adapter already installed.
                    CommonMethod.setListViewHeightBasedOnChildren(ShopCommentManageList);
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnShopAdd)
    public void OnbtnShopAdd_Click(View view) {
        // Guests are sent to LoginActivity and nothing is posted.
        if (Application.IsLogin()) {
            which = 1;
            // Only non-blank text reaches the payload and the request.
            if (Verification()) {
                Map<String, Object> param = new HashMap<String, Object>();
                // Each submission gets a new UUID as the comment ID.
                param.put("ID", UUID.randomUUID().toString());
                param.put("CommentContent", txtCommentContent.getText());
                param.put("PicCode", "");
                // CommentType 3 matches the CommentType the list request filters on. AuditStatus 1
                // differs from the "2" that request filters on.
                param.put("CommentType", 3);
                param.put("BusinessID", BusinessID);
                param.put("BusinessName", "商铺动态");
                param.put("UserID", Application.userModel.getID());
                param.put("UserName", Application.userModel.getUserName());
                param.put("StarLevel", 1);
                param.put("LikedNumber", 0);
                param.put("IP", "");
                // The comment time and the audit time both come from the same local clock format.
                param.put("CommentTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
                param.put("Address", "");
                param.put("AuditStatus", 1);
                param.put("AuditingDateTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
                param.put("IsDelete", 0);
                param.put("GovID", Application.userModel.getGovID());
                param.put("GovName", Application.userModel.getGovName());
                param.put("SubGovID", Application.userModel.getSubGovID());
                param.put("SubGovName", Application.userModel.getSubGovName());
                param.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
                param.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
                param.put("CreatedBy", Application.userModel.getID());
                param.put("ModifiedBy", Application.userModel.getID());
                // The payload is serialized into data, which case 1 of GetDataThread sends.
                data = ListHelper.MapToStringGoService(param);
                onInitThread();
            }
        } else {
            startActivity(new Intent(ContentActivity.this, LoginActivity.class));
        }
    }

    /**
     * Only img1 and img2 are wired here. Both open the viewer at index 0 with the full URL list.
     */
    @OnClick({R.id.img1, R.id.img2})
    public void btnImage_Click(View v) {
        Intent intent = new Intent(ContentActivity.this,
                ImageDetail.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageUrl", imageZooUrlList);
        bundle.putInt("index", 0);//传入索引值
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 验证录入内容是否正确
     *
     * @return
     */
    public Boolean Verification() {
        // Collects one line per failed check. A non-empty result shows it in an error dialog and
        // returns false.
        String ResultStr = "";
        if (!CommonMethod.IsStringNotNullOrEmpty(txtCommentContent.getText().toString())) {
            ResultStr += "请输入评论内容\n";
        }
        if (ResultStr != "") {
            new cn.pedant.SweetAlert.SweetAlertDialog(this, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("系统提示")
                    .setContentText(ResultStr)
                    .setConfirmText("关闭")
                    .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    }).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.btnCollect)
    public void btnCollect_Click(View w) {
        if (Application.IsLogin()) {
            // Sends the current LikedType. The reply in Show case 2 decides the new icon, count
            // and LikedType.
            which = 2;
            Map<String, Object> param = new HashMap<String, Object>();
            // IGUID is the same on every toggle from this screen, while LikedTime is taken fresh
            // on each tap.
            param.put("ID", IGUID);
            param.put("BusinessID", BusinessID);
            param.put("BusinessName", "动态点赞");
            param.put("GovID", Application.userModel.getGovID());
            param.put("GovName", Application.userModel.getGovName());
            param.put("SubGovID", Application.userModel.getSubGovID());
            param.put("SubGovName", Application.userModel.getSubGovName());
            param.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
            param.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
            param.put("CreatedBy", Application.userModel.getID());
            param.put("ModifiedBy", Application.userModel.getID());
            param.put("UserID", Application.userModel.getID());
            param.put("UserName", Application.userModel.getUserName());
            param.put("LikedTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            param.put("LikedType", LikedType);
            param.put("BusinessType", "3");
            param.put("Address", "");
            param.put("IP", "");
            Data = ListHelper.MapToStringGoService(param);
            onInitThread();

        } else {
            Intent intent = new Intent(ContentActivity.this,
                    LoginActivity.class);
            // Guests go to login with request code 9906, unlike the comment button, which starts
            // LoginActivity without a result.
            startActivityForResult(intent, 9906);// 进入登陆
        }
    }
}
