/*
 * Shows a paged, filterable list of secondary-market listings. A GetDataThread sends the current
 * filters, page number, page size and NowDate to the service, then posts the reply to
 * GetDataHandler on the main thread. The handler either passes the JSON to onInitData or handles
 * the failure. onInitData appends rows to list, which the adapter shares; it builds a new adapter
 * for page 1 and notifies the existing one for later pages. Pull-to-refresh, load-more and the
 * three filter callbacks from the expandable panel each reset or move pageIndex before starting a
 * new thread, so pageIndex, NowDate and the filter fields are the state that every request reads.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import kt.SmartCityPlat.Other.LoginActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends ParentActivity implements SortFramelayout.FragmentInteraction {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.txtQuanBu)
    TextView txtQuanBu;

    @BindView(R.id.txtType)
    TextView txtType;

    @BindView(R.id.txtXinZi)
    TextView txtXinZi;

    @BindView(R.id.QuanBuArrow)
    ImageView QuanBuArrow;

    @BindView(R.id.TypeArrow)
    ImageView TypeArrow;

    @BindView(R.id.XinZiArrow)
    ImageView XinZiArrow;

    @BindView(R.id.listView1)
    ListView listView1;

    @BindView(R.id.imgNone)
    ImageView imgNone;

    /**
     * Row maps keyed "_ID", "_Title" and so on. The adapter holds this same list object, so for
     * pages after the first, appending here and notifying the adapter is enough.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    /**
     * 1-based page number sent as PageIndex. Load-more raises it before the request, and a failed
     * or empty later page lowers it again so the next load-more asks for the same page.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Taken from each reply and sent with the following requests; it is cleared whenever paging
     * restarts at page 1.
     */
    String NowDate = "";
    /**
     * Filters sent with every request. OrgID and OrgLevel start at the app's org and switch to the
     * parent org when the first header's empty value is chosen; CommodityType and Price start
     * empty.
     */
    String OrgID = Application.OrgID;
    String OrgLevel = Application.OrgLevel;
    String CommodityType = "";
    String Price = "";

    ListItemAdapter adapter;

    ExpandView mExpandView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondarymarket_list);
        ButterKnife.bind(this);
        mExpandView = findViewById(R.id.expandView);
        initBack("二手市场");
        // The first header is relabelled with the app's org name only when the != test against
        // ParentOrgID holds and OrgLevel is not "2".
        if (Application.OrgID != Application.ParentOrgID && !Application.OrgLevel.equals("2")) {
            txtQuanBu.setText(Application.OrgName);
        }
        refreshLayout = findViewById(R.id.refreshLayout);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A fresh list is made rather than cleared, so the current adapter still shows the
                // old list until the page-1 reply builds a new adapter over this one.
                list = new ArrayList<Map<String, Object>>();
                pageIndex = 1;
                NowDate = "";
                new GetDataThread().start();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the thread starts, so the thread requests the next page; the
                // failure paths step it back.
                pageIndex++;
                new GetDataThread().start();
            }
        });
        onInitThread();
    }

    /**
     * Restarts paging at page 1 with an empty NowDate and fetches with whatever filter fields are
     * current.
     */
    private void onInitThread() {
        pageIndex = 1;
        NowDate = "";
        new GetDataThread().start();
    }

    /**
     * Created on the main thread with no looper given, so it runs there. msg.what is 1 for a
     * non-null JSON reply and 0 for a null reply or an exception.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Resets to the list being visible before deciding; only a failed first page swaps in
            // the empty image.
            imgNone.setVisibility(View.GONE);
            ((View) refreshLayout).setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            } else {
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                    imgNone.setVisibility(View.VISIBLE);
                    ((View) refreshLayout).setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes load-more's increment: a failure on page 3 leaves pageIndex at 2, so
                    // the next load-more asks for page 3 again.
                    pageIndex--;
                }
            }

            super.handleMessage(msg);
        }
    };

    /****************************** 逻辑方法 ******************************/

    /**
     * 初始化数据
     *
     * @param jsonObject
     */
    void onInitData(JSONObject jsonObject) {
        // The page asked for: an empty later page steps pageIndex back but keeps the adapter.
        int page = pageIndex;
        // A JSONException, for example from a missing key, is only printed. The rows read before
        // it stay in list, and neither refresh indicator is finished.
        try {
            if (jsonObject.length() > 0) {
                // Each row copies nine fields as strings under underscore-prefixed keys, which
                // ListItemAdapter and the item click read back.
                NowDate = jsonObject.getString("NowDate");
                JSONArray jsonArray1 = jsonObject.getJSONArray("GetSecondaryMarketList");
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID", jsonObject1.getString("ID"));
                    map.put("_Title", jsonObject1.getString("Title"));
                    map.put("_HeadImgUrl", jsonObject1.getString("HeadImgUrl"));
                    map.put("_UserName", jsonObject1.getString("UserName"));
                    map.put("_Price", jsonObject1.getString("Price"));
                    map.put("_IGUPic1", jsonObject1.getString("IGUPic1"));
                    map.put("_IGUPic2", jsonObject1.getString("IGUPic2"));
                    map.put("_IGUPic3", jsonObject1.getString("IGUPic3"));
                    map.put("_Address", jsonObject1.getString("Address"));
                    list.add(map);
                }
            } else {
                // An empty page 1 keeps pageIndex at 1 and still binds an adapter, so the list
                // simply shows no rows.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            // Page 1 gets a new adapter, which also drops the old adapter's cached row views. Both
            // indicators are finished whichever action asked for page 1.
            if (page == 1) {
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

    @OnItemClick(R.id.listView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int pos) {
        // The item is the row map from list; its "_ID" goes to ContentActivity under the key "ID".
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(pos);
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", map.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.rlQuanBu, R.id.rlType, R.id.rlXinZi})
    public void Screen_Click(View v) {
        // Every tap first resets all three headers to the unselected color and the down arrow.
        txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoText));
        Drawable img = getResources().getDrawable(R.mipmap.downarrow);
        QuanBuArrow.setImageDrawable(img);
        txtType.setTextColor(getResources().getColor(R.color.SouSuoText));
        img = getResources().getDrawable(R.mipmap.downarrow);
        TypeArrow.setImageDrawable(img);
        txtXinZi.setTextColor(getResources().getColor(R.color.SouSuoText));
        img = getResources().getDrawable(R.mipmap.downarrow);
        XinZiArrow.setImageDrawable(img);
        // When the panel is closed, it is filled for the tapped header with that header's code and
        // current filter value, and the header is highlighted with an up arrow before the panel
        // opens. When the panel is open, any header tap only closes it, leaving all three headers
        // unselected.
        if (!mExpandView.isExpand()) {
            switch (v.getId()) {
                case R.id.rlQuanBu:
                    mExpandView.setContentView(1, ListActivity.this, OrgID, "");
                    txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    img = getResources().getDrawable(R.mipmap.uparrow);
                    QuanBuArrow.setImageDrawable(img);
                    break;
                case R.id.rlType:
                    mExpandView.setContentView(11, ListActivity.this, CommodityType, "");
                    txtType.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    img = getResources().getDrawable(R.mipmap.uparrow);
                    TypeArrow.setImageDrawable(img);
                    break;
                case R.id.rlXinZi:
                    mExpandView.setContentView(10, ListActivity.this, Price, "");
                    txtXinZi.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    img = getResources().getDrawable(R.mipmap.uparrow);
                    XinZiArrow.setImageDrawable(img);
                    break;
            }
            mExpandView.expand();
        } else {
            mExpandView.collapse();
        }
    }

    @Override
    public void SetCurrencyOne(String value, String label) {
        txtQuanBu.setTextColor(getResources().getColor(R.color.SouSuoText));
        Drawable img = getResources().getDrawable(R.mipmap.downarrow);
        QuanBuArrow.setImageDrawable(img);
        if (value.equals("")) {
            OrgID = Application.ParentOrgID;
            OrgLevel = Application.ParentOrgLevel;
        } else {
            OrgID = value.substring(0, value.indexOf("|"));
            OrgLevel = value.substring(value.indexOf("|") + 1, value.length());
        }
        txtQuanBu.setText(label);
        // Clearing before the fetch empties the screen while page 1 loads; the page-1 reply then
        // builds a new adapter.
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyTwo(String value, String label) {
        txtType.setTextColor(getResources().getColor(R.color.SouSuoText));
        Drawable img = getResources().getDrawable(R.mipmap.downarrow);
        TypeArrow.setImageDrawable(img);
        // Stored as given and sent as CommodityType, starting again from page 1.
        CommodityType = value;
        txtType.setText(label);
        Clearlist();
        onInitThread();
    }

    @Override
    public void SetCurrencyThree(String value, String label) {
        txtXinZi.setTextColor(getResources().getColor(R.color.SouSuoText));
        Drawable img = getResources().getDrawable(R.mipmap.downarrow);
        XinZiArrow.setImageDrawable(img);
        // Stored as given and sent as Price, starting again from page 1.
        Price = value;
        txtXinZi.setText(label);
        Clearlist();
        onInitThread();
    }

    /**
     * Empties the shared list in place and rebinds the same adapter; it does nothing when list is
     * already empty.
     */
    private void Clearlist() {
        int size = list.size();
        if (size > 0) {
            System.out.println(size);
            list.removeAll(list);
            adapter.notifyDataSetChanged();
            listView1.setAdapter(adapter);
        }
    }

    //新发布信息
    @OnClick(R.id.btnNew)
    public void btnNew_Click(View v) {
        Intent intent = new Intent(this, LoginActivity.class);
        Bundle bundle = new Bundle();
        // The Code extra is the resource ID number of R.string.RS, not its text.
        bundle.putInt("Code", R.string.RS);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One thread is started per request. It reads the activity's filter and paging fields as run
     * builds its arrays, so values changed afterwards apply only to the next request.
     */
    class GetDataThread extends Thread {
        JSONObject jsonObject;
        private int what = 1;

        public void run() {
            Message msg = new Message();
            try {
                String Method = HandlerServiceParam.GetSecondaryMarketListParam();
                // Names and values are matched by index, so the two arrays must stay in the same
                // order.
                String[] Params = new String[]{"OrgID", "OrgLevel", "CommodityType", "Price", "PageIndex", "PageSize", "NowDate"};
                String[] ParamsValue = new String[]{OrgID, OrgLevel, CommodityType, Price, String.valueOf(pageIndex), String.valueOf(pageSize), NowDate};
                jsonObject = new HandlerServiceConnection(Method, Params, ParamsValue).ConnectionJSONObject();
                // A null reply counts as a failure, as does any exception. The finally block
                // always posts the message so the handler can stop the indicators.
                if (jsonObject == null) {
                    what = 0;
                }
                msg.obj = jsonObject;
            } catch (Exception ex) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
