/*
 * Shows the current user's favourite shops in a paged list with pull-to-refresh and load-more.
 * onCreate starts page one at once, refresh restarts from page one, and load-more asks for the
 * next page. GetDataThread calls the collection service with the user ID, page, page size and
 * NowDate off the main thread and posts the result to GetDataHandler, which passes good results to
 * onInitData or handles failure. Tapping a row opens ContentActivity for a result under
 * Application.COLLECT, and an OK reply reloads the list from page one.
 */
package kt.SmartCityPlat.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCollectListActivity extends ParentActivity {
	@BindView(R.id.listView1)
	ListView listView1;
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	@BindView(R.id.imgNone)
	ImageView imgNone;

	/**
	 * Rows on screen; onInitThread replaces it, and page one wraps the new list in a new adapter.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	ShopCollectListItemAdapter adapter;

	/**
	 * One-based page; load-more raises it before fetching, and a failed or empty later page lowers
	 * it again.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Copied from each reply's NowDate and sent with the next page request; cleared whenever
	 * loading restarts from page one.
	 */
	String NowDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myshopcollect_list);
		ButterKnife.bind(this);
		this.initBack("商铺收藏");
		refreshLayout = this.findViewById(R.id.refreshLayout);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Unlike the search screen, refresh here always reloads, since the request depends
				// only on the signed-in user.
				onInitThread();
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				pageIndex++;
				new GetDataThread().start();
			}
		});

		// Loads page one as soon as the screen opens.
		this.onInitThread();
	}

	private void onInitThread() {
		list = new ArrayList<Map<String, Object>>();
		pageIndex = 1;
		NowDate = "";
		new GetDataThread().start();
	}

	class GetDataThread extends Thread {
		private int what = 1;
		JSONObject jsonObject;

		public GetDataThread() {

		}

		public void run() {

			Message msg = new Message();
			try {
				jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetCollectManageMyListParam(), new String[] { "UserID", "PageIndex", "PageSize", "NowDate" },
						new String[] { Application.userModel.getID(),
								String.valueOf(pageIndex), String.valueOf(pageSize), NowDate }).ConnectionJSONObject();
				// A null reply counts as a failure, as does any exception.
				what = (jsonObject == null ? 0 : 1);
				msg.obj = jsonObject;
			} catch (Exception e) {
				what = 0;
			} finally {
				// Sent in finally so every path reaches the handler and the indicators are
				// stopped.
				msg.what = what;
				GetDataHandler.sendMessage(msg);
			}
		}
	}

	Handler GetDataHandler = new Handler() {
		public void handleMessage(Message msg) {

			imgNone.setVisibility(View.GONE);
			((View) refreshLayout).setVisibility(View.VISIBLE);
			if (msg.what == 1) {
				onInitData((JSONObject) msg.obj);
			} else {
				// Page-one failure swaps the list for the empty image; a later failure undoes the
				// load-more increment.
				if (pageIndex == 1) {
					refreshLayout.finishRefresh();
					imgNone.setVisibility(View.VISIBLE);
					((View) refreshLayout).setVisibility(View.GONE);
				} else {
					refreshLayout.finishLoadMore();
					--pageIndex;
				}
			}
			super.handleMessage(msg);
		}
	};

	void onInitData(JSONObject jsonObject) {
		try {
			JSONObject json;
			if (jsonObject.length() > 0) {
				NowDate = jsonObject.getString("NowDate");
				// The array key differs from the search screen's, and each entry's shop id is read
				// from ShopID.
				JSONArray jsonArray = jsonObject.getJSONArray("GetCollectManageMyList");
				for (int i = 0; i < jsonArray.length(); i++) {

					json = jsonArray.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();

					// ShopID is kept as the row id, so a row click opens the shop itself.
					map.put("_ID", json.getString("ShopID"));

					map.put("_ShopName", json.getString("ShopName"));
					map.put("_MainPicCode", json.getString("MainPicCode"));
					// Costs of zero or less, and empty or non-numeric text, show blank.
					if (!(json.optDouble("AvgCost") > 0)) {
						map.put("_AvgCost", "");
					} else {
						map.put("_AvgCost", json.getString("AvgCost") + "元/人");
					}
					map.put("_ActivitiyContext", json.getString("ActivitiyContext"));
					map.put("_Views", "人气" + json.getString("Views"));
					map.put("_Address", json.getString("Address"));
					map.put("_Score", json.getString("Score"));
					map.put("_CommentQuantity", json.getString("CommentQuantity") + "条");

					this.list.add(map);
				}
			} else {
				// Empty reply: only a later page steps back; page one falls through and sets an
				// adapter on the empty list.
				if (pageIndex > 1) {
					--pageIndex;
				}
			}
			if (pageIndex == 1) {
				adapter = new ShopCollectListItemAdapter(this, list);
				listView1.setAdapter(adapter);
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			} else {
				// Appended rows are already in the adapter's list, so notifying is enough.
				adapter.notifyDataSetChanged();
				refreshLayout.finishLoadMore();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	@OnItemClick(R.id.listView1)
	public void ListView_OnItemClick(AdapterView<?> parent, int position) {

		Map<String, Object> linshimap = (Map<String, Object>) parent.getAdapter().getItem(position);
		Intent newIntent = new Intent(this, ContentActivity.class);
		Bundle newBundle = new Bundle();
		newBundle.putString("ID", linshimap.get("_ID").toString());
		newIntent.putExtras(newBundle);
		// Started for a result so a change made on the detail screen can trigger a reload here.
		this.startActivityForResult(newIntent, Application.COLLECT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when both the request code and an OK result match; any other return leaves
		// the list as it is.
		if (requestCode == Application.COLLECT && resultCode == Application.RESULT_OK) {
			onInitThread();
		}
	}

}
