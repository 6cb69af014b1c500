/*
 * Shows a grid of links fetched from a service and opens the chosen link in `SiteActivity`.
 * `onCreate` starts a background thread, and that thread posts the JSON result to
 * `GetDataHandler`. The handler builds the row maps and the adapter on the UI thread. A click
 * reads the clicked row's map back from the adapter and passes its URL and name on as `ColumnCode`
 * and `ColumnName` extras.
 */
package kt.SmartCityPlat.Other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkManageListActivity extends ParentActivity
{

    /**
     * Each row map uses the keys `_ID`, `_LinkUrl`, `_LinkName` and `_PicCode`, which the adapter
     * and the click handler read by name.
     */
    List<Map<String, Object>> list;

    LinkManageListItemAdapter adapter;

    Handler GetDataHandler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            // Only `what` 1 (non-null JSON) builds the grid; on failure the grid is left without
            // an adapter.
            if (msg.what == 1)
            {
                onInitData((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    @BindView(R.id.GridView1)
    GridView GridView1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkmanage_list);
        ButterKnife.bind(this);

        initBack("建设银行");
        onInitThread();
    }

    private void onInitThread() {
        GetDataThread thread = new GetDataThread();
        thread.start();
    }

    class GetDataThread extends Thread
    {
        private int what = 1;
        JSONObject jsonObject;

        public GetDataThread()
        {
        }

        @Override
        public void run()
        {
            Message msg = new Message();
            HandlerServiceConnection lib;
            try
            {
                // The list call sends a single `ID` parameter with an empty value.
                lib = new HandlerServiceConnection(
                        HandlerServiceParam.GetLinkManageListParam(), new String[]
                        {"ID"}, new String[]
                        {""});
                jsonObject = lib.ConnectionJSONObject();

                // A null response and an exception both end as `what` 0. The message is still sent
                // from `finally`, so the handler always hears back.
                if (jsonObject == null)
                {
                    what = 0;
                } else
                {
                    what = 1;
                }
                msg.obj = jsonObject;
            } catch (Exception e)
            {
                what = 0;
            } finally
            {

                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }

    void onInitData(JSONObject json)
    {
        try
        {
            list = new ArrayList<Map<String, Object>>();
            // An empty JSON object yields an empty list, and the empty adapter is still attached.
            // If `LinkManageList` is present, each entry must have all four fields; a missing one
            // throws before `setAdapter`, so no adapter is attached.
            if (json.length() > 0)
            {

                JSONArray array = json
                        .getJSONArray("LinkManageList");
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("_ID",
                            jsonObject.getString("ID"));
                    map.put("_LinkUrl",
                            jsonObject.getString("LinkUrl"));
                    map.put("_LinkName",
                            jsonObject.getString("LinkName"));
                    map.put("_PicCode",
                            jsonObject.getString("PicCode"));
                    list.add(map);
                }
            }
                adapter = new LinkManageListItemAdapter(this,list);
                GridView1.setAdapter(adapter);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @OnItemClick(R.id.GridView1)
    public void ListView_OnItemClick(AdapterView<?> parent, int position)
    {
        Bundle bundle = null;

        // `getItem` returns the row map built in `onInitData`, so the `_LinkUrl` and `_LinkName`
        // keys are present for any row shown.
        Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);

        Intent intent=new Intent(this,SiteActivity.class);
        bundle = new Bundle();

        bundle.putString("ColumnCode", map.get("_LinkUrl").toString());
        bundle.putString("ColumnName", map.get("_LinkName").toString());
        intent.putExtras(bundle);
        startActivity(intent);
  }
}
