/*
 * Shows the signed-in user's own housing listings in a paged pull-to-refresh list and lets them
 * select entries and switch off their display. Pages are fetched on a GetDataThread, which posts a
 * Message to GetDataHandler on the main thread. The handler hands a successful JSON result to
 * onInitData, which appends rows to list and either installs a new MyListItemAdapter for page one
 * or notifies the existing one. pageIndex and NowDate are shared between the UI and the fetch
 * thread: onInitThread resets them, load-more increments pageIndex, and failed or empty pages step
 * it back. Selection mode is toggled by btnClose and btnCancel, and submit posts the checked IDs
 * before reloading from page one.
 */
package kt.SmartCityPlat.HousingSale;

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

    MyListItemAdapter adapter;
    List<Map<String, Object>> list = new ArrayList<>();

    /**
     * 1-based page counter sent as PageIndex; pageSize rows are requested per page.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Taken from each page's response and sent back with the next request; emptied whenever
     * loading restarts from page one.
     */
    String NowDate = "";
    String TradeType = "1";
    /**
     * Last title passed to ContentActivity; it is kept unchanged if an item's _TradeType is
     * neither "1" nor "2".
     */
    String Title = "房屋出租";

    /**
     * Runs on the main thread: msg.what is 1 for a non-null JSON result and 0 otherwise, and arg1
     * carries the GetDataThread type.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Type 2 follows a submit, so selection mode is left here whether or not the server
            // calls succeeded.
            if (msg.arg1 == 2) {
                //关闭显示
                btnClose.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);
            }

            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);

            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // A failed first page shows the empty-state image; a failed later page undoes the
                // increment made by onLoadMore, so the same page is requested next time.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myhousingsale_list);
        ButterKnife.bind(this);

        initBack("房屋");
        this.refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onInitThread(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before the thread starts and without resetting list or NowDate, so
                // the new page is appended; the handler or onInitData steps it back if the page
                // fails or is empty.
                pageIndex++;
                new GetDataThread(1).start();
            }
        });
        // The initial load uses type 1, the plain list fetch.
        onInitThread(1);
    }

    /**
     * 初始化
     */
    private void onInitThread(int type) {
        // A new list is created rather than cleared, so the adapter on screen keeps its old rows
        // until page one returns and a new adapter is installed.
        list = new ArrayList<>();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread(type).start();
    }

    /**
     * 绑定数据
     */
    void onInitData(JSONObject jsonObject) {
        // The page asked for: an empty later page steps pageIndex back but keeps the adapter.
        int page = pageIndex;
        try {
            JSONArray jsonArray = null;
            // An empty response object counts as an empty page. A response with keys must carry
            // NowDate and GetMyHousingSaleList, or the JSONException skips the rest of this
            // method, including finishRefresh and finishLoadMore.
            if (jsonObject.length() > 0) {
                NowDate = jsonObject.getString("NowDate");
                jsonArray = jsonObject.getJSONArray("GetMyHousingSaleList");

                JSONObject obj = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    obj = jsonArray.getJSONObject(i);

                    Map<String, Object> map = new HashMap<>();
                    map.put("_ID", obj.getString("ID"));
                    map.put("_Title", obj.getString("Title"));
                    map.put("_Rooms", obj.getString("Rooms"));
                    map.put("_Parlors", obj.getString("Parlors"));
                    map.put("_Toilets", obj.getString("Toilets"));
                    map.put("_GFA", obj.getString("GFA"));
                    map.put("_Total", obj.getString("Total"));
                    map.put("_Address", obj.getString("Address"));
                    map.put("_IGUPic1", obj.getString("IGUPic1"));
                    map.put("_IsExamine", obj.getString("IsExamine"));
                    map.put("_State", obj.getString("State"));
                    // 服务端的交易类型为名称（出租/出售），同 ContentActivity
                    map.put("_TradeType", obj.getString("TradeType").equals("出租") ? "1" : "2");
                    map.put("_cb", "");

                    // llArea being visible is the selection-mode flag, so rows loaded while
                    // selecting get the same _cb marks that btnClose_OnClick assigns.
                    if(llArea.getVisibility() == View.VISIBLE){
                        //选择模式下按状态设置勾选标记
                        if(obj.getString("State").equals("2")){
                            map.put("_cb", "2");
                        }else{
                            map.put("_cb", "1");
                        }
                    }
                    list.add(map);
                }
            } else {
                // Only a later page steps back; page one stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            // Compares with the page captured on entry, for example an empty page 2 drops
            // pageIndex to 1 while page stays 2, so it still takes the notify branch.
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
     * 列表项点击事件
     *
     * @param i           序列
     */
    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> adapterView, int i) {
        // Reads the row map from the adapter currently set, which shares list with the activity.
        Map item = (Map) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", item.get("_ID").toString());

        switch (item.get("_TradeType").toString()) {
            case "1":
                Title = "房屋出租";
                break;
            case "2":
                Title = "房屋出售";
                break;
        }
        bundle.putString("Title", Title);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btnClose)
    public void btnClose_OnClick() {
        // Marks every loaded row by state before entering selection mode: State "2" gets _cb "2",
        // and any other state gets "1".
        for (Map map : list){
            if(map.get("_State").toString().equals("2")){
                map.put("_cb", "2");
            }else{
                map.put("_cb", "1");
            }
        }

        btnClose.setVisibility(View.GONE);
        llArea.setVisibility(View.VISIBLE);
        // Rebinds through a new adapter over the same list so the rows redraw with the changed _cb
        // values.
        Adapter();
    }

    @OnClick(R.id.btnSubmit)
    public void btnSubmit_OnClick() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("系统提示")
                .setContentText("确认要关闭显示吗？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Type 2 makes the thread send the state change before reloading page one;
                        // onInitThread has already replaced list, but the adapter field still
                        // refers to the rows on screen when getCheckIDs is called.
                        onInitThread(2);
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel_OnClick() {
        for (Map map : list){
            // Clearing _cb on every row returns them to the form onInitData gives rows when llArea
            // is hidden.
            map.put("_cb", "");
        }
        btnClose.setVisibility(View.VISIBLE);
        llArea.setVisibility(View.GONE);
        Adapter();
    }

    /**
     * 界面重新初始化
     */
    private void Adapter() {
        adapter = new MyListItemAdapter(this, list);
        listView1.setAdapter(adapter);
    }

    class GetDataThread extends Thread {

        /**
         * 1 for a plain page fetch, 2 for a state change followed by a page fetch; copied into
         * arg1 so the handler can tell them apart.
         */
        private int which = 0;

        public GetDataThread(int _which) {
            which = _which;
        }

        JSONObject jsonObject;

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            message.arg1 = which;

            try {
                // Posts Type "3" with the checked IDs; an exception here skips the list fetch and
                // reports what 0.
                if(which == 2){
                    //修改选中项的状态
                    new HandlerServiceConnection(
                            HandlerServiceParam.StateManageModelParam(),
                            new String[]{"Type", "BusinessID"},
                            new String[]{"3", adapter.getCheckIDs()}).ConnectionJSONObject();
                }
                // Reads pageIndex and NowDate as they stand when the thread runs, so they must be
                // set before start().
                jsonObject = new HandlerServiceConnection(
                        HandlerServiceParam.GetMyHousingSaleListParam(),
                        new String[]{"UserID", "PageIndex", "PageSize", "NowDate"},
                        new String[]{Application.userModel.getID(), String.valueOf(pageIndex), String.valueOf(pageSize), NowDate}).ConnectionJSONObject();
                message.what = jsonObject == null ? 0 : 1;
                message.obj = jsonObject;
            } catch (Exception e) {
                message.what = 0;
            } finally {
                // Sent in finally, so the handler runs for every fetch, including one that threw.
                GetDataHandler.sendMessage(message);
            }
        }
    }
}
