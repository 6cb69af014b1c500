/*
 * Shows the signed-in user's job postings in a pull-to-refresh list and lets the user tick some of
 * them and close their display. Each load runs on a GetDataThread that calls the remote service
 * and hands the JSON back through GetDataHandler on the UI thread. There onInitData appends rows
 * to list and either binds a new MyListItemAdapter for page 1 or refreshes the current one.
 * pageIndex, NowDate and list are shared between the UI thread and the loader thread, and
 * onInitThread resets them before a first-page load. Selection mode is switched by btnClose,
 * btnCancel and the handler, and is read back through llArea's visibility.
 */
package kt.SmartCityPlat.Job;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyListActivity extends ParentActivity {

    /**
     * Rows shown by the adapter, one map per job with keys prefixed by an underscore; a page 1
     * load starts from a new list, while later pages append to the same one so the current adapter
     * sees the growth.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    //下拉刷新控件
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.imgNone)
    ImageView imgNone;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.llArea)
    RelativeLayout llArea;

    //适配器
    MyListItemAdapter adapter;

    /**
     * One-based page requested from the service; raised before each load-more and stepped back
     * when that page fails or comes back empty.
     */
    int pageIndex = 1;//页数
    int pageSize = 10;//条数
    /**
     * Value returned by the service with each non-empty page and sent back with the next request;
     * cleared to an empty string whenever loading restarts at page 1.
     */
    String NowDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.myjob_list);
        ButterKnife.bind(this);

        initBack("我的求职招聘");

        //初始化下拉刷新控件
        refreshLayout = findViewById(R.id.refreshLayout);

        //初始化下拉事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onInitThread(1);
            }
        });

        //初始化上拉事件
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps list and NowDate, so the next page is appended; e.g. after page
                // 1, pageIndex becomes 2 and the thread asks for PageIndex 2.
                pageIndex++;
                new GetDataThread(1).start();
            }
        });

        onInitThread(1);
    }

    /**
     * 初始化数据
     */
    private void onInitThread(int which) {
        // Resetting here, before the thread starts, means the request goes out with PageIndex 1
        // and an empty NowDate, and onInitData later binds a fresh adapter over the new list.
        list = new ArrayList<Map<String, Object>>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread(which).start();
    }

    void onInitData(JSONObject obj) {
        // The page asked for: an empty later page steps pageIndex back but keeps the adapter.
        int page = pageIndex;
        try {
            if (obj.length() > 0) {
                NowDate = obj.getString("NowDate");
                JSONArray arr = obj.getJSONArray("GetMyJobList");
                for (int i = 0; i < arr.length(); i++) {
                    // Each listed key must be present, since getString throws JSONException
                    // otherwise and the catch below then skips the adapter and refresh-layout
                    // updates.
                    JSONObject item = arr.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", item.getString("ID"));
                    map.put("_Title", item.getString("Title"));
                    map.put("_SalaryName", item.getString("SalaryName"));
                    map.put("_PositionName", item.getString("PositionName"));
                    map.put("_TradeTypeName", item.getString("TradeTypeName"));
                    map.put("_FringeBenefitsName", item.getString("FringeBenefitsName"));
                    map.put("_IsExamine", item.getString("IsExamine"));
                    map.put("_State", item.getString("State"));
                    map.put("_cb", "");
                    // While the selection bar is visible, new rows get a checkbox flag at once:
                    // "2" for State "2", which keeps the checkbox invisible, and "1" otherwise;
                    // outside selection mode the flag stays empty and the checkbox is hidden.
                    if (llArea.getVisibility() == View.VISIBLE)
                        if (item.getString("State").equals("2")) {
                            map.put("_cb", "2");
                        } else {
                            map.put("_cb", "1");
                        }
                    list.add(map);
                }
            } else {
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            // A first page needs a new adapter because onInitThread replaced list; later pages
            // only append, so notifyDataSetChanged is enough and also pads the adapter's checkList
            // to the new size.
            if (page == 1) {
                adapter = new MyListItemAdapter(this, list);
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

    /**
     * Created with the main Looper while the activity is built, so handleMessage runs on the UI
     * thread and may touch views; msg.what is 1 for a usable JSON result and 0 otherwise, and
     * msg.arg1 is the load kind.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After a close request (kind 2), selection mode ends whether or not the request
            // succeeded, because arg1 is set before any call that can fail.
            if (msg.arg1 == 2) {
                btnClose.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);
            }
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // A failed first page shows the empty image in place of the list; a failed later
                // page finishes the load-more spinner and undoes the pageIndex increment, e.g. 3
                // goes back to 2.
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


    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(MyListActivity.this, ContentActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the row's service ID under the key "ID".
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnClose)
    public void btnClose_OnClick() {
        // Enters selection mode: rows with State "2" get flag "2" (box invisible) and all others
        // get flag "1" (box shown); rebuilding the adapter also starts a blank checkList, so
        // earlier ticks are dropped.
        for (Map<String, Object> map : list) {
            if (map.get("_State").toString().equals("2")) {
                map.put("_cb", "2");
            } else {
                map.put("_cb", "1");
            }
        }
        btnClose.setVisibility(View.GONE);
        llArea.setVisibility(View.VISIBLE);
        Adapter();
    }

    /**
     * On confirm, onInitThread(2) resets paging and starts a thread that first sends the ticked
     * IDs and then reloads page 1.
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmit_OnClick() {
        new SweetAlertDialog(MyListActivity.this, SweetAlertDialog.WARNING_TYPE).
                setTitleText("系统提示").
                setContentText("确认要关闭显示吗？").
                setConfirmText("确认").
                setCancelText("取消").
                showCancelButton(true).
                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        onInitThread(2);
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel_OnClick() {
        // Clearing every flag hides all checkboxes, and the rebuilt adapter discards the ticks.
        for (Map<String, Object> map : list) {
            map.put("_cb", "");
        }
        btnClose.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.GONE);
        Adapter();
    }

    /**
     * A new adapter has an empty view cache and a blank checkList, so every row is redrawn with
     * its current flag.
     */
    private void Adapter() {
        adapter = new MyListItemAdapter(this, list);
        listView1.setAdapter(adapter);
    }

    class GetDataThread extends Thread {
        private int which;
        JSONObject jsonObject;

        public GetDataThread(int which) {
            this.which = which;
        }

        @Override
        public void run() {
            Message message = new Message();
            try {
                message.what = 1;
                // arg1 carries the load kind even when the request fails, so the handler can still
                // leave selection mode.
                message.arg1 = which;
                if (which == 2) {
                    // Kind 2 first reports the ticked IDs from the current adapter, joined by
                    // getCheckIDs; its reply is not read, and only an exception from it stops the
                    // list fetch.
                    new HandlerServiceConnection(
                            HandlerServiceParam.StateManageModelParam(),
                            new String[]{"Type", "BusinessID",},
                            new String[]{"1", adapter.getCheckIDs(),}).ConnectionJSONObject();
                }
                jsonObject = new HandlerServiceConnection(
                        HandlerServiceParam.GetMyJobListParam(),
                        new String[]{"UserID", "PageIndex", "PageSize", "NowDate",},
                        new String[]{Application.userModel.getID(), String.valueOf(pageIndex), String.valueOf(pageSize), NowDate,}).ConnectionJSONObject();
                // A null reply is treated like a failure and gives what 0.
                message.what = jsonObject == null ? 0 : 1;
                message.obj = jsonObject;
            } catch (Exception e) {
                message.what = 0;
            } finally {
                GetDataHandler.sendMessage(message);
            }
        }
    }
}
