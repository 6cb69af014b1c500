/*
 * Shows a shop's activity posts as a paged, pull-to-refresh list and lets the user mark posts and
 * take them down in one request. Each load runs GetDataThread off the UI thread, which posts one
 * Message to GetDataHandler; that handler either parses the page in onInitData or, on failure,
 * stops the spinner and rolls pageIndex back. The fields list, pageIndex and NowDate are shared
 * state: onInitThread resets all three for page 1, while load-more keeps them so new rows are
 * appended. The list is shared by reference with ListItemAdapter, whose per-row "_cb" value
 * decides checkbox visibility in selection mode.
 */
package kt.SmartCityPlat.ShopActivity;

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

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.ImageDetail;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity {

    @BindView(R.id.MyShopActivityList)
    ListView MyShopActivityList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.btnShopActivityNew)
    ImageView btnShopActivityNew;
    @BindView(R.id.imgNone)
    ImageView imgNone;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.llArea)
    RelativeLayout llArea;

    ListItemAdapter adapter;
    /**
     * Rows as maps keyed "_ID", "_ShopName", "img1" to "img6", "_cb" and so on; the adapter built
     * for page 1 holds this same list object, so rows appended here appear after
     * notifyDataSetChanged.
     */
    List<Map<String,Object>> list = new ArrayList<Map<String,Object> >();

    /**
     * pageIndex starts at 1 and is raised before each load-more request; a failed or empty later
     * page lowers it again, so the next load-more asks for the same page.
     */
    int pageIndex = 1,
            pageSize = 10;
    /**
     * Empty for a first-page request; after each successful parse it holds the response's NowDate,
     * which is sent back with the next page request.
     */
    String NowDate = "";

    String ShopID ="",
            ShopName="",
            ShopStatus="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.myshopactivity_list);
        ButterKnife.bind(this);
        this.initBack("店铺动态");

        Bundle bundle = getIntent().getExtras();
        // Requires the extras ShopID, ShopName and ShopStatus; ShopStatus must be non-null because
        // equals is called on it, and the value "2" hides the button for creating a new post.
        ShopID = bundle.getString("ShopID");
        ShopName = bundle.getString("ShopName");
        ShopStatus = bundle.getString("ShopStatus");

        if (ShopStatus.equals("2")){
            btnShopActivityNew.setVisibility(View.GONE);
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onInitThread(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The list and NowDate are kept, so the fetched page is appended; pageIndex goes
                // up first so the request asks for the next page, e.g. 1 becomes 2.
                pageIndex +=1;
                new GetDataThread(1).start();//开始加载更多
            }
        });

        this.onInitThread(1);

    }

    /**
     * ConnectionType 1 only reloads; 2 first sends the take-down request for the checked IDs. The
     * reset happens before the thread starts so the response is handled as page 1, while the
     * adapter still holds the old list and its checkList, so getCheckIDs still returns the marks
     * made before the reset.
     */
    private void onInitThread(int ConnectionType){
        list = new ArrayList<Map<String,Object> >();
        pageIndex = 1;
        NowDate = "";
        new GetDataThread(ConnectionType).start();
    }



    /**
     * Always hands exactly one Message to GetDataHandler: what is 1 with the JSON object as obj,
     * or 0 on a null result or any exception; arg1 repeats which so the handler knows whether a
     * take-down ran.
     */
    class GetDataThread extends Thread{
        JSONObject jsonObject;
        private int which;
        public GetDataThread(int which) {	this.which=which; }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = which;

            try {
                //下架
                if (which == 2){
                    // The take-down result is not read; if this call throws, the list request
                    // below is skipped and a failure message is sent.
                    new HandlerServiceConnection(	HandlerServiceParam.StateManageModelParam(),
                            new String[]{"Type","BusinessID"},
                            new String[]{"5",adapter.getCheckIDs()}
                    ).ConnectionJSONObject();
                }

                // Values match the keys by position: ShopID, the 1-based page, page size 10 and
                // the NowDate taken from the last response.
                jsonObject = new HandlerServiceConnection(	HandlerServiceParam.GetShopActivityListParam(),
                        new String[]{"ShopID","PageIndex","PageSize","NowDate"},
                        new String[]{ShopID, String.valueOf(pageIndex), String.valueOf(pageSize), NowDate}
                ).ConnectionJSONObject();

                msg.what= jsonObject==null?0:1;
                msg.obj = jsonObject;
            }
            catch (Exception e)	{ msg.what= 0; }
            finally { GetDataHandler.sendMessage(msg); }

        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper and may
     * touch views.
     */
    Handler GetDataHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {

            //操作时，隐藏全部选择框
            if (msg.arg1 == 2){
                // After a take-down, whether it succeeded or not, selection mode is closed: the
                // selection toggle returns and the action area is hidden.
                btnClose.setVisibility(View.VISIBLE);//开启
                llArea.setVisibility(View.GONE);//选择框
            }
            imgNone.setVisibility(View.GONE);//无数据提示图
            ((View) refreshLayout).setVisibility(View.VISIBLE);

            switch (msg.what) {
                case	1:
                {
                    onInitData((JSONObject)msg.obj);
                    break;
                }
                case 0:
                    // A failed first page has no rows to keep, so the list is replaced by the
                    // empty image; a failed later page only stops the load-more spinner and lowers
                    // pageIndex, e.g. from 3 to 2.
                    if(pageIndex==1) {
                        refreshLayout.finishRefresh();
                        imgNone.setVisibility(View.VISIBLE);//显示无数据提示图
                        ((View) refreshLayout).setVisibility(View.GONE);
                    } else {
                        refreshLayout.finishLoadMore();
                        pageIndex-=1;
                    }
                    break;
                default:	break;
            }
            super.handleMessage(msg);
        }
    };

    void onInitData(JSONObject jsonObject){
        try {
            // length() counts keys, so an empty object is handled like an empty later page.
            if (jsonObject.length() > 0)
            {
                NowDate = jsonObject.getString("NowDate");

                JSONArray jsonArray = jsonObject.getJSONArray("ShopActivityList");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject itemObject = jsonArray.getJSONObject(i);

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID" ,itemObject.getString("ID"));
                    map.put("_ShopID" ,itemObject.getString("ShopID"));
                    map.put("_ShopName" ,itemObject.getString("ShopName"));

                    map.put("_ActivityContent" ,itemObject.getString("ActivityContent"));

                    map.put("_AuditStatus" ,itemObject.getString("AuditStatus"));
                    map.put("_ActivityStatus" ,itemObject.getString("ActivityStatus"));

                    // Every image key is set to empty first, so getView and the item click can
                    // call toString on img1 to img6 without meeting a null.
                    map.put("img1" ,"");
                    map.put("img2" ,"");
                    map.put("img3" ,"");
                    map.put("img4" ,"");
                    map.put("img5" ,"");
                    map.put("img6" ,"");

                    JSONArray PicCodeList = itemObject.getJSONArray("PicCodeList");
                    // Pictures fill the keys in order: with two entries, k=0 gives img1 and k=1
                    // gives img2, and img3 to img6 stay empty.
                    for (int k = 0; k <PicCodeList.length(); k++){
                        int kn =1+k;
                        map.put("img"+kn ,PicCodeList.getJSONObject(k).getString("ImgUrl"));
                    }

                    String LikedNumber = itemObject.getString("LikedNumber");
                    map.put("_Flag" ,"0");
                    // Any count whose text contains null is shown as 0, since org.json's getString
                    // renders a JSON null as the text null.
                    if (LikedNumber.contains("null"))LikedNumber="0";
                    map.put("_LikedNumber" ,"点赞数"+LikedNumber);

                    String CommentQuantity = itemObject.getString("CommentQuantity");
                    if (CommentQuantity.contains("null"))CommentQuantity="0";
                    map.put("_CommentQuantity" ,"评论数量"+CommentQuantity+"条");


                    //选择框初始化
                    map.put("_cb" ,"");
                    // Rows loaded while the action area is visible get checkbox marks at once,
                    // matching what btnClose_OnClick gives the rows already loaded.
                    if (llArea.getVisibility() == View.VISIBLE){
                        //已下架，不可选
                        if (itemObject.getString("ActivityStatus").equals("2"))
                        {
                            map.put("_cb" ,"2");
                        }
                        //可选
                        else{
                            map.put("_cb" ,"1");
                        }
                    }
                    list.add(map);

                }
            }
            else {
                // Only later pages are lowered, so an empty first page leaves pageIndex at 1,
                // never 0.
                if (pageIndex>1)pageIndex-=1;
            }

            // Page 1 gets a new adapter over the fresh list, which also starts with empty check
            // marks; later pages reuse the adapter, whose notifyDataSetChanged pads its checkList
            // for the appended rows.
            if (pageIndex == 1){
                adapter = new ListItemAdapter(ListActivity.this, list);
                MyShopActivityList.setAdapter(adapter);

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            else{
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.btnShopActivityNew)
    public void OnShopActivityNewClick(){
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ShopID",this.ShopID);
        bundle.putString("ShopName",this.ShopName);
        intent.putExtras(bundle);
        // The request code is matched in onActivityResult, which reloads page 1 only when the
        // editor reports RESULT_OK.
        startActivityForResult(intent, 9907);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9907){
            if (resultCode == Application.RESULT_OK){
                onInitThread(1);
            }
        }
    }

    @OnItemClick(R.id.MyShopActivityList)
    public void ListView_OnItemClick(AdapterView<?> adapterView, int position){
        // Builds full image URLs from this row's non-empty img keys, in order, and opens the
        // viewer at the first; e.g. img1 "a.jpg" with the rest empty gives a one-item list.
        Map<String, Object> map = (Map<String, Object>) adapterView.getAdapter().getItem(position);

        ArrayList<String> ImageUrl = new ArrayList<String>();

        String img1 = map.get("img1").toString();
        String img2 = map.get("img2").toString();
        String img3 = map.get("img3").toString();
        String img4 = map.get("img4").toString();
        String img5 = map.get("img5").toString();
        String img6 = map.get("img6").toString();

        if (img1.length() > 0) ImageUrl.add(HandlerServiceConfig.uRLAddresString +img1);
        if (img2.length() > 0) ImageUrl.add(HandlerServiceConfig.uRLAddresString +img2);
        if (img3.length() > 0) ImageUrl.add(HandlerServiceConfig.uRLAddresString +img3);
        if (img4.length() > 0) ImageUrl.add(HandlerServiceConfig.uRLAddresString +img4);
        if (img5.length() > 0) ImageUrl.add(HandlerServiceConfig.uRLAddresString +img5);
        if (img6.length() > 0) ImageUrl.add(HandlerServiceConfig.uRLAddresString +img6);

        Intent intent = new Intent(this, ImageDetail.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageUrl", ImageUrl);
        bundle.putInt("index", 0);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    //选择
    @OnClick(R.id.btnClose)
    public void btnClose_OnClick(){

        // Enters selection mode: each loaded row gets "1" for a visible checkbox, or "2" for a
        // hidden one that keeps its space when the post is already taken down.
        for (Map<String,Object> m:list ) {
            //已下架，不可选
            if (m.get("_ActivityStatus").toString().equals("2"))
            {
                m.put("_cb","2");
            }
            //可选
            else{
                m.put("_cb","1");
            }
        }
        btnClose.setVisibility(View.GONE);//关闭
        llArea.setVisibility(View.VISIBLE);//选择框

        Adapter();
    }

    //操作
    @OnClick(R.id.btnSubmit)
    public void btnSubmit_OnClick(){

        //确认操作
        new SweetAlertDialog(ListActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("系统提示")
                .setContentText("确认要关闭显示吗？")
                .setConfirmText("确认")
                .setCancelText("取消")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    // Confirming runs onInitThread(2), which takes down the checked posts and then
                    // reloads page 1.
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        //下架
                        onInitThread(2);
                        sDialog.dismiss();

                    }
                }).show();

    }

    //取消
    @OnClick(R.id.btnCancel)
    public void btnCancel_OnClick(){
        // An empty "_cb" hides every checkbox; the fresh adapter from Adapter() also drops the
        // checked IDs.
        for (Map<String,Object> m:list ) {
            m.put("_cb","");
        }
        btnClose.setVisibility(View.VISIBLE);//开启
        llArea.setVisibility(View.GONE);//选择框
        Adapter();
    }

    /**
     * Replacing the adapter instead of notifying it empties both its checkList and its
     * per-position view cache, so every row is inflated again with its new "_cb" value.
     */
    private void Adapter(){
        adapter = new ListItemAdapter(ListActivity.this, list);
        MyShopActivityList.setAdapter(adapter);

    }












}
