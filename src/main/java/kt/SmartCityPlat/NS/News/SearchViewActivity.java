/*
 * Runs a title search over a fixed set of news columns and shows the matches in a paged
 * pull-to-refresh list. A new search, from the search button or a pull-down, resets the list, the
 * page and NowDate, then starts a GetDataThread; a pull-up increments pageIndex first. Each thread
 * sends one request and posts exactly one message to GetDataHandler. The handler either passes the
 * JSON to onInitData or, on failure, stops the spinner and undoes the page increment. onInitData
 * appends rows to list and then rebuilds or refreshes the adapter; tapping a row opens
 * ContentActivity with that row's url.
 */
package kt.SmartCityPlat.NS.News;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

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
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻检索
 */
public class SearchViewActivity extends ParentActivity {
    /**
     * GetDataThread reads this text each time it builds a request and sends it as Title, so each
     * page of a search uses whatever the box holds at that moment.
     */
    @BindView(R.id.txtQuery)
    EditText txtQuery;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Wraps list itself, so rows that onInitData appends show up after notifyDataSetChanged
     * without a new adapter.
     */
    ListItemAdapter1 adapter;
    /**
     * A new search replaces this list rather than clearing it, so the current adapter keeps
     * showing the old rows until the first response builds a new adapter.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    private String ColumnName;
    /**
     * Comma-separated codes passed in by ViewActivity, e.g. "A,B", and sent as ColumnCodes on
     * every request.
     */
    private String ColumnCodes;

    /**
     * One-based. Load-more increments it before the request and failure handling decrements it, so
     * after a failed page 3 it is back at 2 and the next pull asks for 3 again.
     */
    int pageIndex = 1;
    int rowsNum = 8;
    /**
     * Empty for page 1; each response's NowDate is stored here and sent back with the next page
     * request.
     */
    private String NowDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ns_news_search_view);
        ButterKnife.bind(this);
        // Assumes the launching intent carries extras; a missing key only leaves the field null.
        Bundle bundle = this.getIntent().getExtras();
        this.ColumnName = bundle.getString("ColumnName");
        this.ColumnCodes = bundle.getString("ColumnCodes");

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onInitThread();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the thread starts because the thread reads pageIndex when it
                // builds the request.
                pageIndex++;
                new GetDataThread().start();
            }
        });

        this.initBack("搜索");
    }

    @OnClick(R.id.txtSelect)
    public void txtSelect_OnClick() {
        onInitThread();
    }

    /**
     * Replacing list and clearing NowDate makes the request ask for page 1 with no value left over
     * from an earlier search.
     */
    private void onInitThread() {
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates it, so results from
     * GetDataThread are handled there and not on the worker. what 1 means a non-null JSON object
     * arrived.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) onInitData((JSONObject) msg.obj);
            else {
                // For page 1 only the refresh spinner is stopped; for a later page the load-more
                // spinner stops and the increment is undone.
                if (pageIndex == 1) refreshLayout.finishRefresh();
                else {
                    refreshLayout.finishLoadMore();
                    pageIndex--;
                }
            }
            super.handleMessage(msg);
        }
    };

    void onInitData(JSONObject jsonObject) {
        try {
            // An empty object counts as no data. A non-empty one must carry NowDate and Articeles,
            // or a JSONException ends parsing.
            if (jsonObject.length() > 0) {
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray = jsonObject.getJSONArray("Articeles");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    // ListView_OnItemClick later reads "url"; every value is stored as a string.
                    map.put("id", json.getString("ID"));
                    map.put("title", json.getString("Title"));
                    map.put("date", json.getString("ReleaseDate"));
                    map.put("read", json.getString("ClickNum"));
                    map.put("read", json.getString("ClickNum"));
                    map.put("img1", json.getString("HomePicUrl"));
                    map.put("img2", json.getString("HomePicUrl2"));
                    map.put("img3", json.getString("HomePicUrl3"));
                    map.put("url", json.getString("DetailPageUrl"));
                    map.put("num", json.getString("HomePicSize"));
                    list.add(map);
                }
            } else {
                // Undoes the load-more increment, e.g. 2 becomes 1. That value then takes the
                // first branch below and rebuilds the adapter over the current list.
                if (pageIndex > 1) pageIndex--;
            }
            // A later page also builds the adapter when no search has built one yet.
            if (pageIndex == 1 || adapter == null) {
                adapter = new ListItemAdapter1(this, list);
                listView.setAdapter(adapter);
                // Both spinners are stopped because this branch can follow either a pull-down or a
                // pull-up.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } catch (JSONException e) {
            // Rows parsed before the failing entry stay in list, and neither spinner is stopped
            // here.
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.listView)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {//item点击事件
        Adapter adapter = parent.getAdapter();
        Map<String, Object> item = (Map<String, Object>) adapter.getItem(position);
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        // Opens the detail screen with the row's url and this screen's column name.
        bundle.putString("url", item.get("url").toString());
        bundle.putString("ColumnName", this.ColumnName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Each instance sends one request; what stays 1 only when a non-null JSON object comes back.
     */
    class GetDataThread extends Thread {

        private int what = 1;

        public GetDataThread() {
        }

        @Override
        public void run() {
            Message msg = new Message();
            JSONObject jsonObject = null;
            try {
                // Names and values are paired by position, so both arrays must keep the same
                // order. pageIndex, NowDate and the query text are read here, on the worker
                // thread.
                jsonObject = new HandlerServiceConnection(
                        HandlerServiceParam.GetArticeleEXParam(),
                        new String[]{
                                "OrgID",
                                "ColumnCodes",
                                "PageIndex",
                                "PageSize",
                                "NowDate",
                                "OrgLevel",
                                "Title"
                        },
                        new String[]{
                                Application.ParentOrgID,
                                ColumnCodes,
                                String.valueOf(pageIndex),
                                String.valueOf(rowsNum),
                                NowDate,
                                Application.ParentOrgLevel,
                                txtQuery.getText().toString()
                        }).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                // Any exception, including a network error, is reported as failure and leaves
                // msg.obj null.
                what = 0;
            } finally {
                // Sending from finally means every request ends with a message, so the handler
                // always gets to stop the spinner.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
