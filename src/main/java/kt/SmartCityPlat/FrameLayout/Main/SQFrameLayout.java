/*
 * Builds a home page from one remote request. onCreateView binds the views, shows the organisation
 * title and starts GetDataThread, and each pull-to-refresh starts another thread. The thread posts
 * the IndexModelSQ JSON to GetDataHandler, which on success runs onInitData to fill two news
 * lists, a three-page banner and a text flipper, and then always ends the refresh. List items,
 * banner pages and the more buttons lead through toNewsItem and toNews to the news detail and news
 * list screens. newCode2, newCode3 and bList are written by onInitData and read later by the click
 * handlers and BannerViewHolder.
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
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.Organization.ListActivity;
import kt.SmartCityPlat.Other.SQSelectListActivitty;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SQFrameLayout extends Fragment {
    View view;
    /**
     * These are page indexes, not images: the banner always gets these three pages, and each
     * page's index picks an entry of bList in BannerViewHolder.onBind.
     */
    public int BANNER[] = new int[]{
            0,
            1,
            2
    };
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.newsText2)
    TextView newsText2;
    @BindView(R.id.newsList2)
    ListView newsList2;
    @BindView(R.id.newsText3)
    TextView newsText3;
    @BindView(R.id.newsList3)
    ListView newsList3;
    @BindView(R.id.OrgName)
    TextView OrgName;
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;

    /**
     * Banner entries from the last load, each holding id, ColumnName, img, url and title; null
     * until onInitData reaches the banner section.
     */
    List<Map<String, Object>> bList;

    /**
     * Column codes of the two news lists from the last load; the more buttons pass them on to the
     * news list screen.
     */
    String newCode2 = "";
    String newCode3 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_framelayout_sq, container, false);
        ButterKnife.bind(this, view);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        OrgName.setText(Application.GetOrgNameForTitle());

        // This is the first load on creation; a refresh repeats the same request on a new thread.
        new GetDataThread().start();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new GetDataThread().start();
            }
        });

        //关闭加载更多
        refreshLayout.setEnableLoadMore(false);

        return view;
    }

    @OnClick(R.id.OrgName_J)
    public void OrgName_J_Click() {
        Intent intent = new Intent(this.getActivity(), ListActivity.class);
        // Uses the host activity, so the result with request code 9912 is delivered to the
        // activity, not to this fragment.
        getActivity().startActivityForResult(intent, 9912);
    }

    @OnClick(R.id.rlSelect)
    public void rlSelect_Click() {
        Intent intent = new Intent(view.getContext(), SQSelectListActivitty.class);
        startActivity(intent);
    }

    @OnItemClick(R.id.newsList2)
    public void newsList2_OnItemClick(AdapterView<?> adapterView, int index) {
        // Each adapter item is a map built in onInitData; toNewsItem needs its url and ColumnName
        // keys.
        Map<String, Object> item = (Map<String, Object>) adapterView.getAdapter().getItem(index);
        toNewsItem(item);
    }

    @OnItemClick(R.id.newsList3)
    public void newsList3_OnItemClick(AdapterView<?> adapterView, int index) {
        Map<String, Object> item = (Map<String, Object>) adapterView.getAdapter().getItem(index);
        toNewsItem(item);
    }

    @OnClick({R.id.newBtn2, R.id.newBtn3, R.id.btnXZGG})
    public void newBtn2_Click(View view) {
        String ColumnCode = null;
        String ColumnName = null;
        // newBtn2 and newBtn3 use the code loaded for their list and the title shown above it, so
        // before a successful load these are still their initial values. btnXZGG always uses a
        // fixed column.
        switch (view.getId()) {
            case R.id.newBtn2:
                ColumnCode = newCode2;
                ColumnName = newsText2.getText().toString();
                break;
            case R.id.newBtn3:
                ColumnCode = newCode3;
                ColumnName = newsText3.getText().toString();
                break;
            case R.id.btnXZGG:
                ColumnCode = "xzgg";
                ColumnName = "通知公告";
                break;
        }
        toNews(ColumnCode, ColumnName);
    }

    /**
     * 查询首页新闻信息
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 means a non-null response; code 0 skips the update and keeps whatever was
            // shown before.
            switch (msg.what) {
                case 1:
                    onInitData((JSONObject) msg.obj);
                    break;
            }
            // Runs for both outcomes, so the pull-to-refresh spinner stops even when the request
            // failed. The first load, which was not started by a pull, also passes through here.
            refreshLayout.finishRefresh();
            super.handleMessage(msg);
        }
    };

    class GetDataThread extends Thread {
        JSONObject jsonObject;
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Scopes the query to the current organisation. The values are read when the
                // thread runs, so a changed organisation is picked up on the next refresh.
                String[] key = new String[]{
                        "OrgID", "OrgLevel"
                };
                String[] value = new String[]{
                        Application.OrgID, Application.OrgLevel
                };
                //连接参数
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetIndelModelSQParam(), key, value).ConnectionJSONObject();
                // A null response maps to 0 like an exception, so the handler never receives a
                // null obj together with code 1.
                what = (jsonObject == null) ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // In finally, so a message is sent on every path and the refresh always finishes.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    private void toNews(String ColumnCode, String ColumnName) {
        // Fully qualified because the imported ListActivity is a different screen; this opens the
        // news list of one column.
        Intent intent = new Intent(view.getContext(), kt.SmartCityPlat.News.ListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ColumnCode", ColumnCode);
        bundle.putString("ColumnName", ColumnName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toNewsItem(Map<String, Object> item) {
        try {
            // A map without url or ColumnName throws on toString; the exception is caught and
            // nothing opens.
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
     * Called from GetDataHandler only with a non-null response, on the handler's thread, since it
     * updates views.
     */
    private void onInitData(JSONObject jsonObject) {
        try {
            // Sections are read in order: list two, list three, banner, flipper. Any missing key
            // throws and skips the rest, so later sections keep their earlier content.
            JSONObject IndexModelSQ = jsonObject.getJSONObject("IndexModelSQ");

            //第二栏目新闻列表
            JSONObject fwlc_News = IndexModelSQ.getJSONObject("fwlc_News");
            String fwlc_Name = fwlc_News.getString("Name");
            newsText2.setText(fwlc_Name);
            String fwlc_Code = fwlc_News.getString("Code");
            newCode2 = fwlc_Code;
            JSONArray fwlc_List = fwlc_News.getJSONArray("fwlc_List");
            List<Map<String, Object>> mList2 = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < fwlc_List.length(); i++) {
                JSONObject item = fwlc_List.getJSONObject(i);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", item.getString("ID"));
                map.put("title", item.getString("Title"));
                map.put("date", item.getString("ReleaseDate"));
                map.put("read", item.getString("ClickNum"));
                map.put("img1", item.getString("HomePicUrl"));
                map.put("img2", item.getString("HomePicUrl2"));
                map.put("img3", item.getString("HomePicUrl3"));
                map.put("url", item.getString("DetailPageUrl"));
                map.put("num", item.getString("HomePicSize"));
                // Each item carries its column name so toNewsItem can pass it to the detail
                // screen.
                map.put("ColumnName", fwlc_Name);
                mList2.add(map);
            }
            ListItemAdapter1 adapter2 = new ListItemAdapter1(getContext(), mList2);
            newsList2.setAdapter(adapter2);
            CommonMethod.setListViewHeightBasedOnChildren(newsList2);

            //第三栏目新闻列表
            JSONObject wyfw_News = IndexModelSQ.getJSONObject("wyfw_News");
            String wyfw_Name = wyfw_News.getString("Name");
            newsText3.setText(wyfw_Name);
            String wyfw_Code = wyfw_News.getString("Code");
            newCode3 = wyfw_Code;
            JSONArray wyfw_List = wyfw_News.getJSONArray("wyfw_List");
            List<Map<String, Object>> mList3 = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < wyfw_List.length(); i++) {
                JSONObject item = wyfw_List.getJSONObject(i);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", item.getString("ID"));
                map.put("title", item.getString("Title"));
                map.put("date", item.getString("ReleaseDate"));
                map.put("read", item.getString("ClickNum"));
                map.put("img1", item.getString("HomePicUrl"));
                map.put("img2", item.getString("HomePicUrl2"));
                map.put("img3", item.getString("HomePicUrl3"));
                map.put("url", item.getString("DetailPageUrl"));
                map.put("num", item.getString("HomePicSize"));
                map.put("ColumnName", wyfw_Name);
                mList3.add(map);
            }
            ListItemAdapter1 adapter3 = new ListItemAdapter1(getContext(), mList3);
            newsList3.setAdapter(adapter3);
            CommonMethod.setListViewHeightBasedOnChildren(newsList3);

            //幻灯信息
            JSONObject hyxx_News = IndexModelSQ.getJSONObject("hyxx_News");
            JSONArray hyxx_List = hyxx_News.getJSONArray("hyxx_List");
            // Rebuilt on each load before setPages, so BannerViewHolder binds against the new
            // list.
            bList = new ArrayList<Map<String, Object>>();
            if (hyxx_List.length() > 0) {
                for (int i = 0; i < hyxx_List.length(); i++) {
                    JSONObject item = hyxx_List.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", item.getString("ID"));
                    map.put("ColumnName", "");
                    map.put("img", item.getString("HomePicUrl"));
                    map.put("url", item.getString("DetailPageUrl"));
                    map.put("title", item.getString("Title"));
                    bList.add(map);
                }
            }
            // The pages are always BANNER's three indexes, whatever the list length. With two
            // entries, page 2 finds 2 > 2 false in onBind and shows the placeholder.
            List<Integer> nBanner = new ArrayList<>();
            for (int n = 0; n < BANNER.length; n++) {
                nBanner.add(BANNER[n]);
            }
            mMZBanner.setIndicatorVisible(true);
            mMZBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.LEFT);
            mMZBanner.setPages(nBanner, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });

            //信息滚动列表
            JSONObject xzgg_News = IndexModelSQ.getJSONObject("xzgg_News");
            JSONArray xzgg_List = xzgg_News.getJSONArray("xzgg_List");
            // drop the items of an earlier load so a refresh does not repeat them
            flipper.removeAllViews();
            // One inflated row per notice title; an empty list leaves the flipper empty.
            for (int i = 0; i < xzgg_List.length(); i++) {
                JSONObject item = xzgg_List.getJSONObject(i);
                // Inflated with no parent; addView then attaches it to the flipper.
                View output = View.inflate(getContext(), R.layout.plug_vf_item, null);
                TextView title = output.findViewById(R.id.title);
                title.setText(item.getString("Title"));
                flipper.addView(output);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 幻灯片绑定文章
     */
    public class BannerViewHolder implements MZViewHolder<Integer> {
        /**
         * Set in createView and reused by onBind for the page this holder shows.
         */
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
            // data is the page index from BANNER. bList has an entry for it only when the load
            // returned more than data items; for example, 3 items cover indexes 0 to 2.
            if (bList.size() > data) {
                final Map<String, Object> map = bList.get(data);
                // The image URL is HandlerServiceConfig.uRLAddresString with the stored img value
                // appended.
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + map.get("img").toString(), mImageView, Application.options);
                mTextView.setText(map.get("title").toString());
                // Clicking the image opens the same detail screen as a list item; the ColumnName
                // passed is empty for banner entries.
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toNewsItem(map);
                    }
                });
            }else {
                // Placeholder image when no article exists for this page index.
                mImageView.setImageResource(R.mipmap.a);
            }
        }
    }
}
