/*
 * Searches a shop list by name and pages through the results. A search or a pull-to-refresh resets
 * the list, the page and NowDate, then starts a GetDataThread; a pull-up increments pageIndex
 * before starting one. The thread posts the service response to GetDataHandler. On success the
 * handler passes it to onInitData, which appends rows and updates the adapter; on failure it ends
 * the spinner and steps pageIndex back. Tapping a row opens ContentActivity with that shop's ID.
 * onCreate starts no request, so the list stays empty until a search or refresh.
 */
package kt.SmartCityPlat.Other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import kt.SmartCityPlat.R;
import kt.SmartCityPlat.Shop.ContentActivity;
import kt.SmartCityPlat.Shop.ListItemAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZBSelectListActivity extends ParentActivity {
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.txtQuery)
    TextView txtQuery;
    ExpandView mExpandView;
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    ListItemAdapter adapter;
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Taken from each response and sent with the next page request. It is reset to empty whenever
     * paging starts over.
     */
    String NowDate = "";
    /**
     * Read from Application once, when the activity is created, so later changes there are not
     * seen.
     */
    String OrgID = Application.OrgID;
    String OrgLevel = Application.OrgLevel;
    String ShopType = "";
    String ShopName = "";
    String Order = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbselectshop_list);
        ButterKnife.bind(this);
        mExpandView = findViewById(R.id.expandView);
        initBack("搜索");
        // Assigns the same view that ButterKnife already bound.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reuses the last searched ShopName, which is empty before any search.
                onInitThread();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                new GetDataThread().start();
            }
        });
    }

    @OnClick(R.id.txtSelect)
    void onSelectClick() {
        ShopName = txtQuery.getText().toString();
        // Only spaces are stripped, so "  " counts as empty and shows the prompt without sending a
        // request.
        if (ShopName.replace(" ", "").length() == 0) {
            SweetAlertDialog dialog = new SweetAlertDialog(ZBSelectListActivity.this);
            dialog.setTitleText("请输入需要查询的内容");
            dialog.show();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        onInitThread();
    }

    private void onInitThread() {
        // A new list is created rather than the old one cleared. Because pageIndex is 1,
        // onInitData then builds a fresh adapter on it.
        list = new ArrayList<Map<String, Object>>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    //商家列表回调
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // When page 1 fails, only the refresh spinner is stopped. On a later page the
                // load-more spinner is stopped and pageIndex is stepped back: a failed page 3
                // leaves pageIndex at 2, so the next pull-up asks for page 3 again.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();//结束下拉刷新
                } else {
                    refreshLayout.finishLoadMore();//结束上滑刷新
                    pageIndex--;
                }
            }
            super.handleMessage(msg);
        }
    };
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        public GetDataThread() {
        }

        @Override
        public void run() {
            Message msg = new Message();
            try {
                String param = HandlerServiceParam.GetShopManageListParam();
                String[] Key = new String[]{"OrgID", "OrgLevel", "Order", "ShopType", "ShopName", "PageIndex", "PageSize", "NowDate"};
                String[] Value = new String[]{OrgID, OrgLevel, Order, ShopType, ShopName, String.valueOf(pageIndex), String.valueOf(pageSize), NowDate};
                HandlerServiceConnection serviceConnection = new HandlerServiceConnection(param, Key, Value);
                jsonObject = serviceConnection.ConnectionJSONObject();
                what = 1;
                // A null response counts as failure; msg.obj is still set, but the handler does
                // not read it.
                if (jsonObject == null) {
                    what = 0;
                }
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    //加载商家列表数据
    void onInitData(JSONObject json) {
        try {
            // An empty JSON object adds nothing and steps pageIndex back unless it is already 1,
            // so the next pull-up asks for the same page.
            if (json.length() > 0) {
                NowDate = json.getString("NowDate");
                JSONArray jsonArray = json.getJSONArray("ShopManageList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);
                    Map<String, Object> m1 = new HashMap<String, Object>();
                    m1.put("_ID", j.getString("ID"));
                    m1.put("_ShopName", j.getString("ShopName"));
                    m1.put("_MainPicCode", j.getString("MainPicCode"));
                    // Display strings are formed here: AvgCost 50 becomes "50/人", Views 8 becomes
                    // "人气8", and the comment count is left blank.
                    m1.put("_AvgCost", j.getString("AvgCost") + "/人");
                    m1.put("_ActivitiyContext", j.getString("ActivitiyContext"));
                    m1.put("_Views", "人气" + j.getString("Views"));
                    m1.put("_Address", j.getString("Address"));
                    m1.put("_CommentQuantity", "");
                    m1.put("_Score", j.getString("Score"));
                    list.add(m1);
                }
            } else {
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            // Page 1, or having no adapter yet, creates a new adapter on list and sets it on the
            // view. Later pages only notify the existing adapter, which holds the same list the
            // rows were appended to.
            if (pageIndex == 1 || adapter == null) {
                adapter = new ListItemAdapter(this, list);
                listView1.setAdapter(adapter);
                refreshLayout.finishRefresh();//结束下拉刷新
                refreshLayout.finishLoadMore();//结束上滑刷新
            } else {
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();//结束上滑刷新
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击某一商家项
    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        // The item is one of the maps built in onInitData, each of which has an _ID entry.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //清空列表数据
    private void Clearlist() {
        // Removes every item from list in place, then notifies the adapter and re-attaches it.
        // With an empty list it does nothing.
        int oldsize = list.size();
        if (oldsize > 0) {
            System.out.println(oldsize);
            list.removeAll(list);
            adapter.notifyDataSetChanged();
            listView1.setAdapter(adapter);
        }
    }
}
