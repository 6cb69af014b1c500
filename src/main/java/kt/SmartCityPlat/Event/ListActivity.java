/*
 * Shows a paged list of the logged-in user's events, with pull-to-refresh and load-more. Both
 * gestures adjust pageIndex and NowDate and start a GetDataThread. That thread calls the event
 * service off the main thread and posts the JSON result, or a failure, to GetDataHandler. The
 * handler appends rows to list and then either installs a new ListItemAdapter for page one or
 * notifies the existing adapter. Tapping a row opens ContentActivity with that row's ID.
 */
package kt.SmartCityPlat.Event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity  extends ParentActivity {
    ListItemAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    List<Map<String,Object>> list = new ArrayList<>();
    @BindView(R.id.listView1)
    ListView listView1 ;
    @BindView(R.id.imgNone)
    ImageView imgNone ;

    /**
     * pageIndex is 1-based and is sent as PageIndex, with pageSize sent as PageSize.
     */
    int pageIndex=1;
    int pageSize=10;
    /**
     * NowDate is empty for a first page, is then set from each response and sent with later pages,
     * and is reset to empty on refresh.
     */
    String NowDate="";
    // msg.what: 1 = data loaded, 0 = request failed
    Handler GetDataHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);
            if(msg.what==1) {
                onInitData((JSONObject)msg.obj);
            }else{
                // A failed first page leaves nothing to show, so the empty image replaces the
                // list. A failed later page keeps the loaded rows and rolls pageIndex back, for
                // example from 3 to 2, so the next load-more asks for page 3 again.
                if (pageIndex==1){
                    refreshLayout.finishRefresh();
                    imgNone.setVisibility(View.VISIBLE);
                    ((View) refreshLayout).setVisibility(View.GONE);
                }else{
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
        setContentView(R.layout.event_list);
        initBack("事件处理");
        ButterKnife.bind(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A fresh list is used instead of clearing the old one, so the current adapter
                // keeps its rows until the page-one response builds a new adapter.
                list = new ArrayList<>();
                pageIndex=1;
                NowDate="";
                new GetDataThread().start();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                new GetDataThread().start();
            }
        });

        onInitThread();
    }

    private void onInitThread(){
        pageIndex=1;
        NowDate="";
        new GetDataThread().start();
    }

    /**
     * Turns one response into row maps whose keys carry a leading underscore, which are the keys
     * ListItemAdapter and the item click read.
     */
    void onInitData(JSONObject pJSONObject){
        try {
            JSONObject item;
            // An empty response object means there are no more rows, so on a later page pageIndex
            // is stepped back and the same page can be requested again.
            if(pJSONObject.length()>0){
                NowDate = pJSONObject.getString("NowDate");
                JSONArray array= pJSONObject.getJSONArray("GetEventAllocationList");
                for(int i=0;i<array.length();i++){
                    item = array.getJSONObject(i);
                    Map<String,Object> map = new HashMap<>();
                    map.put("_ID",item.getString("ID"));
                    map.put("_Title",item.getString("Title"));
                    map.put("_ReportTime",item.getString("ReportTime"));
                    map.put("_EventState",item.getString("EventState"));
                    map.put("_EventStateName",item.getString("EventStateName"));
                    map.put("_ImgUrl1",item.getString("ImgUrl1"));
                    map.put("_ImgUrl2",item.getString("ImgUrl2"));
                    map.put("_ImgUrl3",item.getString("ImgUrl3"));
                    list.add(map);
                }
            }else{
                if(pageIndex>1){
                    pageIndex--;
                }
            }

            // On page one the adapter is rebuilt around the newly filled list. Later pages grow
            // that same list in place, so notifying the existing adapter is enough.
            if(pageIndex==1){
                adapter = new ListItemAdapter(ListActivity.this, list);
                listView1.setAdapter(adapter);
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

    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        // The adapter's items are the maps built in onInitData, and each of them holds _ID.
        Map map = (Map) parent.getAdapter().getItem(position);
        Intent intent = new Intent(ListActivity.this,ContentActivity.class);
        Bundle extra = new Bundle();
        extra.putString("ID", map.get("_ID").toString());
        intent.putExtras(extra);
        startActivity(intent);
    }

    class GetDataThread extends Thread{
        /**
         * Starts as success and becomes 0 on a null result or any exception. The finally block
         * sends the message either way, so the handler runs for every request.
         */
        private int what = 1;
        JSONObject jsonObject;
        public GetDataThread(){

        }

        @Override
        public void run() {
            Message msg = new Message();
            try {

                // Names and values are passed as parallel arrays. pageIndex and NowDate are read
                // when the thread runs, not when it is created.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetEventAllocationListParam(),
                        new String[]{"UserID", "PageIndex", "PageSize","NowDate"},
                        new String[]{Application.userModel.getID(), String.valueOf(pageIndex), String.valueOf(pageSize), NowDate}).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                msg.obj=jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
