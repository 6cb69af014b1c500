/*
 * Shows the neighbourhood-services home page. When the view is created, and again on each
 * pull-down, a GetDataThread fetches one JSON object for the current organization and posts it to
 * GetDataHandler. On the handler's thread, onInitData then fills two slideshows, two list views, a
 * scenic-spot banner and fixed slots for scenic spots, second-hand items and housing. Slot buttons
 * get detail-screen listeners through ToCentent. The banner's BannerViewHolder reads bList, which
 * onInitData rebuilds before it sets the banner pages. The remaining click handlers open list or
 * detail screens, passing the selected record ID under the key "ID".
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Control.SlideShowView;
import kt.SmartCityPlat.Organization.ListActivity;
import kt.SmartCityPlat.Other.ZBSelectListActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Shop.ContentActivity;
import kt.SmartCityPlat.Shop.ListItemAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周边服务
 */
public class ZBFrameLayout extends Fragment {

    View view;

    /**
     * Scenic-spot carousel; its pages are rebuilt from BANNER on every successful load, and each
     * page draws its content from bList.
     */
    @BindView(R.id.banner)
    MZBannerView mMZBanner;

    /**
     * Page keys for the carousel. Each value is an index into bList, so the banner always has four
     * pages, however many scenic spots arrive.
     */
    public int[] BANNER = {0, 1, 2, 3};

    @BindView(R.id.OrgName)
    TextView OrgName;

    @BindView(R.id.ZP_list)
    ListView ZP_list;

    @BindView(R.id.SQ_list)
    ListView SQ_list;

    /**
     * Three fixed slots for ScenicSpotList2 entries. onInitData fills slot n from array element
     * n-1 and makes it visible.
     */
    @BindView(R.id.JQ_Img_01)
    ImageView JQ_Img_01;
    @BindView(R.id.JQ_Text_01)
    TextView JQ_Text_01;

    @BindView(R.id.JQ_Img_02)
    ImageView JQ_Img_02;
    @BindView(R.id.JQ_Text_02)
    TextView JQ_Text_02;

    @BindView(R.id.JQ_Img_03)
    ImageView JQ_Img_03;
    @BindView(R.id.JQ_Text_03)
    TextView JQ_Text_03;

    /**
     * Four fixed slots for SecondaryMarketList entries, each filled with an image, a title and a
     * formatted price.
     */
    @BindView(R.id.RS_Img_01)
    ImageView RS_Img_01;
    @BindView(R.id.RS_Title_01)
    TextView RS_Title_01;
    @BindView(R.id.RS_Money_01)
    TextView RS_Money_01;


    @BindView(R.id.RS_Img_02)
    ImageView RS_Img_02;
    @BindView(R.id.RS_Title_02)
    TextView RS_Title_02;
    @BindView(R.id.RS_Money_02)
    TextView RS_Money_02;


    @BindView(R.id.RS_Img_03)
    ImageView RS_Img_03;
    @BindView(R.id.RS_Title_03)
    TextView RS_Title_03;
    @BindView(R.id.RS_Money_03)
    TextView RS_Money_03;


    @BindView(R.id.RS_Img_04)
    ImageView RS_Img_04;
    @BindView(R.id.RS_Title_04)
    TextView RS_Title_04;
    @BindView(R.id.RS_Money_04)
    TextView RS_Money_04;

    /**
     * Two fixed slots for HousingSaleList2 entries, each with an image, a title, a room and area
     * line, and a total price.
     */
    @BindView(R.id.FW_Img_01)
    ImageView FW_Img_01;
    @BindView(R.id.FW_Title_01)
    TextView FW_Title_01;
    @BindView(R.id.FW_Shi_01)
    TextView FW_Shi_01;
    @BindView(R.id.FW_Money_01)
    TextView FW_Money_01;


    @BindView(R.id.FW_Img_02)
    ImageView FW_Img_02;
    @BindView(R.id.FW_Title_02)
    TextView FW_Title_02;
    @BindView(R.id.FW_Shi_02)
    TextView FW_Shi_02;
    @BindView(R.id.FW_Money_02)
    TextView FW_Money_02;

    /**
     * Pull-to-refresh container; GetDataHandler ends its refresh after every load, whether the
     * load succeeded or not.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Rebuilt on each successful load from ScenicSpotList1 and read by BannerViewHolder.onBind, so
     * it must be assigned before setPages binds the pages.
     */
    List<Map<String, Object>> bList;//景点轮播列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds the layout and shows the organization title before the first fetch
        // starts. Loading more is turned off, so only the pull-down gesture triggers a later
        // fetch.
        view = inflater.inflate(R.layout.main_framelayout_zb, container, false);
        ButterKnife.bind(this, view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        OrgName.setText(Application.GetOrgNameForTitle());
        // The first load starts before the refresh listener is set. Both paths end in
        // GetDataHandler, which runs on the looper of the thread that constructed the fragment.
        new GetDataThread().start();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新代码
                new GetDataThread().start();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        return view;
    }


    @OnClick(R.id.OrgName_J)
    public void OrgName_J_Click() {
        // Launched through the host activity rather than the fragment, so the result for request
        // code 9912 goes to the activity's onActivityResult, not to this fragment.
        Intent intent = new Intent(getActivity(), ListActivity.class);
        getActivity().startActivityForResult(intent, 9912);
    }

    //加载数据
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, meaning a non-null result fetched without an exception, reaches
            // onInitData. A failed fetch leaves the previous content on screen.
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            }
            // Called for both outcomes, so the pull-down indicator is finished even when the fetch
            // failed.
            refreshLayout.finishRefresh();
            super.handleMessage(msg);
        }
    };

    //加载数据
    private void onInitData(JSONObject jsonObject) {
        // Fills each section in order from one response. org.json's getJSONArray throws when a key
        // is missing rather than returning null. A missing key therefore jumps to the catch below,
        // and that section and every later one stay unfilled.
        try {
            //广告区域
            JSONArray array = jsonObject.getJSONArray("ShopManageList1");
            if (array != null) {
                List<Map<String, Object>> Mlist = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject Shopobj = (JSONObject) array.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Each slide map carries a full image URL (base address plus MainPicCode), the
                    // record ID and Type "SQ". The housing slideshow below builds the same keys
                    // with Type "FW".
                    map.put("ImgUrl", HandlerServiceConfig.uRLAddresString + Shopobj.getString("MainPicCode"));
                    map.put("ID", Shopobj.getString("ID"));
                    map.put("Type", "SQ");
                    Mlist.add(map);
                }
                // The slideshow is looked up in the host activity's view tree, so this needs the
                // fragment to be attached and its layout to be part of that tree.
                SlideShowView ORGTPPic = getActivity().findViewById(R.id.SQ_Slide);
                ORGTPPic.initData(Mlist, true);
            }

            //商铺区域
            JSONArray shopArray = jsonObject.getJSONArray("ShopManageList2");
            if (shopArray != null) {
                List<Map<String, Object>> Slist = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < shopArray.length(); i++) {
                    JSONObject shop = shopArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", shop.getString("ID"));
                    map.put("_ShopName", shop.getString("ShopName"));
                    map.put("_MainPicCode", shop.getString("MainPicCode"));
                    // Values are stored preformatted for the adapter. For example, AvgCost "35"
                    // becomes "35/人", Views "120" becomes "人气120" and CommentQuantity "8" becomes
                    // "8条".
                    map.put("_AvgCost", shop.getString("AvgCost") + "/人");
                    map.put("_ActivitiyContext", shop.getString("ActivitiyContext"));
                    map.put("_Views", "人气" + shop.getString("Views"));
                    map.put("_Address", shop.getString("Address"));
                    map.put("_CommentQuantity", shop.getString("CommentQuantity") + "条");
                    map.put("_Score", shop.getString("Score"));
                    Slist.add(map);
                }
                ListItemAdapter adapter = new ListItemAdapter(getActivity(), Slist, R.layout.shop_list_item2);
                SQ_list.setAdapter(adapter);
                CommonMethod.setListViewHeightBasedOnChildren(getActivity(), SQ_list);
            }

            //景点图片区域
            JSONArray JQArray = jsonObject.getJSONArray("ScenicSpotList1");
            // A new list replaces the old one on every load. When ScenicSpotList1 is empty, the
            // list stays empty and every banner page shows the placeholder image.
            bList = new ArrayList<>();
            if (JQArray.length() > 0) {
                for (int i = 0; i < JQArray.length(); i++) {
                    JSONObject JQobj = JQArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", JQobj.getString("ID"));
                    map.put("_CoverPic", JQobj.getString("CoverPic"));
                    map.put("_Name", JQobj.getString("Name"));
                    bList.add(map);
                }
            }
            // The pages are the four BANNER indices, not the spot maps. With two spots in bList,
            // pages 0 and 1 show those spots and pages 2 and 3 fall back to the placeholder.
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < BANNER.length; i++) {
                list.add(BANNER[i]);
            }
            mMZBanner.setIndicatorVisible(true);
            mMZBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.LEFT);
            //设置数据
            mMZBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            //景点区域
            JSONArray JQArr = jsonObject.getJSONArray("ScenicSpotList2");
            if (JQArr != null) {
                for (int i = 0; i < JQArr.length(); i++) {
                    JSONObject jqObj = JQArr.getJSONObject(i);
                    // Only the first three elements map to slots, and extra elements match no
                    // case. Slots past the array length keep their earlier content and visibility,
                    // so a refresh that returns fewer spots leaves older ones showing.
                    switch (i) {
                        case 0:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + jqObj.getString("CoverPic"), JQ_Img_01, Application.options);
                            JQ_Text_01.setText(jqObj.getString("Name"));
                            JQ_Img_01.setVisibility(View.VISIBLE);
                            JQ_Text_01.setVisibility(View.VISIBLE);
                            // Binds the slot's button to the scenic-spot detail for this ID,
                            // replacing any listener set by an earlier load.
                            ToCentent(R.id.JQ_btn_01, "QJ", jqObj.getString("ID"));
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + jqObj.getString("CoverPic"), JQ_Img_02, Application.options);
                            JQ_Text_02.setText(jqObj.getString("Name"));
                            JQ_Img_02.setVisibility(View.VISIBLE);
                            JQ_Text_02.setVisibility(View.VISIBLE);
                            ToCentent(R.id.JQ_btn_02, "QJ", jqObj.getString("ID"));
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + jqObj.getString("CoverPic"), JQ_Img_03, Application.options);
                            JQ_Text_03.setText(jqObj.getString("Name"));
                            JQ_Img_03.setVisibility(View.VISIBLE);
                            JQ_Text_03.setVisibility(View.VISIBLE);
                            ToCentent(R.id.JQ_btn_03, "QJ", jqObj.getString("ID"));
                            break;
                    }
                }
            }

            //二手市场
            JSONArray RSArr = jsonObject.getJSONArray("SecondaryMarketList");
            if (RSArr != null) {
                for (int i = 0; i < RSArr.length(); i++) {
                    JSONObject rsObj = RSArr.getJSONObject(i);
                    // Same slot rule as the scenic section, with four slots: elements past index 3
                    // are ignored, and unfilled slots keep their earlier state.
                    switch (i) {
                        case 0:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + rsObj.getString("IGUPic1"), RS_Img_01, Application.options);
                            RS_Title_01.setText(rsObj.getString("Title"));
                            // The price shows "价格面议" when the server sends "None" or "0.00".
                            // Otherwise it is wrapped, so "12.50" becomes "￥12.50元"; other zero
                            // forms such as "0" are printed as a price.
                            RS_Money_01.setText((rsObj.getString("Price").equals("None") || rsObj.getString("Price").equals("0.00")) ? "价格面议" : "￥" + rsObj.getString("Price") + "元");
                            RS_Img_01.setVisibility(View.VISIBLE);
                            RS_Title_01.setVisibility(View.VISIBLE);
                            RS_Money_01.setVisibility(View.VISIBLE);
                            ToCentent(R.id.RS_btn_01, "RS", rsObj.getString("ID"));
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + rsObj.getString("IGUPic1"), RS_Img_02, Application.options);
                            RS_Title_02.setText(rsObj.getString("Title"));
                            RS_Money_02.setText((rsObj.getString("Price").equals("None") || rsObj.getString("Price").equals("0.00")) ? "价格面议" : "￥" + rsObj.getString("Price") + "元");
                            RS_Img_02.setVisibility(View.VISIBLE);
                            RS_Title_02.setVisibility(View.VISIBLE);
                            RS_Money_02.setVisibility(View.VISIBLE);
                            ToCentent(R.id.RS_btn_02, "RS", rsObj.getString("ID"));
                            break;
                        case 2:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + rsObj.getString("IGUPic1"), RS_Img_03, Application.options);
                            RS_Title_03.setText(rsObj.getString("Title"));
                            RS_Money_03.setText((rsObj.getString("Price").equals("None") || rsObj.getString("Price").equals("0.00")) ? "价格面议" : "￥" + rsObj.getString("Price") + "元");
                            RS_Img_03.setVisibility(View.VISIBLE);
                            RS_Title_03.setVisibility(View.VISIBLE);
                            RS_Money_03.setVisibility(View.VISIBLE);
                            ToCentent(R.id.RS_btn_03, "RS", rsObj.getString("ID"));
                            break;
                        case 3:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + rsObj.getString("IGUPic1"), RS_Img_04, Application.options);
                            RS_Title_04.setText(rsObj.getString("Title"));
                            RS_Money_04.setText((rsObj.getString("Price").equals("None") || rsObj.getString("Price").equals("0.00")) ? "价格面议" : "￥" + rsObj.getString("Price") + "元");
                            RS_Img_04.setVisibility(View.VISIBLE);
                            RS_Title_04.setVisibility(View.VISIBLE);
                            RS_Money_04.setVisibility(View.VISIBLE);
                            ToCentent(R.id.RS_btn_04, "RS", rsObj.getString("ID"));
                            break;
                    }
                }
            }

            //房屋出售区域
            JSONArray FWTPArray = jsonObject.getJSONArray("HousingSaleList1");
            if (FWTPArray != null) {
                List<Map<String, Object>> Mlist = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < FWTPArray.length(); i++) {
                    JSONObject FWobj = (JSONObject) FWTPArray.get(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The housing slideshow takes its image from IGUPic1 and tags each entry with
                    // Type "FW".
                    map.put("ImgUrl", HandlerServiceConfig.uRLAddresString + FWobj.getString("IGUPic1"));
                    map.put("ID", FWobj.getString("ID"));
                    map.put("Type", "FW");
                    Mlist.add(map);
                }
                SlideShowView ORGTPPic = getActivity().findViewById(R.id.FW_Slide);
                ORGTPPic.initData(Mlist, true);
            }

            //房屋区域
            JSONArray FWArray = jsonObject.getJSONArray("HousingSaleList2");
            if (FWArray != null) {
                for (int i = 0; i < FWArray.length(); i++) {
                    JSONObject fwOBJ = FWArray.getJSONObject(i);
                    // Only two housing slots exist, so elements past index 1 are ignored.
                    switch (i) {
                        case 0:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + fwOBJ.getString("IGUPic1"), FW_Img_01, Application.options);
                            FW_Title_01.setText(fwOBJ.getString("Title"));
                            // The room counts are joined with no separator, followed by the floor
                            // area. Rooms "3", Parlors "2", Toilets "1" and GFA "120" give "321
                            // 120m²".
                            FW_Shi_01.setText(fwOBJ.getString("Rooms") + fwOBJ.getString("Parlors") + fwOBJ.getString("Toilets")
                                    + " " + fwOBJ.getString("GFA") + "m\u00B2");
                            // The total is shown as sent, with no 面议 fallback, unlike the
                            // second-hand prices.
                            FW_Money_01.setText("￥" + fwOBJ.getString("Total") + "元");
                            FW_Img_01.setVisibility(View.VISIBLE);
                            FW_Title_01.setVisibility(View.VISIBLE);
                            FW_Shi_01.setVisibility(View.VISIBLE);
                            FW_Money_01.setVisibility(View.VISIBLE);
                            ToCentent(R.id.FW_btn_01, "FW", fwOBJ.getString("ID"));
                            break;
                        case 1:
                            ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + fwOBJ.getString("IGUPic1"), FW_Img_02, Application.options);
                            FW_Title_02.setText(fwOBJ.getString("Title"));
                            FW_Shi_02.setText(fwOBJ.getString("Rooms") + fwOBJ.getString("Parlors") + fwOBJ.getString("Toilets")
                                    + " " + fwOBJ.getString("GFA") + "m\u00B2");
                            FW_Money_02.setText("￥" + fwOBJ.getString("Total") + "元");
                            FW_Img_02.setVisibility(View.VISIBLE);
                            FW_Title_02.setVisibility(View.VISIBLE);
                            FW_Shi_02.setVisibility(View.VISIBLE);
                            FW_Money_02.setVisibility(View.VISIBLE);
                            ToCentent(R.id.FW_btn_02, "FW", fwOBJ.getString("ID"));
                            break;
                    }
                }
            }
            //招聘区域
            JSONArray ZPArr = jsonObject.getJSONArray("JobList");
            if (ZPArr != null) {
                List<Map<String, Object>> Tlist = new ArrayList<Map<String, Object>>();
                for (int i = 0; i < ZPArr.length(); i++) {
                    JSONObject ZPObj = ZPArr.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", ZPObj.getString("ID"));
                    map.put("_Title", ZPObj.getString("Title"));
                    map.put("_SalaryName", ZPObj.getString("SalaryName"));
                    map.put("_PositionName", ZPObj.getString("PositionName"));
                    map.put("_TradeTypeName", ZPObj.getString("TradeTypeName"));
                    map.put("_FringeBenefitsName", ZPObj.getString("FringeBenefitsName"));
                    Tlist.add(map);
                }
                // Uses the Job package's ListItemAdapter with job_list_item2, a different class
                // from the shop adapter above despite the same simple name.
                kt.SmartCityPlat.Job.ListItemAdapter adapter = new kt.SmartCityPlat.Job.ListItemAdapter(getActivity(), Tlist, R.layout.job_list_item2);
                ZP_list.setAdapter(adapter);
                CommonMethod.setListViewHeightBasedOnChildren(ZP_list);
            }
        } catch (Exception e) {
            // Any JSON or view failure ends the fill at that point. Sections already filled stay,
            // and later ones keep whatever they showed before.
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.SQ_list)
    public void SQ_list_OnItemClick(AdapterView<?> parent, int position) {
        // Adapter items are the maps built in onInitData, so "_ID" is present for every row. It is
        // passed to the shop detail screen under the key "ID".
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnItemClick(R.id.ZP_list)
    public void ZP_list_OnItemClick(AdapterView<?> parent, int position) {
        // Same pattern as the shop list, but the ID opens the Job package's detail screen.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), kt.SmartCityPlat.Job.ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    //各类按钮
    @OnClick({R.id.btnSQM, R.id.btnJQM, R.id.btnFWM, R.id.btnZPM, R.id.btnRSM, R.id.rlSelect})
    public void btnSQM_Click(View view) {
        // One handler serves six controls, dispatched by view id. Each opens a list screen with no
        // extras, and an id outside the cases leaves intent null, so nothing starts.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnSQM:
                intent = new Intent(getActivity(), kt.SmartCityPlat.Shop.ListActivity.class);
                break;
            case R.id.btnFWM:
                intent = new Intent(getActivity(), kt.SmartCityPlat.HousingSale.ListActivity.class);
                break;
            case R.id.btnJQM:
                intent = new Intent(getActivity(), kt.SmartCityPlat.ScenicSpot.ListActivity.class);
                break;
            case R.id.btnZPM:
                intent = new Intent(getActivity(), kt.SmartCityPlat.Job.ListActivity.class);
                break;
            case R.id.btnRSM:
                intent = new Intent(getActivity(), kt.SmartCityPlat.SecondaryMarket.ListActivity.class);
                break;
            case R.id.rlSelect:
                intent = new Intent(getActivity(), ZBSelectListActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Runs the network request off the main thread and hands the outcome to GetDataHandler in a
     * single Message.
     */
    class GetDataThread extends Thread {
        /**
         * Starts as success and drops to 0 when the service returns null or throws. A new thread
         * is created per load, so the value never carries over between loads.
         */
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Queries with the current organization ID and level from Application, passed as
                // parallel arrays of names and values.
                JSONObject result = new HandlerServiceConnection(HandlerServiceParam.GetPeripheryListParam(), new String[]{"OrganiseUnitID", "OrgLevel"},
                        new String[]{Application.OrgID, Application.OrgLevel}).ConnectionJSONObject();
                if (result == null) {
                    what = 0;
                }
                msg.obj = result;
            } catch (Exception e) {
                what = 0;
            } finally {
                // Set in finally so that a message is sent on success, null and exception alike;
                // the handler therefore always runs and always finishes the refresh.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Attaches a click listener to button BtnID that opens the detail screen chosen by Type: "QJ"
     * for a scenic spot, "RS" for the second-hand market, "FW" for housing. The record ID goes
     * under the key "ID". The button is found in the host activity, a second call replaces the
     * earlier listener, and an unknown Type does nothing.
     */
    public void ToCentent(int BtnID, String Type, final String ID) {
        switch (Type) {
            case "QJ"://景区
                getActivity().findViewById(BtnID).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), kt.SmartCityPlat.ScenicSpot.ContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", ID);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;

            case "RS"://二手市场
                getActivity().findViewById(BtnID).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), kt.SmartCityPlat.SecondaryMarket.ContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", ID);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            case "FW"://房屋
                getActivity().findViewById(BtnID).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), kt.SmartCityPlat.HousingSale.ContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", ID);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * 广告页数据绑定
     */
    public class BannerViewHolder implements MZViewHolder<Integer> {
        /**
         * Views of one banner page, captured in createView so that onBind can fill them.
         */
        private ImageView mImageView;
        private TextView mTextView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.plug_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            mTextView = view.findViewById(R.id.banner_text);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            if (bList.size() > data) {
                final Map<String, Object> map = bList.get(data);
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + map.get("_CoverPic").toString(), mImageView, Application.options);
                mTextView.setText(map.get("_Name").toString());
                // The map is final so that the listener opens the scenic-spot detail for the spot
                // bound to this page.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), kt.SmartCityPlat.ScenicSpot.ContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", map.get("_ID").toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else {
                mImageView.setImageResource(R.mipmap.a);
            }
        }
    }

}
