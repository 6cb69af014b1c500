/*
 * Shows a column's articles page by page. onCreate reads ColumnCode and ColumnName, wires item
 * clicks, pull-to-refresh and load-more, and then loads page 1. GetDataThread requests page
 * pageIndex with rowsNum rows and the saved NowDate, and posts the result to GetDataHandler. That
 * handler either passes it to onInitData or, on failure, ends the refresh or load-more animation
 * and undoes the page step. pageIndex, NowDate and list are shared between the main thread and the
 * worker threads.
 */
package kt.SmartCityPlat.News;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目文章列表：分页，下拉刷新、上拉加载更多，点击打开文章
 */
public class ListActivity extends ParentActivity {
    ListView listView;
    RefreshLayout refreshLayout;
    /**
     * Replaced with a new list on refresh; the current adapter wraps whichever list existed when
     * it was built.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    ListItemAdapter1 adapter;
    private String ColumnCode = "";
    private String ColumnName = "";
    /**
     * Empty for the first page; after that, the NowDate from each response is sent back with the
     * next request.
     */
    private String NowDate = "";
    int pageIndex = 1;
    /**
     * Page size: each request asks for 8 rows.
     */
    int rowsNum = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_list);
        Bundle bundle = getIntent().getExtras();
        ColumnCode = bundle.getString("ColumnCode");
        ColumnName = bundle.getString("ColumnName");
        initBack(ColumnName);

        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(pos);
                Intent intent = new Intent(ListActivity.this, ContentActivity.class);
                intent.putExtra("url", map.get("url").toString());
                intent.putExtra("ColumnName", ColumnName);
                startActivity(intent);
            }
        });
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
                // The page number is stepped forward before the fetch, and stepped back again if
                // the fetch fails or returns nothing.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        onInitThread();
    }

    private void onInitThread() {
        // A new list is made instead of clearing the old one, so the old adapter keeps showing its
        // rows until page 1 arrives and a new adapter is set.
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    Handler GetDataHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // A failure on page 1 ends the refresh; a failure on a later page ends load-more
                // and undoes the step, for example from 3 back to 2.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    pageIndex--;
                }
            }
            super.handleMessage(msg);
        }
    };

    void onInitData(JSONObject jsonObject) {
        try {
            // An empty object means there are no more rows; a load-more to page 4 that returns {}
            // leaves pageIndex at 3.
            if (jsonObject.length() > 0) {
                // getString and getJSONArray throw JSONException for an absent key, which stops
                // processing of this response at that point.
                NowDate = jsonObject.getString("NowDate");
                JSONArray items = jsonObject.getJSONArray("Articeles");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Map<String, Object> listem = new HashMap<String, Object>();
                    listem.put("id", item.getString("ID"));
                    listem.put("title", item.getString("Title"));
                    listem.put("date", item.getString("ReleaseDate"));
                    listem.put("read", item.getString("ClickNum"));
                    listem.put("img1", item.getString("HomePicUrl"));
                    listem.put("img2", item.getString("HomePicUrl2"));
                    listem.put("img3", item.getString("HomePicUrl3"));
                    listem.put("url", item.getString("DetailPageUrl"));
                    listem.put("num", item.getString("HomePicSize"));
                    list.add(listem);
                }
            } else {
                if (pageIndex > 1) pageIndex--;
            }

            // Page 1, or the first data when no adapter exists yet, gets a fresh adapter over the
            // current list; later pages only notify the existing adapter, which shares list.
            if (pageIndex == 1 || adapter == null) {
                adapter = new ListItemAdapter1(this, list);
                listView.setAdapter(adapter);
                // Both indicators are finished because page 1 may come from either the first load
                // or a refresh.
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

    //获取栏目文章
    class GetDataThread extends Thread {
        /**
         * Stays 1 unless the response is null or the request throws.
         */
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                JSONObject jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetArticeleParam(),
                        new String[]{"OrgID", "OrgLevel", "ColumnCode", "PageIndex", "PageSize", "NowDate"},
                        new String[]{Application.OrgID, Application.OrgLevel, ColumnCode, String.valueOf(pageIndex),
                                String.valueOf(rowsNum), NowDate}).ConnectionJSONObject();
                if (jsonObject == null) {
                    what = 0;
                }
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // Sent from finally so the handler always runs and the indicators are always
                // finished.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
