/*
 * Lists scenic spots filtered by organisation, price order and A-level, and opens ContentActivity
 * for the tapped row. The three filter headers share one ExpandView. A tap resets all headers to
 * their unselected look, then either fills the panel for the tapped filter and expands it, or
 * collapses the panel if it is already open. Choices come back through the
 * SortFramelayout.FragmentInteraction methods, each of which stores the new filter value and
 * fetches again. Every fetch runs on GetDataThread with OrgID, OrgLevel, Price and ALevel.
 * GetDataHandler then rebuilds the adapter from the response or shows the empty image.
 */
package kt.SmartCityPlat.ScenicSpot;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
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

/*
 * 景点列表
 */
public class ListActivity extends ParentActivity implements SortFramelayout.FragmentInteraction {
    @BindView(R.id.txtOrg)
    TextView txtOrg;
    @BindView(R.id.txtALevel)
    TextView txtALevel;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.OrgArrow)
    ImageView OrgArrow;
    @BindView(R.id.ALevelArrow)
    ImageView ALevelArrow;
    @BindView(R.id.PriceArrow)
    ImageView PriceArrow;
    @BindView(R.id.listScenicSpotView)
    ListView listView1;
    @BindView(R.id.imgNone)
    ImageView imgNone;

    ListItemAdapter adapter;
    ExpandView mExpandView;

    /**
     * Rows for the adapter, keyed with underscore-prefixed names. Each successful fetch replaces
     * this list with a new one.
     */
    List<Map<String, Object>> tssList;
    int PageIndex = 1;
    String loadMoreDate = "";

    /**
     * Filters start from the application-wide organisation, with price and level empty. The
     * request sends the empty ones as empty strings.
     */
    String OrgID = Application.OrgID;
    String OrgLevel = Application.OrgLevel;
    String Price = "", ALevel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenicspot_list);
        ButterKnife.bind(this);
        mExpandView = findViewById(R.id.expandView);
        initBack("景点");
        // Shows the current organisation name only when it differs from the parent organisation
        // and the level is not "2".
        if (!Application.OrgID.equals(Application.ParentOrgID) && !Application.OrgLevel.equals("2"))
            txtOrg.setText(Application.OrgName);
        onInitThread();
    }

    @OnItemClick(R.id.listScenicSpotView)
    public void ListView_OnItemClick(AdapterView<?> parent, int position) {
        Map<String, Object> data = (Map<String, Object>) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ID", data.get("_ID").toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.rlOrg, R.id.rlPrice, R.id.rlALevel})
    public void Screen_Click(View view) {
        txtOrg.setTextColor(getResources().getColor(R.color.SouSuoText));
        OrgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtALevel.setTextColor(getResources().getColor(R.color.SouSuoText));
        ALevelArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        txtPrice.setTextColor(getResources().getColor(R.color.SouSuoText));
        PriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // All headers are reset above. If the panel is already open, any header tap only closes it
        // and leaves no header highlighted. Otherwise the tapped header passes its own content
        // code and current value to the panel and is highlighted.
        if (!mExpandView.isExpand()) {
            switch (view.getId()) {
                case R.id.rlOrg:
                    mExpandView.setContentView(1, this, OrgID, "");
                    txtOrg.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    OrgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlPrice:
                    mExpandView.setContentView(7, this, Price, "");
                    txtPrice.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    PriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
                case R.id.rlALevel:
                    mExpandView.setContentView(6, this, ALevel, "");
                    txtALevel.setTextColor(getResources().getColor(R.color.SouSuoSelectText));
                    ALevelArrow.setImageDrawable(getResources().getDrawable(R.mipmap.uparrow));
                    break;
            }
            mExpandView.expand();
        } else
            mExpandView.collapse();
    }

    @Override
    public void SetCurrencyOne(String ID, String Name) {
        txtOrg.setTextColor(getResources().getColor(R.color.SouSuoText));
        OrgArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        // An empty ID resets to the parent organisation. Otherwise ID holds the id and the level
        // joined by '|'; for example, "42|3" gives OrgID "42" and OrgLevel "3". An ID without '|'
        // makes indexOf return -1, and substring throws.
        if (ID.equals("")) {
            OrgID = Application.ParentOrgID;
            OrgLevel = Application.ParentOrgLevel;
        } else {
            OrgID = ID.substring(0, ID.indexOf("|"));
            OrgLevel = ID.substring(ID.indexOf("|") + 1, ID.length());
        }
        txtOrg.setText(Name);
        onInitThread();
    }

    @Override
    public void SetCurrencyThree(String ID, String Name) {
        txtPrice.setTextColor(getResources().getColor(R.color.SouSuoText));
        PriceArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        Price = ID;
        txtPrice.setText(Name);
        onInitThread();
    }

    @Override
    public void SetCurrencyTwo(String ID, String Name) {
        txtALevel.setTextColor(getResources().getColor(R.color.SouSuoText));
        ALevelArrow.setImageDrawable(getResources().getDrawable(R.mipmap.downarrow));
        ALevel = ID;
        txtALevel.setText(Name);
        onInitThread();
    }

    /**
     * onCreate and every filter callback come through here. The loading dialog stays up until
     * GetDataHandler handles the result.
     */
    private void onInitThread() {
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /**
     * Sends the four filters under the names OrgID, OrgLevel, PriceOrder and ALevel. A null
     * response or any exception gives what 0, and the finally block still sends the message.
     */
    class GetDataThread extends Thread {
        private int what = 1;
        private JSONObject jsonObject;

        @Override
        public void run() {
            Message message = new Message();
            try {
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetScenicSpotParam(), new String[]{"OrgID", "OrgLevel", "PriceOrder", "ALevel"}, new String[]{OrgID, OrgLevel, Price, ALevel}).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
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
     * Runs on the UI thread. Both views are first set so the list shows, and only a failed fetch
     * swaps in imgNone. A successful response with no rows still shows the list, just empty.
     */
    Handler GetDataHandler = new Handler() {

        public void handleMessage(Message msg) {
            imgNone.setVisibility(View.GONE);
            listView1.setVisibility(View.VISIBLE);
            switch (msg.what) {
                case 1:
                    Show((JSONObject) msg.obj, msg.arg1);
                    break;
                default:
                    imgNone.setVisibility(View.VISIBLE);
                    listView1.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }

    };

    /**
     * Builds a new row list each time, so results replace the old rows rather than add to them. A
     * response with no keys gives an empty adapter. Otherwise GetScenicSpotList must be present,
     * and a missing key in any item throws JSONException, which leaves the previous adapter on
     * screen.
     */
    public void Show(JSONObject jsonObject, int arg) {
        try {
            tssList = new ArrayList<Map<String, Object>>();
            if (jsonObject.length() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("GetScenicSpotList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mJSONObject = jsonArray.getJSONObject(i);
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("_ID", mJSONObject.getString("ID"));
                    data.put("_ChargePhone", mJSONObject.getString("ChargePhone"));
                    data.put("_Name", mJSONObject.getString("Name"));
                    data.put("_Price", mJSONObject.getString("Price"));
                    data.put("_CoverPic", mJSONObject.getString("CoverPic"));
                    // Joins SubGovName and OrganiseUnitName with a space; "A" and "B" give "A B".
                    data.put("_OrganiseUnitName", mJSONObject.getString("SubGovName") + " " + mJSONObject.getString("OrganiseUnitName"));
                    tssList.add(data);
                }
            }
            adapter = new ListItemAdapter(this, tssList);
            listView1.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void Clearlist() {
        int size = tssList.size();
        if (size > 0) {
            System.out.println(size);
            tssList.removeAll(tssList);
            adapter.notifyDataSetChanged();
            listView1.setAdapter(adapter);
        }
    }
}
