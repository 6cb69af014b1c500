/*
 * Shows the comments posted for one shop, found by the ShopID extra of the launching intent.
 * onCreate binds the ListView, reads the ID, shows a loading dialog and starts GetDataThread. That
 * thread requests the comment list over the network and posts the JSON to GetDataHandler. On the
 * main thread, the handler turns each comment into a map for ListItemAdapter2 and closes the
 * dialog whether or not the request succeeded. Tapping a comment that has pictures opens
 * ContentPicture.
 */
package kt.SmartCityPlat.Comment;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity {

    @BindView(R.id.ShopCommentManageList)
    ListView ShopCommentManageList;

    /**
     * Rows built by Show, one map per comment, which also back the adapter.
     */
    List<Map<String, Object>> Commentlist = new ArrayList<Map<String, Object>>();
    String ShopID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_commentmanage_list);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        ButterKnife.bind(this);
        initBack("评论");
        //加载数据
        onLoad();
        //启动线程加载进度条及获取网络数据
        onInitThread();
    }

    //加载数据
    private void onLoad() {
        // getExtras returns null when the intent carries no extras, so the caller must supply
        // them; a missing ShopID key gives null here.
        ShopID = this.getIntent().getExtras().getString("ShopID");
    }

    //启动线程加载进度条及获取网络数据
    private void onInitThread() {
        LoadingDialog.Show(this, true);
        // onLoad has to run first, because the thread sends ShopID as the BusinessID parameter.
        new GetDataThread().start();//开启访问线程
    }

    //获取数据
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what is 1 only when the request returned a non-null JSON object; on 0 the list stays
            // empty, but the dialog still closes below.
            if (msg.what == 1) {
                //访问成功显示
                Show((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    //评论信息加载
    protected void Show(JSONObject obj) {

        try {
            //获取服务器返回的列表结果
            JSONArray _Commentlist = obj.getJSONArray("ShopCommentManageList");

            //循环JSON数组
            for (int i = 0; i < _Commentlist.length(); i++) {
                JSONObject _Comment = _Commentlist.getJSONObject(i);
                Map<String, Object> each = new HashMap<String, Object>();
                each.put("_ID",_Comment.getString("ID"));
                each.put("_CommentContent", _Comment.getString("CommentContent"));
                each.put("_UserName", _Comment.getString("UserName"));
                each.put("_StarLevel", _Comment.getString("StarLevel"));
                each.put("_HeadImgUrl", _Comment.getString("HeadImgUrl"));
                // All six image keys start empty so the adapter can call toString on each one and
                // test its length, whatever the picture count.
                each.put("img1", "");
                each.put("img2", "");
                each.put("img3", "");
                each.put("img4", "");
                each.put("img5", "");
                each.put("img6", "");
                //获取图片列表
                JSONArray _picCodeList = _Comment.getJSONArray("PicCodeList");
                for (int j = 0; j <_picCodeList.length(); j++) {
                    // Pictures fill the slots in order. With three entries, img1 to img3 get URLs
                    // and img4 to img6 stay empty. Entries past the sixth go under img7 and up,
                    // which the adapters don't read.
                    each.put("img"+(j+1), _picCodeList.getJSONObject(j).getString("ImgUrl"));
                }
                // Stored as an Integer; the click handler compares its string form to "0".
                each.put("_imgNum",_picCodeList.length());

                Commentlist.add(each);
            }
            ListItemAdapter2 adapter = new ListItemAdapter2(ListActivity.this, Commentlist);
            ShopCommentManageList.setAdapter(adapter);
        } catch (JSONException e) {
            // A missing key or a wrong type stops parsing here; rows added before the failure stay
            // in Commentlist, but no adapter is set.
            e.printStackTrace();
        }

    }

    //获取商户评论信息线程
    class GetDataThread extends Thread {
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {

            // The finally block always sends msg, so the handler runs and closes the dialog even
            // when the connection throws.
            Message msg = new Message();
            try {
                String[] keys = {"BusinessID", "AuditStatus", "CommentType"};
                String[] values = {ShopID,"2","1"};

                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetShopCommentManageListParam(), keys, values).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    //点击评论
    @OnItemClick(R.id.ShopCommentManageList)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {

        //取的点击时的评论信息
        Map<String, Object> info = (Map<String, Object>) parent.getAdapter().getItem(
                position);

        // A tap on a comment with no pictures does nothing; otherwise the comment's ID goes to
        // ContentPicture along with a selectIndex of "1".
        if(!info.get("_imgNum").toString().equals("0")){
        //跳转图片列表页面
        Intent intent = new Intent();
        intent.setClass(ListActivity.this, ContentPicture.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", info.get("_ID").toString());
        bundle.putString("selectIndex", "1");
        intent.putExtras(bundle);
        startActivity(intent);

        }
    }
}
