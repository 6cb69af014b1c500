/*
 * Shows the signed-in user's own secondary-market posts in a paged, pull-to-refresh list, and lets
 * the user pick posts and close them in bulk. Each load runs GetDataThread, which calls the remote
 * service off the UI thread and posts the result to GetDataHandler. The handler passes the JSON to
 * onInitData, which appends rows to the shared list and then either builds a fresh adapter for a
 * first page or notifies the existing one. list, pageIndex and NowDate are shared by all these
 * steps: onInitThread resets them before a fresh load, while load-more only increments pageIndex.
 * btnClose and btnCancel switch selection mode on and off by rewriting each row's "_cb" flag and
 * rebuilding the adapter.
 */
package kt.SmartCityPlat.SecondaryMarket;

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

    /**
     * Replaced on every first-page load and every mode switch; its checkList is what a bulk close
     * submits.
     */
    MyListItemAdapter adapter;
    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * One-based page sent with each request; stepped back when a later page fails, so the next
     * load-more asks for the same page again.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Empty for a fresh load, then overwritten from each response and sent back with the next page
     * request.
     */
    String NowDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondarymarket_my_list);

        ButterKnife.bind(this);

        initBack("二手市场");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onInitThread(1);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // list is not reset here, so the rows of the next page are appended after the ones
                // already shown.
                pageIndex++;
                new GetDataThread(1).start();
            }
        });

        onInitThread(1);
    }

    /**
     * which is 1 for a plain reload or 2 for close-then-reload; it travels to the handler in
     * msg.arg1.
     */
    private void onInitThread(int which) {
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread(which).start();
    }

    class GetDataThread extends Thread {
        private int which;
        JSONObject jsonObject;

        public GetDataThread(int which) {
            this.which = which;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = which;
            try {

                // The close runs before the list query so the reloaded first page shows the closed
                // posts. adapter is still the one holding the checks, because it is replaced only
                // when the new first page arrives. Its result is not inspected; an exception skips
                // the reload and is reported as what = 0.
                if (which == 2) { //2选择项批量关闭
                    new HandlerServiceConnection(HandlerServiceParam.StateManageModelParam(),
                        new String[]{"Type", "BusinessID"},
                        new String[]{"2", adapter.getCheckIDs()}).ConnectionJSONObject();
                }


                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetMySecondaryMarketListParam(),
                        new String[]{"UserID", "PageIndex", "PageSize", "NowDate"},
                        new String[]{Application.userModel.getID(), String.valueOf(pageIndex), String.valueOf(pageSize), NowDate}).ConnectionJSONObject();
                // A null response is treated the same as an exception.
                msg.what = jsonObject == null ? 0 : 1;

                msg.obj = jsonObject;

            } catch (Exception ex) {
                msg.what = 0;
            } finally {
                // Sending from finally means the handler always runs, so the refresh or load-more
                // spinner is finished even after an exception.
                GetDataHandler.sendMessage(msg);
            }

        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // llArea is hidden before onInitData runs, so the reloaded rows get "_cb" "" and show
            // no checkbox after a bulk close.
            if (msg.arg1 == 2) {
                btnClose.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);
            }
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);

            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // Example: a failed first page shows the empty image in place of the list; a
                // failed page 3 finishes load-more and drops pageIndex back to 2.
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
     * Turns each row of "GetMySecondaryMarketList" into a map of "_"-prefixed string fields plus a
     * "_cb" checkbox flag, and appends it to list.
     */
    void onInitData(JSONObject json) {
        // The page asked for: an empty later page steps pageIndex back but keeps the adapter.
        int page = pageIndex;
        try {
            if (json.length() > 0) {
                NowDate = json.getString("NowDate");
                JSONArray jsonArray = json.getJSONArray("GetMySecondaryMarketList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject row = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("_ID", row.getString("ID"));
                    map.put("_Title", row.getString("Title"));
                    map.put("_HeadImgUrl", row.getString("HeadImgUrl"));
                    map.put("_UserName", row.getString("UserName"));
                    map.put("_Price", row.getString("Price"));
                    map.put("_IGUPic1", row.getString("IGUPic1"));
                    map.put("_IGUPic2", row.getString("IGUPic2"));
                    map.put("_IGUPic3", row.getString("IGUPic3"));
                    map.put("_Address", row.getString("Address"));
                    map.put("_IsExamine", row.getString("IsExamine"));
                    map.put("_State", row.getString("State"));
                    map.put("_cb", "");
                    // Only in selection mode do new rows get a checkbox flag, so rows added by
                    // load-more while selecting match the rows already shown.
                    if (llArea.getVisibility() == View.VISIBLE) {
                        if (row.getString("State").equals("2")) { //下架状态禁用选择框
                            map.put("_cb", "2");
                        } else { //已发布启用
                            map.put("_cb", "1");
                        }
                    }
                    list.add(map);
                }
            } else {
                if (pageIndex > 1)
                    pageIndex--;
            }

            // A first page needs a new adapter so its checkList matches the new list; later pages
            // reuse the adapter, whose notifyDataSetChanged pads checkList for the added rows.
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

    //region 点击明细

    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        // The adapter item is the row map; only its "_ID" is passed to the detail screen.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

        //进入明细
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    //endregion

    //region 关闭选择处理

    @OnClick(R.id.btnClose)
    public void btnClose_OnClick() {
        // Rows in state "2" get "_cb" "2", so the checkbox is hidden but keeps its space; all
        // other rows get "1" and a visible checkbox.
        for (Map<String, Object> map : list)
            if (map.get("_State").toString().equals("2"))//下架状态禁用选择框
                map.put("_cb", "2");
            else {//已发布启用
                map.put("_cb", "1");
            }
        btnClose.setVisibility(View.GONE);
        llArea.setVisibility(View.VISIBLE);
        Adapter();
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmit_OnClick() {
        SweetAlertDialog alterDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("系统提示").setContentText("确认要关闭显示吗？").setConfirmText("确认").setCancelText("取消").showCancelButton(true);
        alterDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Resets list and pageIndex, then starts the close-then-reload thread; the dialog
                // is dismissed at once without waiting for the result.
                onInitThread(2);
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel_OnClick() {
        // An empty "_cb" hides every checkbox; rebuilding the adapter also discards any checks
        // already made.
        for (Map<String, Object> map : list)
            map.put("_cb", "");
        btnClose.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.GONE);
        Adapter();
    }

    private void Adapter() {
        // A new adapter starts with an all-empty checkList, so entering or leaving selection mode
        // clears every selection.
        adapter = new MyListItemAdapter(this, list);
        listView1.setAdapter(adapter);
    }

    //endregion

}
