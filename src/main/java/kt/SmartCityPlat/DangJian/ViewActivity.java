/*
 * Shows the current organisation name and a scrollable tab strip with one ViewFragment page per
 * article column fetched from the server. onCreate binds the views and starts GetDataThread, which
 * does the network request off the main thread and posts the result to GetDataHandler. On success
 * the handler calls onInitTab on the main thread to build the fragments and attach a TabAdapter to
 * the ViewPager and TabLayout. Tapping the organisation name opens ListActivity for a result, and
 * an OK result refreshes the name label from Application.
 */
package kt.SmartCityPlat.DangJian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Organization.ListActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewActivity extends ParentActivity {
    @BindView(R.id.OrgName)
    TextView OrgName;
    @BindView(R.id.tab)
    public TabLayout tab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Maps tab position to column name and is filled by onInitTab. Because it is static, it is
     * shared by every ViewActivity instance, and each load overwrites entries by index.
     */
    public static final Map<Integer, String> tabTitle = new HashMap();
    private TabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dangjian_view);
        ButterKnife.bind(this);
        this.initBack();
        OrgName.setText(Application.GetOrgName());
        // The column fetch is network I/O, so it runs on its own thread and its result comes back
        // through GetDataHandler.
        new GetDataThread().start();
    }

    @OnClick(R.id.OrgName_J)
    public void OrgName_J_Click() {
        Intent intent1 = new Intent(this, ListActivity.class);
        // 9912 is the request code that onActivityResult matches to know the organisation picker
        // returned.
        startActivityForResult(intent1, 9912);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views. A message with what 0 (failed fetch) is ignored, and the pager stays without tabs.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                onInitTab((JSONObject)msg.obj);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Each ColumnList element supplies Name and Code, and the loop index becomes the tab position.
     * For example, two columns give fragments at positions 0 and 1. A missing key or a non-array
     * ColumnList jumps to the catch before the adapter is set.
     */
    void onInitTab(JSONObject jsonObject){
        try {
            JSONArray ColumnList = jsonObject.getJSONArray("ColumnList");
            List<Fragment> DjList = new ArrayList<>();

            for(int i=0;i<ColumnList.length();i++) {
                JSONObject item = ColumnList.getJSONObject(i);
                tabTitle.put(i, item.getString("Name"));
                DjList.add(ViewFragment.newInstance(item.getString("Code"),item.getString("Name")));
            }
            adapter = new TabAdapter(getSupportFragmentManager(),DjList);
            viewpager.setAdapter(adapter);
            // setupWithViewPager must run after setAdapter so the tabs are built from the
            // adapter's pages.
            tab.setupWithViewPager(viewpager);
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the label is refreshed; the tabs and their fragments are not reloaded for the new
        // organisation.
        if (requestCode == 9912 && resultCode == Application.RESULT_OK) {
            OrgName.setText(Application.GetOrgName());
        }
    }


    //获取栏目列表进程
    class GetDataThread extends Thread {
        /**
         * Starts as 1 (success) and becomes 0 when the response is null or the request throws.
         */
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Asks for the column list with ArticleType set to DJ.
                HandlerServiceConnection connection = new HandlerServiceConnection(HandlerServiceParam.GetColumnListParam(),
                        new String[]{"ArticleType"}, new String[]{"DJ"});
                JSONObject jsonObject = connection.ConnectionJSONObject();
                if (jsonObject == null) {
                    this.what = 0;
                }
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
