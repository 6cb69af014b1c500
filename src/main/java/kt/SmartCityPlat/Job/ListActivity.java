/*
 * Shows a paged list of job posts filtered by organisation, position type and salary.
 * GetDataThread sends the current filters, pageIndex, pageSize and NowDate to the service and
 * posts the JSON to GetDataHandler; on success onInitData appends rows to list and either builds a
 * new adapter for page 1 or notifies the existing one. Pull-to-refresh restarts at page 1 with an
 * empty NowDate, and load-more increments pageIndex, which is stepped back when a later page fails
 * or comes back empty. The three filter headers open an ExpandView, whose choices return through
 * the SetCurrency callbacks; these reset the list and reload from page 1.
 */
package kt.SmartCityPlat.Job;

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

/**
 * 求职招聘列表：区域、职位、薪资筛选，下拉刷新、上拉加载
 */
public class ListActivity extends ParentActivity implements SortFramelayout.FragmentInteraction {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.txtQuanBu)
    TextView txtQuanBu;
    @BindView(R.id.txtZhiWei)
    TextView txtZhiWei;
    @BindView(R.id.txtXinZi)
    TextView txtXinZi;
    @BindView(R.id.QuanBuArrow)
    ImageView QuanBuArrow;
    @BindView(R.id.ZhiWeiArrow)
    ImageView ZhiWeiArrow;
    @BindView(R.id.XinZiArrow)
    ImageView XinZiArrow;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.imgNone)
    ImageView imgNone;

    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    ListItemAdapter adapter;
    ExpandView mExpandView;

    /**
     * Page number sent to the service, starting at 1; the handler and onInitData read it to tell a
     * fresh load from an appended page.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Empty for a first page; set from each non-empty response and sent with the next page
     * request.
     */
    String NowDate = "";
    /**
     * Start from the app-wide organisation; SetCurrencyOne replaces both values.
     */
    String OrgID = Application.OrgID;
    String OrgLevel = Application.OrgLevel;
    String PositionType = "";
    String Salary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_list);
        ButterKnife.bind(this);
        mExpandView = findViewById(R.id.expandView);
        initBack("求职招聘");
        // The area label shows the current organisation's name only when it differs from the
        // parent and its level is not "2"; otherwise the layout's text stays.
        if (!TextUtils.equals(Application.OrgID, Application.ParentOrgID) && !Application.OrgLevel.equals("2")) {
            txtQuanBu.setText(Application.OrgName);
        }
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A new list rather than clear(): the old adapter keeps its rows until page 1
                // arrives and onInitData builds a new adapter on this list.
                list = new ArrayList<Map<String, Object>>();
                pageIndex = 1;
                NowDate = "";
                new GetDataThread().start();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; a failed or empty page steps it back, so the
                // next attempt asks for the same page again.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        onInitThread();
    }

    private void onInitThread() {
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    Handler GetDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Every response first shows the list and hides the empty image; only a failure on
            // page 1 swaps them back.
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // A failure on page 1 stops the refresh and shows the empty image; a failure on a
                // later page stops the load and undoes the increment, e.g. page 3 failing sets
                // pageIndex back to 2.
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

    /**
     * 初始化数据；空对象表示没有更多
     */
    void onInitData(JSONObject jsonObject) {
        // The page asked for: an empty later page steps pageIndex back but keeps the adapter.
        int page = pageIndex;
        try {
            // An empty object means there are no more rows; otherwise each item becomes a map with
            // underscore keys, and ListView_OnItemClick relies on _ID.
            if (jsonObject.length() > 0) {
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray = jsonObject.getJSONArray("GetJobList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", item.getString("ID"));
                    map.put("_Title", item.getString("Title"));
                    map.put("_SalaryName", item.getString("SalaryName"));
                    map.put("_PositionName", item.getString("PositionName"));
                    map.put("_TradeTypeName", item.getString("TradeTypeName"));
                    map.put("_FringeBenefitsName", item.getString("FringeBenefitsName"));
                    list.add(map);
                }
            } else {
                // The step back happens only when pageIndex > 1, so an empty first page stays at
                // 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            // Page 1, even when empty, gets a fresh adapter over list and stops both indicators;
            // later pages reuse the existing adapter, so one must already have been built by a
            // page-1 load.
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
    public void ListView_OnItemClick(AdapterView<?> parent, int pos) {
        // The row map comes from the adapter, and its _ID becomes the ID extra that
        // ContentActivity requires.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(pos);
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 筛选：1 区域，2 职位，3 薪资
     */
    @OnClick({R.id.rlQuanBu, R.id.rlZhiWei, R.id.rlXinZi})
    public void Screen_Click(View v) {
        txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoText));
        QuanBuArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtZhiWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        ZhiWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtXinZi.setTextColor(getResources().getColor(R.color.SouSuoText));
        XinZiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // All headers are reset to normal colour and down arrow first; a tap while the panel is
        // open only collapses it, whichever header was tapped.
        if (!mExpandView.isExpand()) {
            switch (v.getId()) {
                case R.id.rlQuanBu:
                    // The current selection for this filter is passed in, and this activity, as
                    // the FragmentInteraction, receives the user's choice.
                    mExpandView.setContentView(1, this, OrgID, "");
                    txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    QuanBuArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlZhiWei:
                    mExpandView.setContentView(2, this, PositionType, "");
                    txtZhiWei.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    ZhiWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlXinZi:
                    mExpandView.setContentView(3, this, Salary, "");
                    txtXinZi.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    XinZiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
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
        // 空值为不限，取上级组织；否则为 "OrgID|OrgLevel"
        if (value.equals("")) {
            OrgID = Application.ParentOrgID;
            OrgLevel = Application.ParentOrgLevel;
        } else {
            // Splits at the first pipe, e.g. "12|3" gives OrgID "12" and OrgLevel "3"; a value
            // without a pipe makes indexOf return -1 and substring throw.
            OrgID = value.substring(0, value.indexOf("|"));
            OrgLevel = value.substring(value.indexOf("|") + 1);
        }
        txtQuanBu.setText(label);
        // Clearing empties the shown list at once, and onInitThread resets pageIndex to 1 so the
        // new filter starts from the first page.
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyTwo(String value, String label) {
        txtZhiWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        ZhiWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        PositionType = value;
        txtZhiWei.setText(label);
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyThree(String value, String label) {
        txtXinZi.setTextColor(getResources().getColor(R.color.SouSuoText));
        XinZiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        Salary = value;
        txtXinZi.setText(label);
        Clearlist();
        onInitThread();
    }

    private void Clearlist() {
        // Skipped when list is empty; list only holds rows after a page-1 load has built the
        // adapter, so adapter is never null here.
        if (list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
            // Setting the adapter again resets the list's scroll position.
            listView1.setAdapter(adapter);
        }
    }

    //新发布信息
    @OnClick(R.id.btnNew)
    public void btnNew_Click(View v) {
        // Passes the resource id of R.string.GZ as the Code extra to the login screen.
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Code", R.string.GZ);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    class GetDataThread extends Thread {
        JSONObject jsonObject;
        private int what = 1;

        public void run() {
            Message msg = new Message();
            try {
                // Values are sent as strings; NowDate is empty for a first page.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetJobListParam(),
                        new String[]{"OrgID", "OrgLevel", "PositionType", "Salary", "PageIndex", "PageSize", "NowDate"},
                        new String[]{OrgID, OrgLevel, PositionType, Salary, String.valueOf(pageIndex), String.valueOf(pageSize), NowDate}).ConnectionJSONObject();
                // A null result and an exception both send what 0, which the handler treats as a
                // failed page.
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
