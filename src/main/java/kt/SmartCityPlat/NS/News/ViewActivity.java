/*
 * Shows the news columns under one parent code as swipeable tabs, each backed by a ViewFragment.
 * onCreate starts GetDataThread, which fetches the column list and posts it to GetDataHandler.
 * onInitTab then builds the fragments, putting the column that matches CurCode first and the rest
 * after it in server order. As it builds them, it records each tab's name in the static tabTitle
 * by position and appends each code to Codes, which the search button passes to
 * SearchViewActivity.
 */
package kt.SmartCityPlat.NS.News;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewActivity extends ParentActivity {
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    private TabAdapter adapter;
    private String ColumnName;
    private String ColumnCode;
    /**
     * Code of the column whose tab is placed first.
     */
    private String CurCode;
    /**
     * Built as a comma-prefixed list, e.g. ",A,B" after two columns; only onInitTab fills it.
     */
    private String Codes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ns_news_view);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        this.ColumnName = bundle.getString("ColumnName");
        this.ColumnCode = bundle.getString("ColumnCode");
        this.CurCode = bundle.getString("CurCode");

        this.initBack();
        // The column list is requested once per activity instance, and nothing retries on failure.
        new GetDataThread().start();
    }

    @OnClick(R.id.rlSelect)
    public void rlSelect_OnClick() {
        Intent intent = new Intent(this, SearchViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ColumnName", this.ColumnName);
        // Drops the leading comma, so ",A,B" is sent as "A,B". Before the column list has loaded,
        // this sends an empty string.
        bundle.putString("ColumnCodes", Codes.length() > 0 ? Codes.substring(1) : "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Failures are ignored: no tabs are built and no message is shown.
            if (msg.what == 1) onInitTab((JSONObject) msg.obj);
            super.handleMessage(msg);
        }
    };

    /**
     * Static, so it outlives this activity and is shared by every instance. Keys are tab
     * positions, and loading a shorter list leaves higher positions holding earlier names.
     */
    public static final Map<Integer, String> tabTitle = new HashMap<>();

    void onInitTab(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("ColumnList");
            List<Fragment> fragments = new ArrayList<>();
            int tabIndex = 0;
            //先加入当前栏目
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // With CurCode "B" and server order A, B, C, the tabs become B, A, C. A null
                // CurCode throws here, and the catch below leaves the pager empty.
                if (CurCode.equals(json.getString("Code"))) {
                    tabTitle.put(tabIndex, json.getString("Name"));
                    fragments.add(ViewFragment.newInstance(json.getString("Code"), json.getString("Name")));
                    Codes = Codes + "," + json.getString("Code");
                    tabIndex++;
                }
            }
            //加入其他栏目
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if (!CurCode.equals(json.getString("Code"))) {
                    tabTitle.put(tabIndex, json.getString("Name"));
                    fragments.add(ViewFragment.newInstance(json.getString("Code"), json.getString("Name")));
                    Codes = Codes + "," + json.getString("Code");
                    tabIndex++;
                }
            }

            adapter = new TabAdapter(getSupportFragmentManager(), fragments);
            viewpager.setAdapter(adapter);
            // setupWithViewPager takes the tab labels from the pager adapter, and scrollable mode
            // lets many columns share one row.
            tab.setupWithViewPager(viewpager);
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class GetDataThread extends Thread {
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            JSONObject jsonObject = null;
            try {
                // The parent column code is sent under the parameter name ArticleType.
                jsonObject = new HandlerServiceConnection(
                        HandlerServiceParam.GetColumnListParam(),
                        new String[]{"ArticleType"},
                        new String[]{ColumnCode}).ConnectionJSONObject();
                // A null response counts as failure, the same as an exception.
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
