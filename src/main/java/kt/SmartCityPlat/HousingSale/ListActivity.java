/*
 * Shows a paged, filterable list of housing rentals or sales and opens the detail screen for a
 * tapped entry. Each load runs a GetDataThread that calls the housing-sale list service with the
 * current organisation, price, rooms, trade type, page and NowDate, then posts the result to
 * GetDataHandler on the UI thread. onInitData turns the returned JSON into maps, builds a new
 * adapter for page 1 or extends the old one for later pages, and ends the pull-to-refresh or
 * load-more gesture. Filter callbacks and the rent/sale toggle change the shared filter fields,
 * empty the list and restart from page 1.
 */
package kt.SmartCityPlat.HousingSale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.ExpandView;
import kt.SmartCityPlat.Control.SortFramelayout;
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity implements SortFramelayout.FragmentInteraction {
    /**
     * Holds one map per listing, keyed with a leading underscore; refresh swaps in a new list, and
     * the adapter is only rebuilt on it when page 1 arrives.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    ListItemAdapter adapter;

    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.imgNone)
    ImageView imgNone;


    /**
     * pageIndex starts at 1. Every path that treats the result as a first page checks that page 1
     * was asked for.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Taken from each successful reply and sent back with the next request; reset to empty
     * whenever loading restarts from page 1.
     */
    String NowDate = "";
    ExpandView mExpandView;
    /**
     * Price and Rooms stay empty until a filter choice sets them.
     */
    String Price = "";
    String Rooms = "";
    /**
     * "1" is rental and "2" is sale, as set by setBtnRecord_Click; the request thread and its
     * reply are tagged with this value.
     */
    String TradeType = "1";

    /**
     * Start as the user's organisation; the area filter and the toggle button can change them.
     */
    String OrgID = Application.OrgID;
    String OrgLevel = Application.OrgLevel;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.txtQuanBu)
    TextView txtQuanBu;
    @BindView(R.id.QuanBuArrow)
    ImageView QuanBuArrow;
    @BindView(R.id.txtJiaWei)
    TextView txtJiaWei;
    @BindView(R.id.JiaWeiArrow)
    ImageView JiaWeiArrow;
    @BindView(R.id.txtHuXing)
    TextView txtHuXing;
    @BindView(R.id.HuXingArrow)
    ImageView HuXingArrow;
    @BindView(R.id.btnRecord)
    TextView btnRecord;
    @BindView(R.id.txtMainTitle)
    TextView txtMainTitle;

    String Title = "房屋出租";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housingsale_list);
        ButterKnife.bind(this);
        mExpandView = findViewById(R.id.expandView);

        initBack(Title);

        // The area header shows the organisation's name only when it is not the parent
        // organisation and its level is not "2"; otherwise the layout's own text stays.
        if (!TextUtils.equals(Application.OrgID, Application.ParentOrgID) && !Application.OrgLevel.equals("2")) {
            txtQuanBu.setText(Application.OrgName);
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A new list means the adapter built on the old one keeps showing old rows until
                // page 1 arrives and onInitData makes a fresh adapter.
                list = new ArrayList<Map<String, Object>>();
                pageIndex = 1;
                NowDate = "";
                new GetDataThread().start();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex moves forward before the request; GetDataHandler or onInitData steps
                // it back if that page fails or comes back empty.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        onInitThread();
    }

    /**
     * Every restart goes through here so page 1 and an empty NowDate are always sent together.
     */
    private void onInitThread() {
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    class GetDataThread extends Thread {
        /**
         * Starts at 1 and is set to 0 when the reply is null or the call throws, which
         * GetDataHandler treats as a failure.
         */
        private int what = 1;
        JSONObject jsonObject;
        // Read when the thread is made, on the UI thread, so the request and its reply carry the
        // rent/sale mode of that moment.
        String tradeType = TradeType;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                jsonObject = new HandlerServiceConnection(
                        HandlerServiceParam.GetHousingSaleListParam(),
                        new String[] {"OrgID", "OrgLevel", "Price", "TradeType", "Rooms", "PageIndex", "PageSize", "NowDate"},
                        new String[] {OrgID, OrgLevel, Price, tradeType, Rooms, String.valueOf(pageIndex), String.valueOf(pageSize), NowDate}).
                    ConnectionJSONObject();
                // msg.obj is left null on failure, so the handler only casts it when what is 1.
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                msg.what = what;
                msg.getData().putString("TradeType", tradeType);
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply to a request sent before the last rent/sale switch is dropped.
            if (!TradeType.equals(msg.getData().getString("TradeType"))) return;
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);
            // On failure for page 1, e.g. no network on first load, the list is hidden and imgNone
            // shown; on a later page, e.g. page 3, pageIndex returns to 2 so the next load-more
            // asks for page 3 again.
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                    imgNone.setVisibility(View.VISIBLE);
                    ((View) refreshLayout).setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore();
                    pageIndex--;
                }
            }
            super.handleMessage(msg);
        }
    };

    void onInitData(JSONObject jsonObject) {
        // The page asked for: an empty later page steps pageIndex back but keeps the adapter.
        int page = pageIndex;
        try {
            if (jsonObject.length() > 0) {
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray = jsonObject.getJSONArray("GetHousingSaleList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonOne = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", jsonOne.getString("ID"));
                    map.put("_Title", jsonOne.getString("Title"));
                    map.put("_Rooms", jsonOne.getString("Rooms"));
                    map.put("_Parlors", jsonOne.getString("Parlors"));
                    map.put("_Toilets", jsonOne.getString("Toilets"));
                    map.put("_GFA", jsonOne.getString("GFA"));
                    map.put("_Total", jsonOne.getString("Total"));
                    map.put("_Address", jsonOne.getString("Address"));
                    map.put("_IGUPic1", jsonOne.getString("IGUPic1"));
                    // Uses the current TradeType, which matches the request's because
                    // GetDataHandler drops replies from any other mode.
                    map.put("_TradeType", TradeType);
                    list.add(map);
                }
            } else {
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            // Page 1 gets a new adapter over the current list, replacing any one made before a
            // refresh; both gesture ends are called since a first page can come from either a
            // restart or pull-to-refresh.
            if (page == 1) {
                adapter = new ListItemAdapter(this, list);
                listView1.setAdapter(adapter);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        // Expects the adapter's item to be one of the maps built in onInitData, so the _ID key
        // holds the listing ID passed to ContentActivity.
        Map<String, String> map = (Map<String, String>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(ListActivity.this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        bundle.putString("Title", Title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.rlQuanBu, R.id.rlJiaWei, R.id.rlHuXing})
    public void Screen_Click(View view) {
        // All three headers are reset to the unselected look first, so only the one being opened
        // ends up highlighted.
        txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoText));
        QuanBuArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtJiaWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        JiaWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtHuXing.setTextColor(getResources().getColor(R.color.SouSuoText));
        HuXingArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // A tap while the panel is open only closes it; a second tap is needed to open another
        // filter.
        if (!mExpandView.isExpand()) {
            switch (view.getId()) {
                case R.id.rlQuanBu:
                    mExpandView.setContentView(1, this, OrgID, "");
                    txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    QuanBuArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlJiaWei:
                    // The price panel is given TradeType as well, while the area and room panels
                    // get an empty second argument.
                    mExpandView.setContentView(4, this, Price, TradeType);
                    txtJiaWei.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    JiaWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlHuXing:
                    mExpandView.setContentView(5, this, Rooms, "");
                    txtHuXing.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    HuXingArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
            }
            mExpandView.expand();
        } else {
            mExpandView.collapse();
        }
    }

    @Override
    public void SetCurrencyOne(String value, String label) {
        txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoText));
        QuanBuArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        if (value.equals("")){
            OrgID = Application.ParentOrgID;
            OrgLevel = Application.ParentOrgLevel;
        }else {
            OrgID = value.substring(0, value.indexOf("|"));
            OrgLevel = value.substring(value.indexOf("|") + 1, value.length());
        }
        txtQuanBu.setText(label);
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyTwo(String value, String label) {
        txtJiaWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        JiaWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        Price = value;
        txtJiaWei.setText(label);
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyThree(String value, String label) {
        txtHuXing.setTextColor(getResources().getColor(R.color.SouSuoText));
        HuXingArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        Rooms = value;
        txtHuXing.setText(label);
        Clearlist();
        onInitThread();
    }

    /**
     * With an empty list nothing is done, which also keeps adapter from being touched before the
     * first page has built it.
     */
    private void Clearlist() {
        int index = list.size();
        if (index > 0) {
            System.out.println(index);
            list.removeAll(list);
            adapter.notifyDataSetChanged();
            listView1.setAdapter(adapter);
        }
    }

    @OnClick(R.id.btnNew)
    public void btnNew_Click(View view) {
        Intent intent = new Intent(ListActivity.this, LoginActivity.class);
        Bundle bundle = new Bundle();
        // LoginActivity receives the R.string.FW resource id as its Code extra.
        bundle.putInt("Code", R.string.FW);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnRecord)
    public void setBtnRecord_Click(View view) {
        // Switching mode drops every filter: organisation back to the user's own, price and rooms
        // emptied, and headers relabelled with their default texts.
        txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoText));
        QuanBuArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        OrgID = Application.OrgID;
        OrgLevel = Application.OrgLevel;
        txtQuanBu.setText("区域");
        txtJiaWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        JiaWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        Price = "";
        txtJiaWei.setText("价位");
        txtHuXing.setTextColor(getResources().getColor(R.color.SouSuoText));
        HuXingArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        Rooms = "";
        txtHuXing.setText("户型");
        // Toggle between rental ("1") and sale ("2") listings
        switch (TradeType) {
            case "1":
                TradeType = "2";
                break;
            case "2":
                TradeType = "1";
                break;
        }
        // Title and the toggle label always show opposite modes: in rental mode the button offers
        // sale, and the reverse.
        switch (TradeType) {
            case "1":
                Title = "房屋出租";
                txtMainTitle.setText(Title);
                btnRecord.setText("出售");
                break;
            case "2":
                Title = "房屋出售";
                btnRecord.setText("出租");
                txtMainTitle.setText(Title);
                break;
        }
        // TradeType has already changed, so any request still running for the old mode is ignored
        // when its reply reaches GetDataHandler.
        Clearlist();
        onInitThread();
    }
}
