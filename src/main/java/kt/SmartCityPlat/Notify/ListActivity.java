/*
 * Shows the notification list. onCreate binds views and starts GetDataThread, which requests the
 * notify list off the main thread and posts the result to GetDataHandler. The handler, created
 * with the activity on the main thread, passes a successful JSON reply to onInitData, which turns
 * each article into a map with the keys ListItemAdapter1 reads and attaches that adapter to the
 * list. Tapping a row opens ContentActivity with that row's url.
 */
package kt.SmartCityPlat.Notify;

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
 * 通知列表
 *
 */
public class ListActivity extends ParentActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.imgNone)
    ImageView imgNone;
    ListItemAdapter1 adapter;
    /**
     * Rows built by onInitData and handed to the adapter by reference, so the adapter reads this
     * same list.
     */
    List<Map<String, Object>> list=new ArrayList<>();
    private String ColumnName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_list);
        initBack("通知");

        // Binding has to follow setContentView, since the views are looked up in the content that
        // call installs.
        ButterKnife.bind(this);
        new GetDataThread().start();
    }

    //初始化列表数据
    void onInitData(JSONObject josn){
        try {
            // An empty reply or an empty Articeles array leaves listView and imgNone as the layout
            // shows them. A missing key makes getJSONArray or getString throw JSONException,
            // caught below; rows added before the throw stay in list, but no adapter is set.
            if(josn.length()>0){
                if(josn.getJSONArray("Articeles").length()>0){
                    JSONArray arr=josn.getJSONArray("Articeles");
                    for(int i=0;i<arr.length();i++){
                        JSONObject item=arr.getJSONObject(i);
                        Map<String,Object> map=new HashMap<>();
                        map.put("id",item.getString("ID"));
                        map.put("title",item.getString("Title"));
                        map.put("date",item.getString("ReleaseDate"));
                        map.put("read",item.getString("ClickNum"));
                        map.put("img1",item.getString("HomePicUrl"));
                        map.put("img2",item.getString("HomePicUrl2"));
                        map.put("img3",item.getString("HomePicUrl3"));
                        map.put("url",item.getString("DetailPageUrl"));
                        // HomePicSize becomes "num", so a value of "3" gives the three-image row
                        // in the adapter.
                        map.put("num",item.getString("HomePicSize"));
                        list.add(map);
                    }

                    adapter=new ListItemAdapter1(this,list);
                    listView.setAdapter(adapter);
                    listView.setVisibility(View.VISIBLE);
                    imgNone.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //回调函数，获取数据
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what is 1 only when the request returned a JSON object; 0 covers a null reply or an
            // exception, and this handler does nothing for it.
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
        }
    };


    //线程访问网络，获取数据
    class GetDataThread extends Thread {

        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {

            Message msg = new Message();
            try {
                // Sends AppID and, when logged in, the user's ID; a logged-out user sends an empty
                // UserID.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetNotifyListParam(),
                        new String[]{"AppID","UserID"}, //参数名
                        new String[]{Application.AppID,Application.IsLogin()? Application.userModel.getID() :""}) //参数值
                        .ConnectionJSONObject();
                //判断返回状态
                if (jsonObject == null) {
                    what = 0;
                }
            } catch (Exception ex) {
                what = 0; //异常
            } finally {
                // The finally block sends a message on success and failure alike, with obj null
                // when the request threw or returned null.
                msg.what = what;
                msg.obj = jsonObject;
                ListActivity.this.GetDataHandler.sendMessage(msg);
            }
        }
    }


    @OnItemClick(R.id.listView)
    public void ListView_OnItemClick(AdapterView<?> parent,int position) {
        // The adapter's item is the map built in onInitData; its "url" entry must be non-null, or
        // toString throws.
        Map data = (Map) parent.getAdapter().getItem(position);
        Intent intent=new Intent(this, ContentActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("url",data.get("url").toString());
        bundle.putString("ColumnName","通知");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
