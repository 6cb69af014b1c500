/*
 * Shows a paged list of shops loaded from a remote service, filtered by organization, shop type
 * and sort order. A background GetDataThread sends the current filter fields, page number and
 * NowDate to the service. It posts the JSON result to GetDataHandler on the main thread, which
 * either adds rows through onInitData or steps the page counter back. Pull-to-refresh restarts at
 * page 1 and load-more asks for the next page. Each filter choice made in the ExpandView panel
 * arrives through one of the SetCurrency callbacks, which clears the list and reloads; tapping a
 * row opens ContentActivity for that shop's ID.
 */
package kt.SmartCityPlat.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import kt.SmartCityPlat.Control.ExpandView;
import kt.SmartCityPlat.Control.SortFramelayout;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity implements SortFramelayout.FragmentInteraction {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView1)
    ListView listView1;
    @BindView(R.id.imgNone)
    ImageView imgNone;

    @BindView(R.id.txtShopQuYu)
    TextView txtShopQuYu;
    @BindView(R.id.txtShopZhiWei)
    TextView txtShopZhiWei;
    @BindView(R.id.txtShopXinZi)
    TextView txtShopXinZi;
    @BindView(R.id.imgShopQuYu)
    ImageView imgShopQuYu;
    @BindView(R.id.imgZhiWeiArrow)
    ImageView imgZhiWeiArrow;
    @BindView(R.id.imgShopXinZiArrow)
    ImageView imgShopXinZiArrow;

    /**
     * Drop-down panel used by the three filter headers; it is found by id in onCreate rather than
     * bound.
     */
    ExpandView mExpandView;
    ListItemAdapter adapter;
    /**
     * Backing rows for the list; each map holds the underscore-prefixed keys written in
     * onInitData.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    /**
     * Page number sent to the service, starting at 1, with pageSize rows asked for on each page.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Empty for a page 1 request. After each non-empty response it holds that response's NowDate,
     * which later page requests send back.
     */
    String NowDate ="";
    /**
     * Filter values read by GetDataThread on its own thread. OrgID and OrgLevel start from the
     * Application values and change only through SetCurrencyOne.
     */
    String OrgID =  Application.OrgID;
    String OrgLevel = Application.OrgLevel;
    String ShopType = "";
    String Order = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_list);
        ButterKnife.bind(this);
        mExpandView = findViewById(R.id.expandView);
        initBack();
        // The area header shows the organization name only when the current organization differs
        // from the parent one and its level is not "2".
        if(!TextUtils.equals(Application.OrgID, Application.ParentOrgID) && !Application.OrgLevel.equals("2")){
            txtShopQuYu.setText(Application.OrgName);
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A fresh list is created rather than cleared, so the adapter keeps the old rows
                // until the page 1 response builds a new adapter over this list.
                list = new ArrayList<Map<String, Object>>();
                pageIndex = 1;
                NowDate ="";
                new GetDataThread().start();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before loading; the handler and onInitData step it back
                // if that page fails or comes back empty.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        onInitThread();
    }


    @OnClick(R.id.rlSelect)
    public void rlSelect_Click() {
        Intent t = new Intent(this, SearchViewActivity.class);
        startActivity(t);
    }

    /**
     * 查询数据
     */
    private void onInitThread() {
        // Resets paging so the request starts at page 1 with no NowDate. It does not clear list,
        // so the filter callbacks run Clearlist first.
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    /**
     * 查询结果
     *
     * @param jsonObject 结果集
     */
    void onInitData(JSONObject jsonObject) {
        try {
            // An empty object means no more rows, so pageIndex is stepped back, though never below
            // 1, and the next load-more asks for the same page again. For example, a load-more
            // from page 2 to 3 that returns {} leaves pageIndex at 2.
            if (jsonObject.length() > 0) {
                // getString and getJSONArray throw JSONException if NowDate or ShopManageList is
                // missing. The catch below then skips the adapter update and the refresh-finishing
                // calls.
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray = jsonObject.getJSONArray("ShopManageList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    Map<String, Object> itemMap = new HashMap<String, Object>();
                    itemMap.put("_ID", json.getString("ID"));
                    itemMap.put("_ShopName", json.getString("ShopName"));
                    itemMap.put("_MainPicCode", json.getString("MainPicCode"));
                    // A cost of 0 or less, or one that is empty or not numeric, shows as blank.
                    if(!(json.optDouble("AvgCost") > 0))
                    {
                        itemMap.put("_AvgCost", "");
                    }
                    else {
                        // For example, an AvgCost of 35 is stored as "35元/人"; the raw string is
                        // used, not the parsed number.
                        itemMap.put("_AvgCost", json.getString("AvgCost") + "元/人");
                    }
                    itemMap.put("_ActivitiyContext", json.getString("ActivitiyContext"));
                    // Views and CommentQuantity are stored with display text attached: "人气" goes
                    // before the views count and "条" goes after the comment count.
                    itemMap.put("_Views", "人气" + json.getString("Views"));
                    itemMap.put("_Address", json.getString("Address"));
                    itemMap.put("_Score", json.getString("Score"));
                    itemMap.put("_CommentQuantity", json.getString("CommentQuantity")+"条");

                    list.add(itemMap);
                }
            } else {
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            // Page 1 gets a new adapter over the current list and ends both indicators; later
            // pages only notify the existing adapter. If an empty response steps pageIndex from 2
            // back to 1, this branch runs and builds a new adapter over the same rows.
            if (pageIndex == 1) {
                adapter = new ListItemAdapter(this, list);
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
     * ListView项单击
     *
     * @param parent   父类
     * @param position 第几条数据
     */
    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        // The cast expects the adapter's getItem to return one of the maps built in onInitData.
        // Its _ID is passed to ContentActivity as the ID extra.
        @SuppressWarnings("unchecked")
        Map<String, Object> itemMap = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent t = new Intent(this, ContentActivity.class);
        Bundle b = new Bundle();
        b.putString("ID", itemMap.get("_ID").toString());
        t.putExtras(b);
        startActivity(t);
    }

    @OnClick({R.id.rlShopQuYu, R.id.rlShopXinZi, R.id.rlShopZhiWei})
    public void Screen_Click(View view) {
        // All three headers are first reset to the unselected colour and the down arrow. Only the
        // tapped one is highlighted below, and only when the panel opens.
        txtShopQuYu.setTextColor(getResources().getColor(R.color.SouSuoText));
        imgShopQuYu.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtShopZhiWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        imgZhiWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtShopXinZi.setTextColor(getResources().getColor(R.color.SouSuoText));
        imgShopXinZiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // When the panel is open, a tap on any header just closes it, whichever header opened it.
        // Otherwise the panel is filled for the tapped header, using a different number for each
        // header and that header's current value, and then opened.
        if (!mExpandView.isExpand()) {
            switch (view.getId()) {
                case R.id.rlShopQuYu:
                    mExpandView.setContentView(1, this,OrgID,"");
                    txtShopQuYu.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    imgShopQuYu.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlShopZhiWei:
                    mExpandView.setContentView(8, this,ShopType,"");
                    txtShopZhiWei.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    imgZhiWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlShopXinZi:
                    mExpandView.setContentView(9, this,Order,"");
                    txtShopXinZi.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    imgShopXinZiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
            }
            mExpandView.expand();
        } else {
            mExpandView.collapse();
        }
    }

    @Override
    public void SetCurrencyOne(String key, String content) {
        txtShopQuYu.setTextColor(getResources().getColor(R.color.SouSuoText));
        imgShopQuYu.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // An empty key resets to the parent organization. Otherwise the key is split at its first
        // '|', so "12|3" gives OrgID "12" and OrgLevel "3". A non-empty key with no '|' makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        if(key.equals("")){
            OrgID = Application.ParentOrgID;
            OrgLevel = Application.ParentOrgLevel;
        }
        else {
            OrgID = key.substring(0,key.indexOf("|"));
            OrgLevel = key.substring(key.indexOf("|")+1);
        }
        txtShopQuYu.setText(content);
        // Each filter change empties the shown list and reloads from page 1 with the new value.
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyTwo(String key, String content) {
        txtShopZhiWei.setTextColor(getResources().getColor(R.color.SouSuoText));
        imgZhiWeiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // The key is stored unchanged and sent as the ShopType parameter on the next request.
        ShopType = key;
        txtShopZhiWei.setText(content);
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyThree(String key, String content) {
        txtShopXinZi.setTextColor(getResources().getColor(R.color.SouSuoText));
        imgShopXinZiArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // The key is stored unchanged and sent as the Order parameter on the next request.
        Order = key;
        txtShopXinZi.setText(content);
        Clearlist();
        onInitThread();
    }

    private void Clearlist() {
        // Runs only when rows exist. removeAll of the list itself empties the same list object,
        // and the adapter is then notified and set on the list view again.
        int count = list.size();
        if (count > 0) {
            System.out.println(count);
            list.removeAll(list);
            adapter.notifyDataSetChanged();
            listView1.setAdapter(adapter);
        }
    }

    /**
     * Runs one request on a background thread and posts exactly one Message to GetDataHandler,
     * from the finally block, whether the request succeeds or not.
     */
    class GetDataThread extends Thread {
        JSONObject jsonObject;
        /**
         * The value 1 means a JSON object arrived; 0 means the result was null or an exception was
         * thrown. The handler branches on this value.
         */
        private int what = 1;

        public GetDataThread() {
        }

        public void run() {
            Message message = new Message();
            try {
                // Parameter names and values are matched by position, so the two arrays must stay
                // in the same order. The values are read from the activity's fields when the
                // thread runs, so they reflect the filters at that moment.
                HandlerServiceConnection hsc = new HandlerServiceConnection(
                        HandlerServiceParam.GetShopManageListParam(),
                        new String[]{
                                "OrgID",
                                "OrgLevel",
                                "Order",
                                "ShopType",
                                "PageIndex",
                                "PageSize",
                                "NowDate"
                        },
                        new String[]{
                                OrgID,
                                OrgLevel,
                                Order,
                                ShopType,
                                String.valueOf(pageIndex),
                                String.valueOf(pageSize),
                                NowDate
                        });
                jsonObject = hsc.ConnectionJSONObject();
                // A null result counts as a failure even when no exception is thrown.
                what = (jsonObject == null) ? 0 : 1;
                message.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                message.what = what;
                GetDataHandler.sendMessage(message);
            }
        }
    }

    /**
     * Made with the no-argument Handler constructor while the activity is built, so it is tied to
     * the main thread's looper and handleMessage can safely update views.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The empty-state image is hidden and the list is shown before each result is handled;
            // only a failed page 1 request brings the image back.
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                // A failed page 1 request finishes only the refresh indicator. A failed later page
                // finishes load-more and steps pageIndex back, so the next load-more retries that
                // page.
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
}
