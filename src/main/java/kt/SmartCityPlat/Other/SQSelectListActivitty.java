/*
 * Searches SQ-type articles by title and shows them in a paged list with pull-to-refresh and
 * load-more. A search or refresh goes through onInitThread, which resets the list, page and
 * NowDate before starting GetDataThread, while load-more advances pageIndex first. The thread
 * sends the query with page size 8 and posts the reply to GetDataHandler, which passes a success
 * to onInitData or, on failure, ends the animation and rolls back the page. onInitData appends
 * each article to list as a map of strings and either builds a new adapter or notifies the current
 * one. Tapping a row opens ContentActivity with that row's url and column name.
 */
package kt.SmartCityPlat.Other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQSelectListActivitty extends ParentActivity {
    View view;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    List<Map<String, Object>> list = new ArrayList<>();
    ListItemAdapter1 adapter;
    private String ColumnCode = "";
    private String ColumnName = "";
    /**
     * Empty for the first page; afterwards it holds the NowDate returned by the server and is sent
     * with the later pages of the same search.
     */
    private String NowDate = "";
    /**
     * 1-based page number sent as PageIndex; it is incremented before a load-more request and
     * decremented again when that page fails or comes back empty.
     */
    int pageIndex = 1;
    int rowsNum = 8;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.txtQuery)
    TextView txtQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sq_list);
        initBack("搜索");
        ButterKnife.bind(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the current query from page 1.
                onInitThread();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; GetDataHandler or onInitData undoes
                // this if the page yields nothing.
                pageIndex++;
                new GetDataThread().start();
            }
        });
    }
    @OnClick(R.id.txtSelect)
    void onSelectClick() {
        // All spaces are removed before the length test, so input made only of spaces is rejected.
        if (txtQuery.getText().toString().replace(" ", "").length() == 0) {
            new cn.pedant.SweetAlert.SweetAlertDialog(this)
                    .setTitleText("请输入需要查询的内容")
                    .show();
        } else {
            //隐藏软件盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            onInitThread();
        }
    }

    private void onInitThread() {
        // A fresh list rather than clear(): the current adapter keeps showing the old rows until
        // onInitData sees pageIndex 1 and builds a new adapter over this list.
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    //获取数据处理函数
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // Failure path: e.g. a failed load-more at pageIndex 3 ends the load animation and
                // drops back to 2, so the next load-more asks for page 3 again.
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

    // 获取数据的线程
    class GetDataThread extends Thread {
        JSONObject jsonObject;
        private int what = 1;

        public GetDataThread() {
        }

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // The query text is read when the request is made; OrgID and OrgLevel come from
                // Application, and ParentArticleType is fixed to SQ.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetArticeleParam(),
                        new String[]{"OrgID","OrgLevel", "ColumnCode", "PageIndex", "PageSize", "NowDate", "Title", "ParentArticleType"},
                        new String[]{Application.OrgID,Application.OrgLevel, ColumnCode, String.valueOf(pageIndex), String.valueOf(rowsNum), NowDate, txtQuery.getText().toString(), "SQ"}).ConnectionJSONObject();
                if (jsonObject == null) {
                    what = 0;
                }
                // obj is only set once the call has returned; after an exception the message
                // carries no object and what is 0.
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    void onInitData(JSONObject jsonObject) {
        try {

            // length() counts keys, so an empty object means this page has no data.
            if (jsonObject.length() > 0) {
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray = jsonObject.getJSONArray("Articeles");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objArticele = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", objArticele.getString("ID"));
                    map.put("title", objArticele.getString("Title"));
                    map.put("date", objArticele.getString("ReleaseDate"));
                    map.put("read", objArticele.getString("ClickNum"));
                    map.put("img1", objArticele.getString("HomePicUrl"));
                    map.put("img2", objArticele.getString("HomePicUrl2"));
                    map.put("img3", objArticele.getString("HomePicUrl3"));
                    map.put("url", objArticele.getString("DetailPageUrl"));
                    map.put("num", objArticele.getString("HomePicSize"));
                    map.put("ColumnName", objArticele.getString("ColumnName"));
                    list.add(map);
                }
            } else {
                // Example: an empty page 2 drops pageIndex to 1, and the branch below then
                // rebuilds the adapter over the same list, keeping the page-1 rows.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            // Page 1, or the first result ever, gets a new adapter over list, which also picks up
            // the list created by onInitThread; both animations are ended because either a refresh
            // or a load-more may be running.
            if (pageIndex == 1 || adapter == null) {
                adapter = new ListItemAdapter1(SQSelectListActivitty.this, list);
                listView1.setAdapter(adapter);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                // The attached adapter wraps the same list, so notifying it shows the appended rows.
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        // The cast expects the adapter's getItem to return the row map built in onInitData.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent newFileIntent = new Intent(SQSelectListActivitty.this, ContentActivity.class);
        Bundle bundle = new Bundle();
        // url holds DetailPageUrl and ColumnName the article's column, both stored as strings in
        // onInitData.
        bundle.putString("url", map.get("url").toString());
        bundle.putString("ColumnName", map.get("ColumnName").toString());
        newFileIntent.putExtras(bundle);
        startActivity(newFileIntent);
    }

}
