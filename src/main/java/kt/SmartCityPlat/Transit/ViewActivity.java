/*
 * Shows a transit screen with three booking buttons and a list of articles that is loaded in the
 * background. onCreate binds the views and starts GetDataThread. That thread's constructor shows a
 * loading dialog, and its run method fetches article JSON off the main thread and posts the result
 * to GetDataHandler. The handler runs on the main thread, fills the list through onInitData and
 * closes the dialog. Booking buttons open SiteActivity with a fixed page address and title, and
 * tapping an article opens the news ContentActivity with that article's url.
 */
package kt.SmartCityPlat.Transit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import kt.SmartCityPlat.News.ContentActivity;
import kt.SmartCityPlat.News.ListItemAdapter1;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewActivity extends ParentActivity {

  /**
   * Assigned by ButterKnife.bind in onCreate; it stays null until then.
   */
  @BindView(R.id.newsList1)
  ListView newsList1;

  /**
   * Built during field initialisation on the main thread without a Looper argument, so
   * handleMessage runs on the main thread, where the list may be touched; what is 1 for data and 0
   * for failure.
   */
  Handler GetDataHandler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      if (message.what == 1) {
        onInitData((JSONObject) message.obj);
      }
      super.handleMessage(message);
      // Runs for both what values, so the dialog opened by GetDataThread closes whether or not the
      // fetch succeeded.
      LoadingDialog.Close();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.transit_view);
    ButterKnife.bind(this);
    initBack("交通出行");


    // The thread constructor runs here on the main thread, so the loading dialog is shown before
    // the fetch begins.
    new GetDataThread().start();
  }

  @OnClick({R.id.btnHCYD, R.id.btnJPYD, R.id.btnQCYD})
  public void btn_Click(View v) {
      Intent intent = new Intent(v.getContext(), SiteActivity.class);
      Bundle bundle = new Bundle();
      // Each of the three ids in @OnClick sets its own page address and title, which SiteActivity
      // receives under the keys ColumnCode and ColumnName.
      String url = "";
      String title = "";
      switch (v.getId()) {
          case R.id.btnHCYD:
              url = "https://m.ly.com/universal/touch/#/index";
              title = "火车预订";
              break;
          case R.id.btnJPYD:
              url = "https://m.ly.com/kylintouch/cindex";
              title = "机票预订";
              break;
          case R.id.btnQCYD:
              url = "https://www.bus365.com/public/www/coach/ticket/wx-index.html";
              title = "汽车预订";
              break;
      }
    bundle.putString("ColumnCode", url);
    bundle.putString("ColumnName", title);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @OnItemClick(R.id.newsList1)
  public void newsList1_OnItemClick(AdapterView<?> parent, int position) {
    // The cast assumes the adapter's items are the row maps built in onInitData.
    Map<String, Object> map = (Map<String, Object>) parent.getAdapter()
        .getItem(position);
    toNewsItem(map);
  }

  private void toNewsItem(Map<String, Object> map) {
    try {
      Intent intent = new Intent(this, ContentActivity.class);
      Bundle bundle = new Bundle();
      // A row whose map has no url entry throws here; the catch below swallows it, so the tap
      // opens nothing.
      bundle.putString("url", map.get("url").toString());
      bundle.putString("ColumnName", "交通出行");
      intent.putExtras(bundle);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onInitData(JSONObject result) {
    try {
      // An empty result leaves the list as it was. A missing Articeles array or a missing field in
      // any row throws, and the catch then skips setting the adapter.
      if (result.length() > 0) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        JSONArray articeles = result.getJSONArray("Articeles");
        for (int i = 0; i < articeles.length(); i++) {
          JSONObject row = articeles.getJSONObject(i);
          Map<String, Object> map = new HashMap<String, Object>();
          // JSON field names are renamed to the keys used by ListItemAdapter1 and by toNewsItem,
          // and every value is stored as a string.
          map.put("id", row.getString("ID"));
          map.put("title", row.getString("Title"));
          map.put("date", row.getString("ReleaseDate"));
          map.put("read", row.getString("ClickNum"));
          map.put("img1", row.getString("HomePicUrl"));
          map.put("img2", row.getString("HomePicUrl2"));
          map.put("img3", row.getString("HomePicUrl3"));
          map.put("url", row.getString("DetailPageUrl"));
          map.put("num", row.getString("HomePicSize"));
          rows.add(map);
        }
        ListItemAdapter1 adapter = new ListItemAdapter1(ViewActivity.this,
            rows);
        newsList1.setAdapter(adapter);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  class GetDataThread extends Thread {
      /**
       * Starts at 1, but each path through run assigns it before the message is sent.
       */
      private int what = 1;

    public GetDataThread() {
      LoadingDialog.Show(ViewActivity.this, true);
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            // Requests page 1 of up to 200 articles in a fixed column code for the application's
            // parent organisation, with an empty NowDate.
            JSONObject result = new HandlerServiceConnection(
                    HandlerServiceParam.GetArticeleParam(),
                    new String[]{"OrgID", "OrgLevel", "ColumnCode",
                            "PageIndex", "PageSize", "NowDate"},
                    new String[]{Application.ParentOrgID,
                            Application.ParentOrgLevel, "jtcx", "1", "200",
                            ""}).ConnectionJSONObject();
            // A null result maps to 0, so the handler skips onInitData and only closes the dialog.
            what = (result == null) ? 0 : 1;
            message.obj = result;
        } catch (Exception e) {
            what = 0;
        }finally {
            // Sending from finally means a message goes out even when the connection throws, so
            // the dialog is always closed.
            message.what = what;
            GetDataHandler.sendMessage(message);
        }
    }
  }

}
