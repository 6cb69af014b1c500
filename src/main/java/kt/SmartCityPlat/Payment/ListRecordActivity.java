/*
 * Shows the current user's payment records in a list and opens a detail screen for the row tapped.
 * onCreate binds views and starts GetDataThread, which asks the service for the record list by
 * ISDN. The thread posts the JSON, or a failure code, to GetDataHandler. The handler runs on the
 * main thread and shows the empty image on failure. Otherwise onInitData turns each record into a
 * map with "_ID" and "_ProjectName" for ListRecordItemAdapter. Tapping a row passes that "_ID" to
 * ContentActivity.
 */
package kt.SmartCityPlat.Payment;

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

public class ListRecordActivity extends ParentActivity {
	
	/**
	 * Read once when the activity object is constructed, so Application.userModel must already be
	 * set before this screen starts.
	 */
	String ISDN = Application.userModel.getISDN();
	List<Map<String, Object>> list = new ArrayList();
	ListRecordItemAdapter adapter;
	@BindView(R.id.listView1)
	ListView listView1;
	@BindView(R.id.imgNone)
	ImageView imgNone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_record_list);
		ButterKnife.bind(this);
		initBack("缴费记录");
		
		// Views are bound first because the handler touches listView1 and imgNone when the result
		// arrives.
		onInitThread();
	}
	
	private void onInitThread(){
		GetDataThread thread = new GetDataThread();
		thread.start();
	}
	
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views even though the message comes from the worker thread.
	 */
	Handler GetDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			imgNone.setVisibility(View.GONE);
			listView1.setVisibility(View.VISIBLE);
			// what is 1 only when the service returned a non-null object; 0 covers both a null
			// reply and an exception.
			switch (msg.what) {
				case 1:
					JSONObject json = (JSONObject) msg.obj;
					onInitData(json);
					break;
				default:
					imgNone.setVisibility(View.VISIBLE);
					listView1.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	void onInitData(JSONObject data){
		try {
			// An object with no keys leaves the list shown but without an adapter. A missing
			// "PaymentManageRecordList" or record field throws JSONException, which is only
			// printed; rows parsed before it stay in list but no adapter is set.
			if (data.length() > 0) {
				JSONArray array = data.getJSONArray("PaymentManageRecordList");
	            for (int i=0;i<array.length();i++) {
	            	JSONObject json = array.getJSONObject(i);

	            	Map<String, Object> item = new HashMap<String, Object>();
					item.put("_ID", json.getString("ID"));
					item.put("_ProjectName", json.getString("ProjectName"));
					list.add(item);
            	}
	        	
	        	// A new adapter is created over the shared list each time data arrives.
	        	adapter = new ListRecordItemAdapter(this, list);
				listView1.setAdapter(adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@OnItemClick(R.id.listView1)
	public void ListView_OnItemClick(AdapterView<?> parent,int position){
		// The adapter's items are the maps built in onInitData, so the cast holds and "_ID" is
		// present.
		Map<String, Object> item = (Map<String, Object>) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this, ContentActivity.class);
		Bundle bd = new Bundle();
		bd.putString("ID", item.get("_ID").toString());
		intent.putExtras(bd);
		startActivity(intent);
	}
	
	@Override
	public void ReturnActivity() {
		// Hands result code 1 back to the starting activity before closing.
		this.setResult(1);
		this.finish();
	}
	
	class GetDataThread extends Thread {

		/**
		 * Starts at 1, so the finally block reports success unless the try sets it to 0.
		 */
		private int what = 1;

		public GetDataThread() {
			super();
		}

		public void run() {
			JSONObject data;

			Message msg = new Message();
			try {
				HandlerServiceConnection conn = new HandlerServiceConnection(HandlerServiceParam.GetPaymentManageRecordListParam(),new String[] { "ISDN" },new String[] { ISDN });
				data = conn.ConnectionJSONObject();
				this.what = (data == null) ? 0 : 1;
				msg.obj = data;
			} catch (Exception e) {
				this.what = 0;
			} finally {
				msg.what = what;
				// Sent from finally, so the handler hears back whether the call succeeded,
				// returned null or threw.
				GetDataHandler.sendMessage(msg);
			}
		}
	}
}
