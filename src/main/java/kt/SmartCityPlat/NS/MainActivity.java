/*
 * Builds a home screen by fetching one JSON object on a background thread, passing it to the main
 * thread through a Handler, and filling two image carousels, five ListViews and two LinearLayouts
 * from named arrays in it. GetDataThread calls the index service with the parent organisation ID
 * and level. GetDataHandler passes the result to onInitData and then ends the pull-to-refresh
 * animation, whether or not data arrived. Each news entry becomes a map of string fields, and
 * ToQuery reads its "url" and "ColumnName" keys to open ContentActivity. The button handlers
 * launch ViewActivity, SiteActivity or the Register screens with fixed bundle values, while the
 * carousel holders read s_imgList and l_imgList, which onInitData fills before it sets their
 * pages.
 */
package kt.SmartCityPlat.NS;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.NS.News.ViewActivity;
import kt.SmartCityPlat.NS.Register.DetailActivity;
import kt.SmartCityPlat.NS.Register.SearchViewActivity;
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends ParentActivity {
    /**
     * Entries for the top carousel, rebuilt from "yey_tjList" on each load; BannerJZViewHolder
     * indexes it by the page value taken from BANNER, not by carousel position.
     */
    List<Map<String, Object>> s_imgList;
    /**
     * Entries for the second carousel, rebuilt from "yey_lycsdList"; its page values run from 0 to
     * size-1, so each page built in onInitData has a matching entry.
     */
    List<Map<String, Object>> l_imgList;
    /**
     * Page values for the top carousel, so it always gets three pages; a value not below
     * s_imgList's size shows the placeholder, e.g. with two entries the page with value 2 shows
     * R.mipmap.a.
     */
    public int[] BANNER = new int[]{0, 1, 2};
    int[] l_BANNER;

    /**
     * Pull-to-refresh container; each pull starts a new GetDataThread, and GetDataHandler calls
     * finishRefresh once that thread's message arrives.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The five ListViews are filled by News_Bind2, which sets an adapter and then resizes the view
     * to its rows through CommonMethod.
     */
    @BindView(R.id.lvAGZYJY)
    ListView lvAGZYJY;
    @BindView(R.id.lvKLYD)
    ListView lvKLYD;
    @BindView(R.id.lvJYQSW)
    ListView lvJYQSW;
    @BindView(R.id.lvKXTJ)
    ListView lvKXTJ;
    @BindView(R.id.lvMYCX)
    ListView lvMYCX;

    /**
     * The two LinearLayouts are filled row by row by News_Bind1, which clears them first only when
     * its array has entries.
     */
    @BindView(R.id.viewLDTQ)
    LinearLayout viewLDTQ;
    @BindView(R.id.viewSHSJ)
    LinearLayout viewSHSJ;
    @BindView(R.id.viewLYCSD)
    LinearLayout viewLYCSD;

    /**
     * Top carousel; its pages come from BANNER and are drawn by BannerJZViewHolder.
     */
    @BindView(R.id.Slide)
    MZBannerView Slide;
    /**
     * Second carousel, shown without an indicator; one page per entry in l_imgList, drawn by
     * BannerCDViewHolder.
     */
    @BindView(R.id.slideLYCSD)
    MZBannerView slideLYCSD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ns_main);
        ButterKnife.bind(this);
        initBack();

        // A pull re-runs the same fetch as the first load; each run posts its own message, and
        // GetDataHandler applies the results in the order they arrive.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new GetDataThread().start();
            }
        });
        // Only pull-down is used; nothing on this screen loads further pages, so pull-up loading
        // is turned off.
        refreshLayout.setEnableLoadMore(false);
        // Starts the first fetch after ButterKnife.bind, because the handler writes into the bound
        // views when the reply comes back.
        new GetDataThread().start();
    }

    /**
     * Runs on the main thread from GetDataHandler. Nine named arrays are read in a fixed order
     * inside one try block, and getJSONArray throws on a missing key, so a missing array stops all
     * binding after it. For example, without "yey_klsgList" the lvKLYD, lvJYQSW, viewLDTQ, lvKXTJ,
     * lvMYCX and viewSHSJ sections keep their previous content.
     */
    private void onInitData(JSONObject jsonObject) {
        try {
            JSONArray s_jsonArray = jsonObject.getJSONArray("yey_tjList");
            // A new list is made on every load, so a refresh drops the old entries; an empty array
            // leaves the list empty, and all three top pages then show the placeholder.
            s_imgList = new ArrayList<Map<String, Object>>();
            if (s_jsonArray.length() > 0) {
                for (int i = 0; i < s_jsonArray.length(); i++) {
                    JSONObject s_json = s_jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", s_json.getString("ID"));
                    map.put("title", s_json.getString("Title"));
                    map.put("img1", s_json.getString("HomePicUrl"));
                    map.put("url", s_json.getString("DetailPageUrl"));
                    map.put("ColumnName", s_json.getString("ColumnName"));
                    map.put("ColumnCode", s_json.getString("ColumnCode"));
                    s_imgList.add(map);
                }
            }
            // The pages are the fixed BANNER values, not positions in s_imgList, so the page count
            // stays three whatever the array length.
            List<Integer> idList = new ArrayList<>();
            for (int i = 0; i < BANNER.length; i++) {
                idList.add(BANNER[i]);
            }
            Slide.setIndicatorVisible(true);
            Slide.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
            // Each page gets its own BannerJZViewHolder, which looks up s_imgList only when it
            // binds, after the loop above has filled it.
            Slide.setPages(idList, new MZHolderCreator<BannerJZViewHolder>() {
                @Override
                public BannerJZViewHolder createViewHolder() {
                    return new BannerJZViewHolder();
                }
            });
            Slide.start();

            JSONArray l_jsonArray = jsonObject.getJSONArray("yey_lycsdList");
            l_imgList = new ArrayList<Map<String, Object>>();
            if (l_jsonArray.length() > 0) {
                for (int i = 0; i < l_jsonArray.length(); i++) {
                    JSONObject l_json = l_jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", l_json.getString("ID"));
                    map.put("title", l_json.getString("Title"));
                    map.put("img1", l_json.getString("HomePicUrl"));
                    map.put("url", l_json.getString("DetailPageUrl"));
                    map.put("ColumnName", l_json.getString("ColumnName"));
                    map.put("ColumnCode", l_json.getString("ColumnCode"));
                    l_imgList.add(map);
                }
            }
            // Unlike the top carousel, page values here follow the data, e.g. three entries give
            // pages 0, 1 and 2, and an empty array gives no pages.
            List<Integer> idList2 = new ArrayList<>();
            for (int i = 0; i < l_imgList.size(); i++) {
                idList2.add(i);
            }
            slideLYCSD.setIndicatorVisible(false);
            slideLYCSD.setIndicatorAlign(MZBannerView.IndicatorAlign.LEFT);
            slideLYCSD.setPages(idList2, new MZHolderCreator<BannerCDViewHolder>() {
                @Override
                public BannerCDViewHolder createViewHolder() {
                    return new BannerCDViewHolder();
                }
            });
            slideLYCSD.start();

            // The five ListViews go through News_Bind2, whose maps also carry img2, img3, num and
            // read for the adapter; the two LinearLayouts go through News_Bind1, which inflates
            // simple image-and-title rows.
            JSONArray agzyjyArray = jsonObject.getJSONArray("yey_agzyjyList");
            News_Bind2(agzyjyArray, lvAGZYJY);

            JSONArray klydArray = jsonObject.getJSONArray("yey_klsgList");
            News_Bind2(klydArray, lvKLYD);


            JSONArray jyqswArray = jsonObject.getJSONArray("yey_jyqswList");
            News_Bind2(jyqswArray, lvJYQSW);

            JSONArray ldtqArray = jsonObject.getJSONArray("yey_ldtqList");
            News_Bind1(ldtqArray, viewLDTQ);

            JSONArray kxtjArray = jsonObject.getJSONArray("yey_kxtjList");
            News_Bind2(kxtjArray, lvKXTJ);

            JSONArray mycxArray = jsonObject.getJSONArray("yey_mycxList");
            News_Bind2(mycxArray, lvMYCX);


            JSONArray shsjArray = jsonObject.getJSONArray("yey_shsjList");
            News_Bind1(shsjArray, viewSHSJ);
        } catch (Exception e) {
            // Any parse error is only logged; sections bound before the failing step keep their
            // new data, and later sections keep their old data.
            e.printStackTrace();
        }

    }

    /**
     * 加载新闻ListBox
     *
     * @param jsonArray 数据源
     */
    void News_Bind1(JSONArray jsonArray, LinearLayout lv) {
        // Builds each row directly into the layout rather than through an adapter. The layout is
        // cleared only when the array has entries, so an empty array leaves the previous rows in
        // place. A bad entry ends the loop, and rows already added stay.
        try {
            if (jsonArray.length() > 0) {
                lv.removeAllViews();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject s_json = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", s_json.getString("ID"));
                    map.put("title", s_json.getString("Title"));
                    map.put("img1", s_json.getString("HomePicUrl"));
                    map.put("url", s_json.getString("DetailPageUrl"));
                    map.put("ColumnName", s_json.getString("ColumnName"));
                    map.put("ColumnCode", s_json.getString("ColumnCode"));
                    // ReleaseDate is required: getString throws if it is missing, even though
                    // AddInitView shows only img1 and title.
                    map.put("date", s_json.getString("ReleaseDate"));
                    AddInitView(map, lv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载新闻ListBox
     *
     * @param jsonArray 数据源
     */
    void News_Bind2(JSONArray jsonArray, ListView lv) {
        // Collects every entry into a list before touching the ListView, so a bad entry leaves the
        // old adapter in place. An empty array changes nothing: the previous adapter, height and
        // click listener all stay.
        try {
            List<Map<String, Object>> list = new ArrayList<>();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject s_json = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", s_json.getString("ID"));
                    map.put("title", s_json.getString("Title"));
                    map.put("img1", s_json.getString("HomePicUrl"));
                    map.put("img2", s_json.getString("HomePicUrl2"));
                    map.put("img3", s_json.getString("HomePicUrl3"));
                    // HomePicSize and ClickNum are kept as strings, like every other field,
                    // because getString is used throughout.
                    map.put("num", s_json.getString("HomePicSize"));
                    map.put("url", s_json.getString("DetailPageUrl"));
                    map.put("date", s_json.getString("ReleaseDate"));
                    map.put("ColumnName", s_json.getString("ColumnName"));
                    map.put("ColumnCode", s_json.getString("ColumnCode"));
                    map.put("read", s_json.getString("ClickNum"));
                    list.add(map);
                }
                ListItemAdapter1 adapter = new ListItemAdapter1(this, list);
                lv.setAdapter(adapter);

                // Runs after setAdapter because the height is worked out from the rows the new
                // adapter supplies.
                CommonMethod.setListViewHeightBasedOnChildren(lv);

                // The clicked row's map is fetched back through the adapter by position, so it is
                // the same map built above for that row.
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //获取传过来的简单数据参数
                        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

                        ToQuery(map);
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 各个模块更多按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.moreAGZYJY, R.id.moreKLYD, R.id.moreJYQSW, R.id.moreMYCX, R.id.moreKXTJ, R.id.moreSHSJ, R.id.moreLDTQ, R.id.moreLYCSD,
            R.id.moreYEYQJ})
    public void more_OnClick(View view) {
        // Several buttons share one ColumnName and ColumnCode and differ only in CurCode, e.g.
        // moreKLYD and moreKXTJ both send YEY_MWMQJ, with yey_klsg and yey_kxtj as their CurCode.
        Intent intent = new Intent(this, ViewActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.moreAGZYJY:
                bundle.putString("ColumnName", "爱语同期声");
                bundle.putString("ColumnCode", "YEY_AYTSQ");
                bundle.putString("CurCode", "yey_agzyjy");
                break;
            case R.id.moreKLYD:
                bundle.putString("ColumnName", "米娃萌趣角");
                bundle.putString("ColumnCode", "YEY_MWMQJ");
                bundle.putString("CurCode", "yey_klsg");
                break;
            case R.id.moreJYQSW:
                bundle.putString("ColumnName", "家园牵手屋");
                bundle.putString("ColumnCode", "YEY_JYQSW");
                bundle.putString("CurCode", "");
                break;

            case R.id.moreKXTJ:
                bundle.putString("ColumnName", "米娃萌趣角");
                bundle.putString("ColumnCode", "YEY_MWMQJ");
                bundle.putString("CurCode", "yey_kxtj");
                break;
            case R.id.moreMYCX:
                bundle.putString("ColumnName", "米娃萌趣角");
                bundle.putString("ColumnCode", "YEY_MWMQJ");
                bundle.putString("CurCode", "yey_mycx");
                break;
            case R.id.moreSHSJ:
                bundle.putString("ColumnName", "米娃萌趣角");
                bundle.putString("ColumnCode", "YEY_MWMQJ");
                bundle.putString("CurCode", "yey_shsj");
                break;
            case R.id.moreLDTQ:
                bundle.putString("ColumnName", "米娃萌趣角");
                bundle.putString("ColumnCode", "YEY_MWMQJ");
                bundle.putString("CurCode", "yey_ldtq");
                break;
            case R.id.moreLYCSD:
                bundle.putString("ColumnName", "乐园传送带");
                bundle.putString("ColumnCode", "YEY_LYCSD");
                bundle.putString("CurCode", "");
                break;
            case R.id.moreYEYQJ:
                // moreYEYQJ returns before the bundle is attached, so this button opens no screen.
                return;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 各个模块按钮按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.btnKJCSB, R.id.btnGYWM, R.id.btnJYQSW, R.id.btnYXSLF, R.id.btnZYXBZ, R.id.btnAYTQS, R.id.btnMWMQJ,
            R.id.btnLYCSD})
    public void btn_OnClick(View view) {
        // Sends the same three bundle keys as more_OnClick, but every button here sends an empty
        // CurCode.
        Intent intent = new Intent(this, ViewActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnKJCSB:
                bundle.putString("ColumnName", "空间创设坊");
                bundle.putString("ColumnCode", "YEY_KJCYF");
                bundle.putString("CurCode", "");
                break;
            case R.id.btnGYWM:
                bundle.putString("ColumnName", "关于我们");
                bundle.putString("ColumnCode", "YEY_GYWM");
                bundle.putString("CurCode", "");
                break;
            case R.id.btnJYQSW:
                bundle.putString("ColumnName", "家园牵手屋");
                bundle.putString("ColumnCode", "YEY_JYQSW");
                bundle.putString("CurCode", "");
                break;
            case R.id.btnYXSLF:
                bundle.putString("ColumnName", "研修沙龙坊");
                bundle.putString("ColumnCode", "YEY_YXSLF");
                bundle.putString("CurCode", "");
                break;

            case R.id.btnZYXBZ:
                bundle.putString("ColumnName", "专业行标站");
                bundle.putString("ColumnCode", "YEY_ZYHBZ");
                bundle.putString("CurCode", "");
                break;
            case R.id.btnAYTQS:
                bundle.putString("ColumnName", "爱语同期声");
                bundle.putString("ColumnCode", "YEY_AYTSQ");
                bundle.putString("CurCode", "");
                break;
            case R.id.btnMWMQJ:
                bundle.putString("ColumnName", "米娃萌趣角");
                bundle.putString("ColumnCode", "YEY_MWMQJ");
                bundle.putString("CurCode", "");
                break;
            case R.id.btnLYCSD:
                bundle.putString("ColumnName", "乐园传送带");
                bundle.putString("ColumnCode", "YEY_LYCSD");
                bundle.putString("CurCode", "");
                break;
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 各个计费模块按钮点击事件
     *
     * @param view
     */
    @OnClick({R.id.btnJF001, R.id.btnJF002})
    public void btnJF_OnClick(View view) {
        // Opens SiteActivity with a full web address stored under the ColumnCode key instead of a
        // column code; ColumnName carries the label shown for that page.
        Intent intent = new Intent(this, SiteActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnJF001:
                bundle.putString("ColumnName", "保教费");
                bundle.putString("ColumnCode", "https://cloud.life.ccb.com/index_u.jhtml?param=4C4A647F371B43F18705AD0239E60349BEAC513B717B49FF151019803D21BFECAC50BD7AA86703FE4B570D1F6E89E746D1AABB8CEA42084E4CE8C5ADAC6473BDC47749CBBD30B2A06C82607E4D2CF04BD9ADC269DEFD0FE7D61058311BDAABD73F7CAFA0C143779B602AF2A9BE9743569C714A5ABD64A6560B60B92AFEA11F2C0D75995186952173");
                break;
            case R.id.btnJF002:
                bundle.putString("ColumnName", "伙食费");
                bundle.putString("ColumnCode", "https://cloud.life.ccb.com/index_u.jhtml?param=4C4A647F371B43F18705AD0239E60349BEAC513B717B49FF7CE6C5522E5A9F46FF65A392FAA27F774B570D1F6E89E746D1AABB8CEA42084E4CE8C5ADAC6473BDC47749CBBD30B2A06C82607E4D2CF04BD9ADC269DEFD0FE7D61058311BDAABD73F7CAFA0C143779B602AF2A9BE9743569C714A5ABD64A6560B60B92AFEA11F2C0D75995186952173");
                break;

        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 幼儿园新生报名
     */
    @OnClick(R.id.btnTB)
    public void btnTB_OnClick() {
        // Item 0 opens DetailActivity and any other index opens SearchViewActivity; the dialog is
        // dismissed after the activity has been started.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"幼儿园新生报名", "幼儿园新生报名结果查询"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startActivity(new Intent(MainActivity.this, DetailActivity.class));
                        } else {
                            startActivity(new Intent(MainActivity.this, SearchViewActivity.class));
                        }
                        dialog.dismiss();
                    }

                })
                .show();
    }

    /**
     * Created as a field during construction on the main thread, so handleMessage runs there and
     * may touch views. what is 1 only when the service returned a non-null object. On 0 no data is
     * applied, but finishRefresh still runs, so a failed pull does not leave the refresh spinner
     * showing.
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
     * 查询接口获取json
     */
    class GetDataThread extends Thread {

        /**
         * Starts as success and is set to 0 on a null reply or any exception; the finally block
         * copies it into the message.
         */
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // The service call runs on this worker thread. The two name arrays pair with the
                // value arrays by index: OrganiseUnitID with Application.ParentOrgID, and OrgLevel
                // with Application.ParentOrgLevel.
                JSONObject jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetIndexYEYParam(
                ), new String[]{"OrganiseUnitID", "OrgLevel"}, new String[]{Application.ParentOrgID, Application.ParentOrgLevel}).ConnectionJSONObject();
                if (jsonObject == null) {
                    what = 0;
                }
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // In finally, so exactly one message is sent per run, whether the call succeeded,
                // returned null or threw.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    /**
     * 添加一条新闻View
     */
    void AddInitView(final Map<String, Object> map, LinearLayout lv) {
        // Inflated with no parent and then added to lv, so each call appends one row after those
        // already present.
        View itemLayout = LayoutInflater.from(this).inflate(R.layout.ns_main_news_item, null);

        ImageView iv = itemLayout.findViewById(R.id.img);
        TextView tv = itemLayout.findViewById(R.id.title);

        // The image field is appended to the base address in HandlerServiceConfig, e.g. an img1 of
        // "a.jpg" loads that base followed by "a.jpg".
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + map
                .get("img1")
                .toString(), iv, Application.options);
        tv.setText(map.get("title").toString());

        // The listener goes on the inner item view; map is final, so each row opens its own
        // content.
        itemLayout.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToQuery(map);
            }
        });
        lv.addView(itemLayout);
    }

    //跳转到内容页面
    void ToQuery(Map<String, Object> map) {
        // Needs "url" and "ColumnName" in the map, and a missing key makes toString throw; every
        // binder in this class puts both. ContentActivity receives only these two values.
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", map.get("url").toString());
        bundle.putString("ColumnName", map.get("ColumnName").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnQJ)
    public void btnQJ_OnClick() {
        // Shows a notice dialog only; this button opens no screen.
        new SweetAlertDialog(this)
                .setTitleText("系统提示")
                .setContentText("正在建设中")
                .show();
    }

    /**
     * 轮播图加载View
     */
    public class BannerJZViewHolder implements MZViewHolder<Integer> {
        /**
         * Holds the views found in createView so onBind can fill them; each carousel page gets its
         * own holder from the creator in onInitData.
         */
        private ImageView imageView;
        private TextView textView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.ns_main_banner_item, null);
            imageView = view.findViewById(R.id.banner_image);
            textView = view.findViewById(R.id.banner_text);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // data is the page value from BANNER. When s_imgList has no entry at that index, only
            // the placeholder image is set, and the title text and any earlier click listener stay
            // unchanged.
            if (s_imgList.size() > data) {
                final Map<String, Object> map = s_imgList.get(data);
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + map
                        .get(
                                "img1").toString(), imageView, Application.options);
                textView.setText(map.get("title").toString());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToQuery(map);
                    }
                });
            } else {
                imageView.setImageResource(R.mipmap.a);
            }

        }
    }

    /**
     * 轮播图加载View
     */
    public class BannerCDViewHolder implements MZViewHolder<Integer> {
        /**
         * Same pattern as BannerJZViewHolder, but bound to l_imgList.
         */
        private ImageView imageView;
        private TextView textView;

        @Override
        public View createView(Context context) {
            // Uses a different item layout from the top carousel, but the same banner_image and
            // banner_text ids.
            View view = LayoutInflater.from(context).inflate(R.layout.ns_main_banner_item2, null);
            imageView = view.findViewById(R.id.banner_image);
            textView = view.findViewById(R.id.banner_text);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, Integer data) {
            //如果有数据将数据加载到pagerview上
            if (l_imgList.size() > data) {
                // Page values are built from l_imgList's own indexes in onInitData, so each page
                // set there finds its entry here, and clicking it opens that entry through
                // ToQuery.
                final Map<String, Object> map = l_imgList.get(data);
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + map
                        .get(
                                "img1").toString(), imageView, Application.options);
                textView.setText(map.get("title").toString());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToQuery(map);
                    }
                });
            } else {
                // Reached only for a page value at or beyond l_imgList's size; it shows the same
                // placeholder the top carousel uses.
                imageView.setImageResource(R.mipmap.a);
            }

        }
    }
}
