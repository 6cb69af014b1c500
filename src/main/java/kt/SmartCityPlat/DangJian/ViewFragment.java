/*
 * Shows one column's article list in pages, with pull-to-refresh and load-more. newInstance stores
 * the column code and name as arguments, and onCreate reads them back. A refresh resets the list,
 * page and NowDate and starts GetDataThread, while load-more first increments pageIndex. The
 * thread requests rowsNum items for the current pageIndex and NowDate and posts the result to
 * GetDataHandler on the main thread. On success onInitData appends rows and sets or notifies the
 * adapter; on failure the handler stops the spinner and rolls pageIndex back.
 */
package kt.SmartCityPlat.DangJian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFragment extends Fragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    View view;
    /**
     * One map per row, with keys id, title, date, read, img1 to img3, url and num. onInitThread
     * replaces it with a new list and onInitData appends to it.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    ListItemAdapter1 adapter;

    private String ColumnID = "0";
    private String ColumnName = "";
    /**
     * Empty for the first page; after each non-empty response it holds the server's NowDate, which
     * is sent back with the next page request.
     */
    private String NowDate = "";
    /**
     * pageIndex is 1-based and rowsNum is the page size, so page 3 asks for items 17 to 24.
     */
    int pageIndex = 1;
    int rowsNum = 8;

    static boolean isLoad;

    public static ViewFragment newInstance(String code, String name) {
        ViewFragment fragment = new ViewFragment();
        Bundle args = new Bundle();
        args.putString("ColumnID", code);
        args.putString("ColumnName", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment keeps ColumnID "0" and an empty ColumnName.
        if (getArguments() != null) {
            ColumnID = getArguments().getString("ColumnID");
            ColumnName = getArguments().getString("ColumnName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dangjian_list, container, false);
        ButterKnife.bind(this,view);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onInitThread();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The increment comes before the request so the thread asks for the next page. A
                // failed or empty page undoes it.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        // Loads page 1 every time the view is created, not only the first time.
        onInitThread();

        return view;
    }

    private void onInitThread() {
        // A new list instance is assigned rather than clearing the old one, so the current adapter
        // keeps showing old rows until onInitData installs a new adapter for page 1.
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }


    /**
     * On failure, page 1 only ends the refresh, while a later page ends load-more and undoes the
     * increment. For example, a failed page 3 goes back to 2, so the next load-more asks for 3
     * again.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                onInitData((JSONObject)msg.obj);
            } else {
                if (pageIndex == 1){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                    pageIndex--;
                }
            }
            super.handleMessage(msg);
        }
    };
    void onInitData(JSONObject jsonObject){
        try {
            // A non-empty object counts as a page, and each Articeles entry becomes a row map
            // appended to list. An empty object means no more rows, and pageIndex is stepped back
            // when above 1, for example from 4 to 3.
            if (jsonObject.length() > 0){
                NowDate = jsonObject.getString("NowDate");
                JSONArray items = jsonObject.getJSONArray("Articeles");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Map<String, Object> listem = new HashMap<String, Object>();
                    listem.put("id", item.getString("ID"));
                    listem.put("title", item.getString("Title"));
                    listem.put("date", item.getString("ReleaseDate"));
                    listem.put("read", item.getString("ClickNum"));
                    listem.put("read", item.getString("ClickNum"));
                    listem.put("img1", item.getString("HomePicUrl"));
                    listem.put("img2", item.getString("HomePicUrl2"));
                    listem.put("img3", item.getString("HomePicUrl3"));
                    listem.put("url", item.getString("DetailPageUrl"));
                    // num holds HomePicSize, which ListItemAdapter1 receives with the three image
                    // URLs.
                    listem.put("num", item.getString("HomePicSize"));
                    list.add(listem);
                }
            } else {
                if (pageIndex > 1 ) pageIndex--;
            }


            // Page 1, or a later page when page 1 failed and no adapter exists yet, gets a new
            // adapter because onInitThread replaced list; otherwise later pages only notify the
            // existing adapter about rows appended to it.
            if (pageIndex == 1 || adapter == null) {
                adapter = new ListItemAdapter1(view.getContext(), list);
                listView.setAdapter(adapter);

                // Both indicators are finished because page 1 can arrive from a pull-to-refresh or
                // from a load-more after a failed first load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }else{
                adapter.notifyDataSetChanged();

                refreshLayout.finishLoadMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes the row map from the adapter at the tapped position and opens ContentActivity with
     * that row's url (from DetailPageUrl) and this fragment's column name.
     */
    @OnItemClick(R.id.listView)
    public void ListView_OnItemClick(AdapterView<?> parent, int pos) {
        // 获取列表项绑定的数据
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(pos);
        // 创建Intent
        Intent intent = new Intent(view.getContext(), ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", map.get("url").toString());
        bundle.putString("ColumnName", ColumnName);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    //获取内容进程
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Organisation ID and level come from Application. The column, page and NowDate
                // are read from the fragment's fields when the thread runs, so they reflect
                // pageIndex as it was set just before start.
                HandlerServiceConnection connection = new HandlerServiceConnection(HandlerServiceParam.GetArticeleParam(),
                        new String[]{"OrgID", "ColumnCode", "PageIndex", "PageSize", "NowDate", "OrgLevel"},
                        new String[]{Application.ParentOrgID, ColumnID, String.valueOf(pageIndex),
                                String.valueOf(rowsNum), NowDate, Application.ParentOrgLevel});
                jsonObject = connection.ConnectionJSONObject();
                if (jsonObject == null){
                    this.what =0;
                }
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // Exactly one message is posted per request, with what 0 when the response was
                // null or an exception occurred.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
