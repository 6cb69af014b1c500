/*
 * Shows a city home screen built from one JSON load: the organisation title, two news lists, a
 * three-page image banner, a scrolling notice flipper, a card slideshow and a two-tab pager of
 * child fragments. On creation and on each pull-to-refresh, GetDataThread fetches the data off the
 * UI thread for the current Application.OrgID and OrgLevel and posts one message to
 * GetDataHandler. On success the handler calls onInitData, which fills every section and stores
 * the column codes and banner items in fields. Click handlers and BannerViewHolder later read
 * those fields and open other activities, passing the column code and name, or a page url, in the
 * intent's extras.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.Organization.ListActivity;
import kt.SmartCityPlat.Other.MainSelectListActivity;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.ZY.Model.ModelFrameLayout1;
import kt.SmartCityPlat.ZY.Model.ModelFrameLayout2;
import kt.SmartCityPlat.ZY.Model.TabAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZYFrameLayout extends Fragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.OrgName)
    TextView OrgName;
    /**
     * Page values for the banner. onBind uses each value as an index into bList, so the banner
     * always has three pages, whatever the number of items loaded.
     */
    public int[] BANNER = new int[]{0, 1, 2};
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.newsText2)
    TextView newsText2;
    @BindView(R.id.newsList2)
    ListView newsList2;
    @BindView(R.id.newsText3)
    TextView newsText3;
    @BindView(R.id.newsList3)
    ListView newsList3;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Banner items from the latest onInitData call, each with id, ColumnName, img, url and title
     * keys. It stays null until the first load has run.
     */
    List<Map<String, Object>> bList;
    View view;

    /**
     * Column codes of the two news sections, saved by onInitData. Until the first successful load,
     * newBtn2 and newBtn3 pass "" as the code.
     */
    String newCode2 = "";
    String newCode3 = "";

    /**
     * Tab fragments in tab order. The refresh listener casts index 0 to ModelFrameLayout1, so that
     * fragment must stay first.
     */
    List<Fragment> modelFragment = new ArrayList<>();
    TabAdapter tabAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_framelayout_zy, container, false);
        ButterKnife.bind(this, view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        OrgName.setText(Application.GetOrgNameForTitle());

        modelFragment.add(new ModelFrameLayout1());
        modelFragment.add(new ModelFrameLayout2());
        // The tabs are built with the activity's fragment manager, not this fragment's child
        // manager. onDestroyView calls onClear on this adapter.
        tabAdapter = new TabAdapter(getActivity().getSupportFragmentManager(),modelFragment,getActivity());
        viewPager.setAdapter(tabAdapter);
        tab.setupWithViewPager(viewPager);

        // 设置自定义标签布局
        for(int i=0;i<tab.getTabCount();i++){
            // This must run after setupWithViewPager, because that call creates the tabs from the
            // adapter. Each default tab view is then replaced with the adapter's view for the same
            // index.
            TabLayout.Tab tab_img = tab.getTabAt(i);
            if(tab_img!=null)
               tab_img.setCustomView(tabAdapter.getTabView(i));
        }

        // 初始化数据
        new GetDataThread().start();

        // 准备事件监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {// 刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads this fragment's sections through a new thread and also asks
                // the first tab fragment to reload its own data.
                new GetDataThread().start();

                // Index 0 is always a ModelFrameLayout1, because it is the first fragment added
                // above; adding tabs in front of it would break this cast.
                ModelFrameLayout1 model = (ModelFrameLayout1) tabAdapter.getItem(0);
                model.GetData();
            }
        });
        refreshLayout.setEnableLoadMore(false);//禁用加载

        return view;
    }

    @OnClick(R.id.OrgName_J)
    public void OrgName_J_Click() {

        // Started through the activity with request code 9912, so the result goes to the
        // activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(new Intent(getActivity(), ListActivity.class), 9912);

    }

    @OnClick(R.id.rlSelect)
    public void rlSelect_Click() {
        Intent intent=new Intent(view.getContext(), MainSelectListActivity.class);
        startActivity(intent);
    }

    @OnItemClick(R.id.newsList2)
    public void newsList2_OnItemClick(AdapterView<?> parent, int position) {

        // The adapter is built from the maps made in onInitData, so each item is cast back to a
        // map with url and ColumnName keys.
        Map<String, Object> item = (Map<String, Object>) parent.getAdapter().getItem(position);
        toNewsItem(item);
    }

    @OnItemClick(R.id.newsList3)
    public void newsList3_OnItemClick(AdapterView<?> parent, int position) {

        Map<String, Object> item = (Map<String, Object>) parent.getAdapter().getItem(position);
        toNewsItem(item);
    }

    @OnClick({R.id.newBtn2, R.id.newBtn3, R.id.btnXZGG})
    public void newBtn2_Click(View button) {

        // One handler serves three buttons, and the button id chooses the column. For example,
        // newBtn3 sends newCode3 with the title shown in newsText3, while btnXZGG always sends the
        // fixed code "xzgg".
        String code = null;
        String name = null;
        switch (button.getId()) {
            case R.id.newBtn2:
                code = this.newCode2;
                name = this.newsText2.getText().toString();
                break;
            case R.id.newBtn3:
                code = this.newCode3;
                name = this.newsText3.getText().toString();
                break;
            case R.id.btnXZGG:
                code = "xzgg";
                name = "通知公告";
                break;
        }

        toNews(code, name);
    }

    @OnClick(R.id.btnBuy)
    public void btnBuy_Click() {
        Intent intent=new Intent(view.getContext(), kt.SmartCityPlat.SecondaryMarket.ListActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.btnPayment, R.id.btnJob, R.id.btnHousingSale, R.id.btnScenicSpot, R.id.btnShop})
    public void btnPayment_Click(View button) {

        switch (button.getId()) {
            case R.id.btnPayment: {
                Intent intent=new Intent(button.getContext(), SiteActivity.class);

                Bundle bundle = new Bundle();
                // A fresh Guid with its dashes removed becomes the token on every click. The url
                // goes in the ColumnCode extra, the same key toNews uses for a column code.
                String url = HandlerServiceConfig.wPathAddresString + "easy.htm?token=" + CommonMethod.Guid().replace("-","");
                bundle.putString("ColumnCode", url);
                bundle.putString("ColumnName", "生活缴费");

                intent.putExtras(bundle);

                startActivity(intent);
                break;
            }
            case R.id.btnJob: {
                Intent intent=new Intent(button.getContext(), kt.SmartCityPlat.Job.ListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btnHousingSale: {
                Intent intent=new Intent(button.getContext(), kt.SmartCityPlat.HousingSale.ListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btnScenicSpot: {
                Intent intent=new Intent(button.getContext(), kt.SmartCityPlat.ScenicSpot.ListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btnShop: {
                Intent intent=new Intent(button.getContext(), kt.SmartCityPlat.Shop.ListActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Opens the news list for one column, passing its code and display name as extras.
     */
    private void toNews(String columncode, String columnName) {
        Intent intent=new Intent(view.getContext(), kt.SmartCityPlat.News.ListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("ColumnCode", columncode);
        bundle.putString("ColumnName", columnName);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Both the list rows and the banner maps carry url and ColumnName keys. If either key is
     * missing, toString throws, the exception is printed and no activity starts.
     */
    private void toNewsItem(Map<String, Object> item) {
        try {
            Intent intent = new Intent(getActivity(), ContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", item.get("url").toString());
            bundle.putString("ColumnName", item.get("ColumnName").toString());

            intent.putExtras(bundle);

            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies one server response to every section in a fixed order: Year, fwlc, bdzx, hyxx, xzgg,
     * then sjyx. A missing key throws a JSONException, which the catch at the end absorbs.
     * Sections after the failing one then keep the content of the previous load.
     */
    private void onInitData(JSONObject obj) {
        try {

            // ======== 加载文章内容
            //年份
            Application.Year = obj.getString("Year");
            JSONObject indexModel = obj.getJSONObject("IndexModel");

            JSONObject fwlc = indexModel.getJSONObject("fwlc_News");

            String name = fwlc.getString("Name");
            newsText2.setText(name);
            newCode2 = fwlc.getString("Code");

            // Each row becomes a map that ListItemAdapter1 renders. The section name is copied
            // into every row, so toNewsItem can pass it on when a row is tapped.
            JSONArray fwlcList = fwlc.getJSONArray("fwlc_List");
            List<Map<String, Object>> listViewData = new ArrayList<Map<String, Object>>();

            for (int i = 0; i < fwlcList.length(); i++) {
                JSONObject jsonObject = fwlcList.getJSONObject(i);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", jsonObject.getString("ID"));
                map.put("title", jsonObject.getString("Title"));
                map.put("date", jsonObject.getString("ReleaseDate"));
                map.put("read", jsonObject.getString("ClickNum"));

                map.put("img1", jsonObject.getString("HomePicUrl"));
                map.put("img2", jsonObject.getString("HomePicUrl2"));
                map.put("img3", jsonObject.getString("HomePicUrl3"));

                map.put("url", jsonObject.getString("DetailPageUrl"));
                map.put("num", jsonObject.getString("HomePicSize"));
                map.put("ColumnName", name);

                listViewData.add(map);
            }
            ListItemAdapter1 myAdapter_fwlcNews = new ListItemAdapter1(getContext(), listViewData);

            newsList2.setAdapter(myAdapter_fwlcNews);
            // Runs after setAdapter so the helper works with the newly set rows.
            CommonMethod.setListViewHeightBasedOnChildren(newsList2);

            JSONObject bdzx = indexModel.getJSONObject("bdzx_News");

            name = bdzx.getString("Name");
            newsText3.setText(name);
            newCode3 = bdzx.getString("Code");
            JSONArray bdzxList = bdzx.getJSONArray("bdzx_List");
            listViewData = new ArrayList<Map<String, Object>>();

            for (int i = 0; i < bdzxList.length(); i++) {
                JSONObject jsonObject = bdzxList.getJSONObject(i);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", jsonObject.getString("ID"));
                map.put("title", jsonObject.getString("Title"));
                map.put("date", jsonObject.getString("ReleaseDate"));
                map.put("read", jsonObject.getString("ClickNum"));

                map.put("img1", jsonObject.getString("HomePicUrl"));
                map.put("img2", jsonObject.getString("HomePicUrl2"));
                map.put("img3", jsonObject.getString("HomePicUrl3"));

                map.put("url", jsonObject.getString("DetailPageUrl"));
                map.put("num", jsonObject.getString("HomePicSize"));
                map.put("ColumnName", name);
                listViewData.add(map);
            }
            ListItemAdapter1 myAdapter_bdzxNews = new ListItemAdapter1(getContext(), listViewData);

            newsList3.setAdapter(myAdapter_bdzxNews);
            CommonMethod.setListViewHeightBasedOnChildren(newsList3);

            // ======== Banner 加载
            JSONObject hyxx = indexModel.getJSONObject("hyxx_News");

            JSONArray hyxxList = hyxx.getJSONArray("hyxx_List");
            String ColumnName = hyxx.getString("Name");

            // A new list replaces the old one on each load. The banner reads bList when a page
            // binds, not when setPages is called.
            bList = new ArrayList<>();
            if (hyxxList.length() > 0) {
                for (int i = 0; i < hyxxList.length(); i++) {
                    JSONObject jsonObject = hyxxList.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", jsonObject.getString("ID"));
                    map.put("ColumnName", ColumnName);
                    map.put("img", jsonObject.getString("HomePicUrl"));
                    map.put("url", jsonObject.getString("DetailPageUrl"));
                    map.put("title", jsonObject.getString("Title"));
                    bList.add(map);
                }
            }

            // Only the three BANNER values become pages. With five hyxx items only the first three
            // are shown. With one item, pages 1 and 2 show the fallback image.
            List<Integer> listBanner = new ArrayList<>();
            for (int i = 0; i < BANNER.length; i++)
                listBanner.add(BANNER[i]);

            mMZBanner.setIndicatorVisible(true);
            mMZBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.LEFT);
            mMZBanner.setPages(listBanner, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            //公告滚动
            JSONObject xzgg = indexModel.getJSONObject("xzgg_News");
            JSONArray xzggList = xzgg.getJSONArray("xzgg_List");

            // drop the items of an earlier load so a refresh does not repeat them
            flipper.removeAllViews();
            for (int i = 0; i < xzggList.length(); i++) {
                JSONObject jsonObject = xzggList.getJSONObject(i);
                // One inflated row per notice. Each row shows only the notice title, with no click
                // target.
                View v = View.inflate(getContext(), R.layout.plug_vf_item, null);
                ((TextView) v.findViewById(R.id.title)).setText(jsonObject.getString("Title"));
                flipper.addView(v);
            }

            //顺价一卡通
            // ======== 顺价一卡通加载
            JSONObject sjyx = indexModel.getJSONObject("sjyx_News");
            JSONArray sjyxList = sjyx.getJSONArray("sjyx_List");
            String sjyxColumnName = sjyx.getString("Name");
            List<Map<String, Object>> sjyxcardList = new ArrayList<>();
            if (sjyxList.length() > 0) {
                for (int i = 0; i < sjyxList.length(); i++) {
                    JSONObject jsonObject = sjyxList.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    // HomePicUrl is joined to the uRLAddresString base by plain string
                    // concatenation.
                    String ImgUrl = HandlerServiceConfig.uRLAddresString + jsonObject.get("HomePicUrl").toString();
                    map.put("ImgUrl", ImgUrl);
                    map.put("ID", jsonObject.getString("ID"));
                    map.put("ColumnName", sjyxColumnName);
                    map.put("url", jsonObject.getString("DetailPageUrl"));
                    map.put("Type", "sjyx");
                    sjyxcardList.add(map);
                }
                // The slideshow is looked up in the activity's view tree, not in this fragment's
                // view. It is only updated when the list is non-empty, so an empty list leaves the
                // previous cards in place.
                SlideShowView slideShowView = getActivity().findViewById(R.id.zy_sjyx);
                slideShowView.initData(sjyxcardList, true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the thread that built
     * this fragment. finishRefresh runs for both outcomes, so the spinner stops on failure as
     * well, and also after the first load, when no refresh is in progress.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            }
            refreshLayout.finishRefresh();

            super.handleMessage(msg);
        }
    };

    /**
     * Each run sends exactly one message, because the finally block sends it whether the request
     * succeeded, returned null or threw.
     */
    class GetDataThread extends Thread {
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();

            try {
                HandlerServiceConnection connection =
                        new HandlerServiceConnection(HandlerServiceParam.GetIndelModelParam(),
                                new String[]{"OrgID", "OrgLevel"},
                                new String[]{Application.OrgID, Application.OrgLevel});
                JSONObject obj = connection.ConnectionJSONObject();
                // A null response counts as failure, so onInitData never receives null from this
                // path.
                what = obj == null ? 0 : 1;
                msg.obj = obj;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The tab adapter is cleared before the base class tears the view down.
        tabAdapter.onClear();
        super.onDestroyView();
    }

    /**
     * Built once per banner page by the holder creator: createView inflates the page layout, then
     * onBind fills it with a value from BANNER.
     */
    public class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;
        private TextView mTextView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.plug_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            mTextView = view.findViewById(R.id.banner_text);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            //更新UI

            if (bList.size() > data) {
                final Map<String, Object> map = bList.get(data);

                // The image url is the uRLAddresString base plus the item's relative img path.
                // Tapping the image opens the item through toNewsItem.
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + map.get("img").toString(),
                        mImageView,
                        Application.options);
                mTextView.setText(map.get("title").toString());
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toNewsItem(map);
                    }
                });
            } else {
                // Only the image is set to the fallback; the caption text is left unchanged.
                mImageView.setImageResource(R.mipmap.a);
            }
        }
    }

}
