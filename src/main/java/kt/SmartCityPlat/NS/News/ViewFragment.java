/*
 * Lists the articles of one news column, as a tab page inside ViewActivity, with pull-to-refresh
 * and load-more. newInstance stores the column code and name as arguments, and onCreate reads them
 * back. Each time the view is created, page 1 is loaded. A pull-down restarts from page 1, and a
 * pull-up increments pageIndex before starting a GetDataThread. The thread posts one message to
 * GetDataHandler, which either passes the JSON to onInitData or stops the spinner and undoes the
 * increment. onInitData appends rows to list and then rebuilds or refreshes the adapter.
 */
package kt.SmartCityPlat.NS.News;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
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
    /**
     * Wraps list directly, so later pages show up after notifyDataSetChanged.
     */
    ListItemAdapter1 adapter;
    /**
     * Replaced, not cleared, on each reload, so the old adapter shows the old rows until page 1
     * arrives.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * The root view inflated in onCreateView; its context is used for the adapter and for the
     * detail intent.
     */
    View view;
    /**
     * Holds the code passed to newInstance and is sent as ColumnCode; it stays "0" when the
     * fragment has no arguments.
     */
    private String ColumnID = "0";
    private String ColumnName = "";
    /**
     * Empty for page 1; each response's NowDate is stored here and sent with the next page
     * request.
     */
    private String NowDate = "";

    /**
     * One-based. After a failed page 3 it returns to 2, so the next pull asks for 3 again.
     */
    int pageIndex = 1;
    int rowsNum = 8;

    /**
     * The values go into the arguments Bundle so that onCreate can read them, including after the
     * framework recreates the fragment.
     */
    public static ViewFragment newInstance(String ColumnID, String ColumnName) {
        ViewFragment fragment = new ViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ColumnID", ColumnID);
        bundle.putString("ColumnName", ColumnName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.ColumnID = getArguments().getString("ColumnID");
            this.ColumnName = getArguments().getString("ColumnName");
        }
    }

    static boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain listView and refreshLayout, which ViewFragment_ViewBinding
        // requires.
        view = inflater.inflate(R.layout.dangjian_list, container, false);
        ButterKnife.bind(this, view);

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
                // Incremented before the thread starts, since the thread reads pageIndex when it
                // builds the request.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        // Page 1 is loaded every time onCreateView runs, not only on the fragment's first display.
        onInitThread();
        return view;
    }

    /**
     * Clearing NowDate makes page 1 go out without a value from an earlier load.
     */
    private void onInitThread() {
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    /**
     * Uses the looper of the thread that constructs it, so onInitData and the spinner calls run
     * there, not on GetDataThread. what 1 means a non-null JSON object arrived.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) onInitData((JSONObject) msg.obj);
            else {
                // A failure on page 1 only stops the refresh spinner; a failure on a later page
                // stops load-more and undoes the increment.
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
            // An empty object means no data. Otherwise NowDate and Articeles must be present, or a
            // JSONException ends parsing.
            if (jsonObject.length() > 0) {
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray = jsonObject.getJSONArray("Articeles");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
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
                // Undoes the load-more increment, e.g. 2 becomes 1.
                if (pageIndex > 1) pageIndex--;
            }
            // Page 1, including one reached by a rollback, gets a fresh adapter over the new list;
            // so does a later page when page 1 failed and no adapter exists yet.
            if (pageIndex == 1 || adapter == null) {
                adapter = new ListItemAdapter1(view.getContext(), list);
                listView.setAdapter(adapter);
                // Both spinners are stopped, since this branch serves a pull-down and a
                // rolled-back pull-up alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        } catch (JSONException e) {
            // Rows parsed before the failing entry remain in list, and neither spinner is stopped.
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.listView)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {//item点击事件
        Adapter adapter = parent.getAdapter();
        Map<String, Object> item = (Map<String, Object>) adapter.getItem(position);
        // Uses the inflated view's context, which exists once onCreateView has run and the list is
        // showing.
        Intent intent = new Intent(this.view.getContext(), ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", item.get("url").toString());
        bundle.putString("ColumnName", this.ColumnName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    class GetDataThread extends Thread {
        /**
         * Each thread keeps only its own response here.
         */
        JSONObject jsonObject;

        private int what = 1;

        public GetDataThread() {
        }

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Names and values are paired by position and must stay in the same order;
                // pageIndex and NowDate are read here at request time.
                jsonObject = new HandlerServiceConnection(
                        HandlerServiceParam.GetArticeleParam(),
                        new String[]{
                                "OrgID",
                                "ColumnCode",
                                "PageIndex",
                                "PageSize",
                                "NowDate",
                                "OrgLevel"
                        },
                        new String[]{
                                Application.ParentOrgID,
                                ColumnID,
                                String.valueOf(pageIndex),
                                String.valueOf(rowsNum),
                                NowDate,
                                Application.ParentOrgLevel
                        }).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                // Any exception counts as failure and leaves msg.obj null.
                what = 0;
            } finally {
                // Posting from finally means every request ends with a message, so the spinner can
                // always be stopped.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
