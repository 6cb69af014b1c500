/*
 * Shows a tabbed page whose tabs come from a remote request. onCreateView binds the views, shows
 * the organisation name and starts GetDataThread, which requests the column list with ArticleType
 * DJ through HandlerServiceConnection on a background thread. The thread posts the JSON to
 * GetDataHandler, and a code of 1 leads to onInitTab. onInitTab builds one ViewFragment per column
 * into the ViewPager and TabLayout, and also stores each column name in the static tabTitle map by
 * position. Two click handlers open DJSelectListActivitty and ListActivity.
 */
package kt.SmartCityPlat.FrameLayout.Main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import kt.SmartCityPlat.DangJian.TabAdapter;
import kt.SmartCityPlat.DangJian.ViewFragment;
import kt.SmartCityPlat.Organization.ListActivity;
import kt.SmartCityPlat.Other.DJSelectListActivitty;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DJFrameLayout extends Fragment {
    private TabAdapter adapter;
    View view;
    @BindView(R.id.OrgName)
    TextView OrgName;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tab)
    public TabLayout tab;
    /**
     * Shared by every instance and keyed by tab position, so a later load overwrites the same
     * positions with new names.
     */
    public static final Map<Integer, String> tabTitle = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_framelayout_dj, container, false);
        ButterKnife.bind(this, view);

        OrgName.setText(Application.GetOrgName());

        //查询栏目标题
        GetDataThread td = new GetDataThread();
        td.start();

        return view;
    }

    @OnClick(R.id.rlSelect)
    void onSelectClick() {
        Intent intent = new Intent(getActivity(), DJSelectListActivitty.class);
        startActivity(intent);
    }

    @OnClick(R.id.OrgName_J)
    public void OrgName_J_Click() {
        Intent intent = new Intent(this.getActivity(), ListActivity.class);
        // Started through the host activity, so the result with request code 9912 arrives at the
        // activity's onActivityResult, not at this fragment's.
        getActivity().startActivityForResult(intent, 9912);
    }

    /**
     * 查询栏目标题
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 1, which means a non-null response, builds the tabs; code 0 from a null
            // response or an exception leaves the page without tabs.
            switch (msg.what) {
                case 1:
                    onInitTab((JSONObject) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    void onInitTab(JSONObject jsonObject) {
        try {
            // A missing ColumnList, or a missing Name or Code in any entry, throws and is caught
            // below, and then no adapter is set.
            JSONArray list = jsonObject.getJSONArray("ColumnList");

            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                tabTitle.put(i, item.getString("Name"));
                fragments.add(ViewFragment.newInstance(item.getString("Code"), item.getString("Name")));
            }

            // The fragments go to the activity's fragment manager. adapter stays null until this
            // line runs, which is why onDestroy checks it.
            adapter = new TabAdapter(getActivity().getSupportFragmentManager(), fragments);
            viewpager.setAdapter(adapter);
            tab.setupWithViewPager(viewpager);
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onClear();
        }
    }

    class GetDataThread extends Thread {
        /**
         * Starts at 1 and is set to 0 on a null response or an exception, so the handler can tell
         * success from failure.
         */
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                //函数参数
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetColumnListParam(),
                        new String[]{"ArticleType"},
                        new String[]{"DJ"})
                        .ConnectionJSONObject();
                what = (jsonObject == null) ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // Runs in finally so the handler gets a message on every path; after an exception
                // msg.obj stays null and what is 0.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
