/*
 * Shows one shop's detail page. The shop ID from the launching intent, together with the logged-in
 * user's ID, is sent by a service call on a worker thread. The returned JSON fills the header,
 * star rating, collect icon, price, hours, address, picture slideshow, activity list and comment
 * list. The shared field which chooses both the request the worker makes and the method the
 * handler hands the result to: 1 loads the shop and 2 toggles the collected state, so it must be
 * set before each onInitThread call. Clicks on list rows, the address, phone, comment, more and
 * share buttons pass data gathered by Show on to other screens or to WeChat sharing.
 */
package kt.SmartCityPlat.Shop;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import kt.Base.WeiXin.WRKShareUtil;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Comment.DetailActivity;
import kt.SmartCityPlat.Comment.ListItemAdapter1;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.Map.MapActivity;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends ParentActivity {
    @BindView(R.id.txtShopName)
    TextView txtShopName;
    @BindView(R.id.txtViews)
    TextView txtViews;
    @BindView(R.id.txtDTNum)
    TextView txtDTNum;
    @BindView(R.id.txtShopSmallType)
    TextView txtShopSmallType;
    @BindView(R.id.txtCommentQuantity)
    TextView txtCommentQuantity;
    @BindView(R.id.imgCollect)
    ImageView imgCollect;
    @BindView(R.id.txtAvgCost)
    TextView txtAvgCost;
    @BindView(R.id.txtRecommend)
    TextView txtRecommend;
    @BindView(R.id.txtBusinessHours)
    TextView txtBusinessHours;
    @BindView(R.id.txtIntroduce)
    TextView txtIntroduce;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.slideshowView)
    SlideShowView slideshowView;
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
    @BindView(R.id.MyShopActivityList)
    ListView MyShopActivityList;
    @BindView(R.id.ShopCommentList)
    ListView ShopCommentList;
    @BindView(R.id.btnMore)
    TextView btnMore;
    @BindView(R.id.txtCommentNul)
    TextView txtCommentNul;
    /**
     * Shop ID taken from the launching intent; it keys both service requests and the share link.
     */
    String ID = "";
    List<Map<String, Object>> list = null;
    /**
     * 填充活动list集合视图
     */
    List<Map<String, Object>> Activitylist = new ArrayList<Map<String, Object>>();
    /**
     * 填充评论list集合视图
     */
    List<Map<String, Object>> Commentlist = new ArrayList<Map<String, Object>>();
    /**
     * Set from the loaded JSON in Show, so it stays empty until the first load succeeds; comment
     * screens opened before that receive an empty shop ID.
     */
    String ShopID = "";
    String ShopName = "";
    /**
     * Shared between the UI thread and GetDataThread: 1 selects the shop request and Show, 2
     * selects the collect request and ShowSC.
     */
    int which = 1;
    /**
     * json数据
     */
    String Data = "";
    /**
     * Generated once per screen instance, so every collect request sent from the same screen
     * carries the same record ID.
     */
    String IGUID = UUID.randomUUID().toString();
    ActivityListItemAdapter adapter;
    /**
     * Relative picture path from the shop JSON; the share thumbnail prefixes it with the service
     * base address.
     */
    String MainPicCode = "";
    String UserID = "";
    String Phone = "";
    String CommentQuantity = "";
    String Score = "";
    ListItemAdapter1 Commentadapter;
    String Title = "商户";
    /**
     * 操作数据
     */
    Handler GetDataHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Only a success message (what == 1) is dispatched; a null response or an exception in
            // the worker arrives with what == 0, and then the handler only closes the loading
            // dialog.
            if (msg.what == 1) {
                // which is read when the message is delivered, so it must still hold the value
                // that was used when the thread started.
                switch (which) {
                    case 1:
                        Show((JSONObject) msg.obj);
                        break;
                    case 2:
                        ShowSC((JSONObject) msg.obj);
                        break;
                }
            }
            super.handleMessage(msg);
            // Runs for success and failure alike, closing the dialog opened by onInitThread.
            LoadingDialog.Close();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_content);
        Window window = getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        setTitleName(Title);
        //返回
        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Application.RESULT_OK);
                finish();
            }
        });
        // The launching intent must carry extras with an ID; getExtras() is dereferenced without a
        // null check.
        ID = this.getIntent().getExtras().getString("ID");
        // For guests UserID stays empty and is still sent with the shop request.
        if (Application.IsLogin()) {
            UserID = Application.userModel.getID();
        }
        onInitThread();

    }

    @OnClick(R.id.btnCollect)
    public void btnCollect_Click(View v) {
        if (Application.IsLogin()) {
            // Switches the shared selector to the collect request before the thread starts; the
            // next shop reload must set it back to 1, as onActivityResult does.
            which = 2;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ID", IGUID);
            map.put("BusinessID", ID);
            map.put("BusinessName", ShopName);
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
            // The timestamp is the device's current time, formatted to seconds.
            map.put("CollectTime", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            map.put("CollectType", "1");
            map.put("BusinessType", "1");
            map.put("Address", "");
            map.put("IP", "");
            // The serialized map is kept in Data, and GetDataThread sends it together with the
            // shop ID and the user ID.
            Data = ListHelper.MapToStringGoService(map);
            onInitThread();
        } else {
            // Guests are sent to login with COLLECT as the request code; on return,
            // onActivityResult reloads the shop and does not collect.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, Application.COLLECT);
        }

    }

    @OnClick(R.id.btnComment)
    public void btnComment_Click(View v) {
        if (Application.IsLogin()) {
            Intent intent = new Intent(this, DetailActivity.class);
            Bundle bundle = new Bundle();
            // ShopID and MainPicCode come from the last successful Show, while the name is read
            // from the text view.
            bundle.putString("ShopID", ShopID);
            bundle.putString("ShopName", txtShopName.getText().toString());
            bundle.putString("MainPicCode", MainPicCode);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btnMore)
    public void btnMore_Click(View v) {
        // Opens the full comment list for this shop; it is reachable only while btnMore is
        // visible.
        Intent intent = new Intent(this, kt.SmartCityPlat.Comment.ListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ShopID", ShopID);
        bundle.putString("ShopName", txtShopName.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnShare)
    public void btnShare_Click(View view) {
        // Both choices use the same link, title, description and thumbnail, built from ID,
        // ShopName, the introduction text and MainPicCode. Only the last shareUrlToWx argument
        // differs: 0 for the confirm button and 1 for the cancel button.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("微信分享")
                .setConfirmText("微信好友")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        WRKShareUtil wxShare = WRKShareUtil.getInstance();
                        // Registration is repeated before every share, in each of the two
                        // listeners.
                        wxShare.regToWeiXin();
                        wxShare.shareUrlToWx(HandlerServiceConfig.uRLAddresString + "/Phone/ShopQuery?ID=" + ID, ShopName, txtIntroduce.getText().toString(), HandlerServiceConfig.uRLAddresString + MainPicCode, 0);
                    }
                }).setCancelText("微信朋友圈")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        WRKShareUtil wxShare = WRKShareUtil.getInstance();
                        wxShare.regToWeiXin();
                        wxShare.shareUrlToWx(HandlerServiceConfig.uRLAddresString + "/Phone/ShopQuery?ID=" + ID, ShopName, txtIntroduce.getText().toString(), HandlerServiceConfig.uRLAddresString + MainPicCode, 1);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the COLLECT request code resets which to 1, re-reads UserID from
        // Application.userModel and fetches the shop again, so the collect icon reflects the
        // logged-in user.
        if (requestCode == Application.COLLECT) {
            which = 1;
            UserID = Application.userModel.getID();
            onInitThread();
        }

    }

    /**
     * Shows the loading dialog and then starts a fresh worker thread; the handler closes the
     * dialog when the result message arrives.
     */
    private void onInitThread() {
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /**
     * Runs the network request off the UI thread and posts exactly one message to GetDataHandler
     * from the finally block, whatever the outcome.
     */
    class GetDataThread extends Thread {
        JSONObject jsonObject;
        private int what = 1;

        public void run() {
            Message msg = new Message();
            try {
                switch (which) {
                    case 1:
                        // The shop request sends ID and UserID; UserID may be empty for guests.
                        HandlerServiceConnection con = new HandlerServiceConnection(HandlerServiceParam.GetShopManageModelByIDParam(), new String[]{"ID", "UserID"}, new String[]{ID, UserID});
                        jsonObject = con.ConnectionJSONObject();
                        break;
                    case 2:
                        HandlerServiceConnection con1 = new HandlerServiceConnection(HandlerServiceParam.OperateCollectManageModelParam(), new String[]{"data", "BusinessID", "UserID"}, new String[]{Data, ID, UserID});
                        jsonObject = con1.ConnectionJSONObject();
                        break;
                }
                // A null response counts as failure (0). This includes a which value other than 1
                // or 2, where no request runs and jsonObject stays null.
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                // Any exception, including a network or parse failure, is reported as what == 0
                // with no payload.
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * The service's returnvalue decides the outcome: "1" means the shop is now collected, "2"
     * means the collection was removed, and any other value shows an error dialog. The collect
     * icon changes only when the user confirms the success dialog.
     */
    private void ShowSC(JSONObject jsonObject) {
        try {
            final String backValue = jsonObject.getString("returnvalue");
            if (backValue.equals("1")) {
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setContentText("收藏成功")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                imgCollect.setImageResource(R.mipmap.collection_on);
                            }
                        })
                        .show();
            } else if (backValue.equals("2")) {
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                        .setContentText("取消收藏成功")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                imgCollect.setImageResource(R.mipmap.collection_off);
                            }
                        })
                        .show();

            } else {
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("异常")
                        .show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the shop JSON field by field with getString. A missing key throws a JSONException that
     * is only printed, leaving every view after that point unfilled.
     */
    protected void Show(JSONObject jsonObject) {
        try {
            txtShopName.setText(jsonObject.getString("ShopName"));
            txtViews.setText("人气" + jsonObject.getString("Views"));
            txtCommentQuantity.setText(jsonObject.getString("CommentQuantity") + "条");
            txtCommentNul.setText("评论(" + jsonObject.getString("CommentQuantity") + ")");
            txtShopSmallType.setText(jsonObject.getString("ShopType"));
            CommentQuantity = jsonObject.getString("CommentQuantity");
            Score = jsonObject.getString("Score");
            MainPicCode = jsonObject.getString("MainPicCode");
            CommentQuantity = jsonObject.getString("CommentQuantity");
            Score = jsonObject.getString("Score");


            // The cases have no break until "1", so a score of "3" lights stars 3, 2 and 1. A
            // score outside "1" to "5", such as "0" or "4.5", lights none.
            switch (Score) {
                case "5":
                    imageStar5.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                case "4":
                    imageStar4.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                case "3":
                    imageStar3.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                case "2":
                    imageStar2.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                case "1":
                    imageStar1.setImageDrawable(getResources().getDrawable(R.mipmap.shops));
                    break;
            }
            String IsCollect = jsonObject.getString("IsCollect");
            // An IsCollect of "2" shows the not-collected icon; any other value shows the
            // collected one.
            imgCollect.setImageResource(IsCollect.equals("2") ? R.mipmap.collection_off : R.mipmap.collection_on);
            double AvgCost = jsonObject.optDouble("AvgCost");
            // For example, "35" shows "35元/人", while "0", a negative, empty or non-numeric cost
            // leaves the text empty.
            txtAvgCost.setText(!(AvgCost > 0) ? "" : jsonObject.getString("AvgCost") + "元/人");
            txtRecommend.setText(jsonObject.getString("Recommend"));
            txtBusinessHours.setText(jsonObject.getString("BusinessHours"));
            txtIntroduce.setText(jsonObject.getString("Introduce"));
            // Phone is kept for Screen_Click rather than displayed here.
            Phone = jsonObject.getString("Telephone");
            txtAddress.setText(jsonObject.getString("Address"));
            final String lng = jsonObject.getString("longitude");
            final String lat = jsonObject.getString("latitude");
            // The address opens the map only when both coordinates are non-empty and neither is
            // "0.0"; otherwise no click listener is attached.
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
            ShopID = jsonObject.getString("ID");
            ShopName = jsonObject.getString("ShopName");
            //循环图片
            JSONArray shopPics = (JSONArray) jsonObject.get("ShopPicCode");
            List<Map<String, Object>> imageList = new ArrayList<Map<String, Object>>();
            for (int j = 0; j < shopPics.length(); j++) {
                JSONObject url = (JSONObject) shopPics.get(j);
                Map<String, Object> AdImgmap = new HashMap<String, Object>();
                AdImgmap.put("ImgUrl", HandlerServiceConfig.uRLAddresString + url.get("ImgUrl").toString());
                AdImgmap.put("Type", "ShopImagDetail");
                imageList.add(AdImgmap);
            }
            slideshowView.initData(imageList, true);

            //商家动态列表
            JSONArray shopActivityList = jsonObject.getJSONArray("ShopActivityList");
            // reloading after login must not duplicate the entries
            Activitylist.clear();
            for (int j = 0; j < shopActivityList.length(); j++) {
                JSONObject activity = shopActivityList.getJSONObject(j);
                Map<String, Object> map = new HashMap<String, Object>();
                // The underscore keys are the ones read back by the adapter and by
                // ListView_OnItemClick.
                map.put("_ID", activity.getString("ID"));
                map.put("_ActivityContent", activity.getString("ActivityContent"));
                map.put("_PicCodeList", activity.getString("PicCodeList"));
                map.put("_IsCliked", "0");
                String LikedNumber = activity.getString("LikedNumber");
                // A LikedNumber containing "null" becomes "0". The plain count goes under the N
                // key for the detail screen, while _CommentQuantity holds display text such as
                // 评论数量3条.
                if (LikedNumber.contains("null")) LikedNumber = "0";
                map.put("_LikedNumber", LikedNumber);
                map.put("_LikedNumberN", LikedNumber);
                String CommentQuantity = activity.getString("CommentQuantity");
                if (CommentQuantity.contains("null")) CommentQuantity = "0";
                map.put("_CommentQuantity", "评论数量" + CommentQuantity + "条");
                map.put("_CommentQuantityN", CommentQuantity);

                // All six picture keys are preset to empty so the item click can call toString on
                // each. A picture list of two fills img1 and img2 and leaves img3 to img6 empty.
                map.put("img1", "");
                map.put("img2", "");
                map.put("img3", "");
                map.put("img4", "");
                map.put("img5", "");
                map.put("img6", "");
                JSONArray itemPicCodeList = activity.getJSONArray("PicCodeList");
                for (int n = 0; n < itemPicCodeList.length(); n++) {
                    map.put("img" + (n + 1), itemPicCodeList.getJSONObject(n).getString("ImgUrl"));
                }
                Activitylist.add(map);
            }
            JSONArray shopCommentList = jsonObject.getJSONArray("CommentList");
            // btnMore is hidden when there are no comments, and nothing in this screen makes it
            // visible again.
            if (shopCommentList.length() == 0) {
                btnMore.setVisibility(View.GONE);
            }
            Commentlist.clear();
            for (int j = 0; j < shopCommentList.length(); j++) {
                JSONObject activity = shopCommentList.getJSONObject(j);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("_CommentContent", activity.getString("CommentContent"));
                map.put("_StarLevel", activity.getString("StarLevel"));
                map.put("_UserName", activity.getString("UserName"));
                map.put("_HeadImgUrl", activity.getString("HeadImgUrl"));
                // Comment rows use the same six preset picture keys as activity rows.
                map.put("img1", "");
                map.put("img2", "");
                map.put("img3", "");
                map.put("img4", "");
                map.put("img5", "");
                map.put("img6", "");
                JSONArray itemPicCodeList = activity.getJSONArray("PicCodeList");
                for (int n = 0; n < itemPicCodeList.length(); n++) {
                    map.put("img" + (n + 1), itemPicCodeList.getJSONObject(n).getString("ImgUrl"));
                }
                Commentlist.add(map);
            }
            Commentadapter = new ListItemAdapter1(this, Commentlist);
            ShopCommentList.setAdapter(Commentadapter);
            // Called after the new adapter is set, so it works on this load's comment rows.
            CommonMethod.setListViewHeightBasedOnChildren(this, ShopCommentList);



            //list中动态list
            adapter = new ActivityListItemAdapter(this, Activitylist);
            MyShopActivityList.setAdapter(adapter);
            // With no activities txtDTNum is left unchanged, keeping whatever text it already had.
            if (Activitylist.size() > 0) {
                txtDTNum.setText("动态(" + Activitylist.size() + ")");
            }
            CommonMethod.setListViewHeightBasedOnChildren(this, MyShopActivityList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the shop fields collected by Show, plus the clicked activity's stored values, to the
     * activity detail screen.
     */
    @OnItemClick(R.id.MyShopActivityList)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        //进入动态详细页
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, kt.SmartCityPlat.ShopCommentManage.ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ShopID", ShopID);
        bundle.putString("ShopName", txtShopName.getText().toString());
        bundle.putString("Address", txtAddress.getText().toString());
        bundle.putString("Address", txtAddress.getText().toString());
        bundle.putString("ShopCommentQuantity", CommentQuantity);
        bundle.putString("Score", Score);
        bundle.putString("MainPicCode", MainPicCode);

        // The activity's own ID is sent under BusinessID, while the shop's ID goes under ShopID.
        bundle.putString("BusinessID", map.get("_ID").toString());
        bundle.putString("ActivityContent", map.get("_ActivityContent").toString());
        bundle.putString("CommentQuantity", map.get("_CommentQuantityN").toString());
        bundle.putString("LikedNumber", map.get("_LikedNumberN").toString());
        // Always "0", because Show stores that value for every activity.
        bundle.putString("IsCliked", map.get("_IsCliked").toString());
        bundle.putString("img1", map.get("img1").toString());
        bundle.putString("img2", map.get("img2").toString());
        bundle.putString("img3", map.get("img3").toString());
        bundle.putString("img4", map.get("img4").toString());
        bundle.putString("img5", map.get("img5").toString());
        bundle.putString("img6", map.get("img6").toString());

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.lnPhone)
    public void Screen_Click(View v) {
        // Dials only when the loaded Telephone value is non-empty; before the first load Phone is
        // empty and the tap does nothing.
        if (CommonMethod.IsStringNotNullOrEmpty(Phone)) {
            TelPhone(Phone);
        }
    }

    //返回键同样回传结果 1，收藏列表据此刷新
    @Override
    public void ReturnActivity() {
        setResult(Application.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the slideshow playback after the activity is torn down.
        slideshowView.stopPlay();
    }
}
