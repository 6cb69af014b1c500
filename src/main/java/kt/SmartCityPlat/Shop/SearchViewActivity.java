/*
 * Shop search screen: the user types text and taps the search button, which stores it as Query and
 * starts a fresh fetch of page one. GetDataThread calls the shop list service off the main thread
 * with the organisation values, page index, page size, NowDate and the query, then posts the
 * result to GetDataHandler. The handler hands a good result to onInitData, which appends rows and
 * either sets a new adapter or notifies the existing one; a failure shows the empty image on page
 * one or steps the page back. Pull-to-refresh and load-more only finish their animation until a
 * search has been made, and tapping a row opens ContentActivity with the shop's ID.
 */
package kt.SmartCityPlat.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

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

public class SearchViewActivity extends ParentActivity {

	@BindView(R.id.listView1)
	ListView listView1;
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	@BindView(R.id.txtQuery)
	EditText txtQuery;
	@BindView(R.id.imgNone)
	ImageView imgNone;

	/**
	 * Rows on screen; a new search swaps in a fresh list, and the page-one branch of onInitData
	 * wraps it in a new adapter.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

	ListItemAdapter adapter;

	/**
	 * One-based page number; load-more raises it before fetching, and a failed or empty page
	 * lowers it again so the next load-more asks for the same page.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * Takes the NowDate value from each server reply and sends it back with the next page request;
	 * a new search clears it.
	 */
	private String NowDate = "";

	/**
	 * Text of the last accepted search; while it is empty, refresh and load-more do nothing but
	 * stop their indicators.
	 */
	private String Query = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shop_search_view);
		ButterKnife.bind(this);
		this.initBack("商户列表");
		refreshLayout = this.findViewById(R.id.refreshLayout);
		
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				if(Query.length()>0)
				{
					onInitThread();
				}else
				{
					refreshLayout.finishRefresh();
				}
				
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				
				if(Query.length()>0)
				{
					// Raised before the thread starts, because the thread reads pageIndex when it
					// builds the request.
					pageIndex++;
					new GetDataThread().start();
				}else
				{
					refreshLayout.finishLoadMore();
				}
			}
		});

	}

	@OnClick(R.id.txtSelect)
	public void txtSelect_OnClick() {
		// Only non-empty text starts a search; otherwise Query keeps its earlier value and an
		// error dialog is shown.
		if(txtQuery.getText().toString().length()>0)
		{
			this.Query=txtQuery.getText().toString();
			this.onInitThread();
		}else
		{
			new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("系统提示").setContentText("请输入搜索内容").setConfirmText("关闭").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismissWithAnimation();
				}
			}).show();
		}
	}
	

	private void onInitThread() {
		// Reset before the thread starts, so the request asks for page one with an empty NowDate
		// and the results fill a new list.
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
				jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetShopManageListParam(), new String[] { "OrgID", "OrgLevel", "Order", "ShopType", "PageIndex", "PageSize", "NowDate", "ShopName" },
						new String[] { Application.OrgID, Application.OrgLevel, "", "", String.valueOf(pageIndex), String.valueOf(pageSize), NowDate, SearchViewActivity.this.Query }).ConnectionJSONObject();
				// A null reply is treated the same as an exception.
				what = (jsonObject == null ? 0 : 1);
				msg.obj = jsonObject;
			} catch (Exception e) {
				what = 0;
			} finally {
				// Done in finally so a message is posted on every path and the handler can always
				// stop the refresh or load-more indicator.
				msg.what = what;
				GetDataHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Created during field setup on the main thread, so handleMessage runs on the UI thread where
	 * views may be changed.
	 */
	Handler GetDataHandler = new Handler() {
		public void handleMessage(Message msg) {

			imgNone.setVisibility(View.GONE);
			((View) refreshLayout).setVisibility(View.VISIBLE);
			if (msg.what == 1) {
				onInitData((JSONObject) msg.obj);
			} else {
				// On page one a failure hides the list and shows the empty image; on a later page
				// it undoes the increment made by load-more.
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
			// An empty object means no more data: a later page steps back, while page one still
			// reaches the adapter branch below with an empty list.
			if (jsonObject.length() > 0) {
				NowDate = jsonObject.getString("NowDate");
				JSONArray jsonArray = jsonObject.getJSONArray("ShopManageList");
				for (int i = 0; i < jsonArray.length(); i++) {
					json = jsonArray.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("_ID", json.getString("ID"));
					map.put("_ShopName", json.getString("ShopName"));
					map.put("_MainPicCode", json.getString("MainPicCode"));
					// A zero or negative cost, or one that is empty or not a number, shows as blank.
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
				if (pageIndex > 1) {
					--pageIndex;
				}
			}
			// Page one gets a new adapter on the fresh list; later pages were appended to the list
			// the adapter already holds, so a notify is enough.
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

	@OnItemClick(R.id.listView1)
	public void ListView_OnItemClick(AdapterView<?> parent, int position) {

		@SuppressWarnings("unchecked")
		Map<String, Object> linshimap = (Map<String, Object>) parent.getAdapter().getItem(position);
		Intent newIntent = new Intent(this, ContentActivity.class);
		Bundle newBundle = new Bundle();
		newBundle.putString("ID", linshimap.get("_ID").toString());
		newIntent.putExtras(newBundle);
		this.startActivity(newIntent);
	}
}
