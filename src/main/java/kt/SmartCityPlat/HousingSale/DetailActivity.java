/*
 * Runs a form screen for posting a housing rental or sale listing and sends it to a remote
 * service. Dialog pickers fill code/name field pairs from dictionary lists, the map screen
 * supplies an address and coordinates, and the photo picker supplies image paths. btnAdd_Click
 * checks the form with Verification, then packs the fields into the Data string. GetDataThread
 * sends Data and uploads the photos under the IGUID key. GetDataHandler shows the outcome on the
 * UI thread. Data, list and IGUID are written on the UI thread and read by the worker thread, so
 * Data must be set before onStartThread starts the thread.
 */
package kt.SmartCityPlat.HousingSale;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.Base.PhotePicker.PhotePickerGridItemAdapter;
import kt.Base.PhotePicker.PhotePickerViewActivity;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.AlertDialogList;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.Map.ViewActivity;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明细
 */
public class DetailActivity  extends ParentActivity {
	@BindView(R.id.edTitle) 
	EditText edTitle;
	@BindView(R.id.txtTradeType) 
	TextView txtTradeType;
	@BindView(R.id.edCommunityName) 
	EditText edCommunityName;
	/**
	 * A Button rather than an EditText: its text is set only from the map screen's result and is
	 * later read as the address.
	 */
	@BindView(R.id.edAddress) 
	Button edAddress;
	@BindView(R.id.edGFA) 
	EditText edGFA;
	@BindView(R.id.txtRoomsPT) 
	TextView txtRoomsPT;
	@BindView(R.id.txtFaceName) 
	TextView txtFaceName;
	@BindView(R.id.txtFloorName) 
	TextView txtFloorName;
	@BindView(R.id.edTotal) 
	EditText edTotal;
	/**
	 * Label for edTotal, switched between the rent and the sale wording when a trade type is
	 * confirmed.
	 */
	@BindView(R.id.txtTotal) 
	TextView txtTotal;
	@BindView(R.id.edPhone) 
	EditText edPhone;
	@BindView(R.id.edContact) 
	EditText edContact;
	@BindView(R.id.edRemark) 
	EditText edRemark;
	@BindView(R.id.gridView) 
	public GridView gridView;
	
	/**
	 * Serialized request body, built in btnAdd_Click and read by GetDataThread.
	 */
	String Data = "";
	
	/**
	 * Generated once per activity instance, so repeated submits from one screen reuse it as the
	 * record ID, the Image field and the key passed to each ImageUpload call.
	 */
	String IGUID = UUID.randomUUID().toString();
	/**
	 * Both coordinates stay "0.0" and are sent like that unless a map result arrives.
	 */
	String longitude = "0.0";
	String latitude = "0.0";
	/**
	 * Paired with names by index for the trade type list; loop bounds come from codes, so names
	 * needs at least as many entries.
	 */
	String[] codes = { "1", "2" };
	String[] names = { "出租", "出售" };
	/**
	 * Each code/name pair is written the moment its list item is tapped, and is read by the
	 * confirm step and by btnAdd_Click.
	 */
	String RoomsCode = "";
	String ParlorsCode = "";
	String ToiletsCode = "";
	String RoomsName = "";
	String ParlorsName = "";
	String ToiletsName = "";
	String FaceCode ="";
	String FaceName = "";
	String FloorCode = "";
	String TotalFloorCode = "";
	String FloorName = "";
	String TotalFloorName = "";
	String TradeType = "";
	String TradeTypeName = "";
	/**
	 * One field shared by every list in a dialog: it is reset to -1 when a dialog opens and holds
	 * the last tapped position in any of its lists.
	 */
	int select_item = -1;
	String Face = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.housingsale_detail);
        // Must follow setContentView so the bound views exist; it also wires the @OnClick handlers
        // below.
        ButterKnife.bind(this);
        initBack("房屋");
    }
	
	/**
	 * 选择项点击事件
	 * @param view
	 */
	@OnClick({ R.id.txtTradeType, R.id.txtRoomsPT,R.id.txtFaceName, R.id.txtFloorName })
	public void btnSelect_Click(View view) {
		// Hides the keyboard of whichever field was being edited before the picker dialog appears.
		InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		
		// Type 1 is rooms/parlors/toilets, 2 is facing, 3 is floor/total floor and 4 is trade
		// type.
		switch (view.getId()) {
		case R.id.txtTradeType: 
			dialogList(4);
			break;
		case R.id.txtRoomsPT:
			dialogList(1);
			break;
		case R.id.txtFaceName: 
			dialogList(2);
			break;
		case R.id.txtFloorName: 
			dialogList(3);
			break;
		}
	}
	
	/**
	 * 选择弹出页面
	 */
	private void dialogList(final int Type) {
		List<Map<String, Object>> listView1 = null;
		List<Map<String, Object>> listView2 = null;
		List<Map<String, Object>> listView3 = null;
		
		// Counts the lists in use; the second list is set up only when it is 2 or more and the
		// third only when it is 3, so types 2 and 4 use just the first.
		int ListViewNum = 1;
		switch (Type) {
		case 1:
			listView1 = new DictionaryDBHelper(this).QueryList("Rooms");
			listView2 = new DictionaryDBHelper(this).QueryList("Parlors");
			listView3 = new DictionaryDBHelper(this).QueryList("Toilets");
			ListViewNum = 3;
			break;
		case 2:
			listView1 = new DictionaryDBHelper(this).QueryList("Face");
			break;
		case 3:
			listView1 = new DictionaryDBHelper(this).QueryList("Floor");
			listView2 = new DictionaryDBHelper(this).QueryList("TotalFloor");
			ListViewNum = 2;
			break;
		case 4:
			// Type 4 builds its list from the local arrays rather than the dictionary database,
			// giving entries such as {code "1", name names[0]}.
			listView1 = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < codes.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("code", codes[i]);
				map.put("name", names[i]);
				listView1.add(map);
			}
			break;
		}

		// A theme id of 0 lets the builder resolve its theme from the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
		View dialogView = LayoutInflater.from(this).inflate(	R.layout.alertdialog_list, null);
		builder.setView(dialogView);
		final ListView listView1_ = dialogView.findViewById(R.id.listView1);
		final AlertDialogList.ListItemAdapter adapter1 = new AlertDialogList.ListItemAdapter(this, listView1);
		listView1_.setAdapter(adapter1);
		listView1_.setItemsCanFocus(false);
		listView1_.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		// Cleared before the dialog opens so no item starts marked.
		select_item = -1;
		new AlertDialogList().setSelect_item(select_item);
		listView1_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) parent
						.getAdapter().getItem(position);
				// The first list fills Rooms, Face, Floor or TradeType, depending on Type; every
				// entry needs "code" and "name" keys, since toString is called on both.
				switch (Type) {
				case 1:
					RoomsCode = map.get("code").toString();
					RoomsName = map.get("name").toString();
					break;
				case 2:
					FaceCode = map.get("code").toString();
					FaceName = map.get("name").toString();
					break;
				case 3:
					FloorCode = map.get("code").toString();
					FloorName = map.get("name").toString();
					break;
				case 4:
					TradeType = map.get("code").toString();
					TradeTypeName = map.get("name").toString();
					break;
				}
				select_item = position;
				new AlertDialogList().setSelect_item(select_item);
				// Redraws the list so the adapter can mark the newly tapped row.
				adapter1.notifyDataSetChanged();
			}
		});
		
		// Reached only for types 1 and 3, where the second list fills Parlors or TotalFloor.
		if(ListViewNum >= 2)
		{
			final ListView listView2_ = dialogView.findViewById(R.id.listView2);
			final AlertDialogList.ListItemAdapter adapter2 = new AlertDialogList.ListItemAdapter(this, listView2);
			listView2_.setAdapter(adapter2);
			listView2_.setItemsCanFocus(false);
			listView2_.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			listView2_.setVisibility(View.VISIBLE);
			select_item = -1;
			new AlertDialogList().setSelect_item(select_item);
			listView2_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					@SuppressWarnings("unchecked")
					Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
					
					switch (Type) {
					case 1:
						ParlorsCode = map.get("code").toString();
						ParlorsName = map.get("name").toString();
						break;
					case 2:
					case 3:
						TotalFloorCode = map.get("code").toString();
						TotalFloorName = map.get("name").toString();
						break;
					}
					select_item = position;
					new AlertDialogList().setSelect_item(select_item);
					adapter2.notifyDataSetChanged();
				}
			});
		}
		
		// Reached only for type 1, where the third list fills Toilets.
		if(ListViewNum >= 3)
		{
			final ListView listView3_ = dialogView.findViewById(R.id.listView3);
			final AlertDialogList.ListItemAdapter adapter3 = new AlertDialogList.ListItemAdapter(this, listView3);
			listView3_.setAdapter(adapter3);
			listView3_.setItemsCanFocus(false);
			listView3_.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
			listView3_.setVisibility(View.VISIBLE);
			select_item = -1;
			new AlertDialogList().setSelect_item(select_item);
			listView3_.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					@SuppressWarnings("unchecked")
					Map<String, Object> map = (Map<String, Object>) parent
							.getAdapter().getItem(position);
					
					switch (Type) {
					case 1:
						ToiletsCode = map.get("code").toString();
						ToiletsName = map.get("name").toString();
						break;
					}
					select_item = position;
					new AlertDialogList().setSelect_item(select_item);
					adapter3.notifyDataSetChanged();
				}
			});
		}

		final AlertDialog dialog = builder.create();
		// A tap writes its fields at once, so closing without 确定 puts back the picks the dialog
		// opened with, and the codes stay those the labels show.
		final String[] before = { RoomsCode, RoomsName, ParlorsCode, ParlorsName, ToiletsCode, ToiletsName, FaceCode, FaceName,
				FloorCode, FloorName, TotalFloorCode, TotalFloorName, TradeType, TradeTypeName };
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				RoomsCode = before[0]; RoomsName = before[1]; ParlorsCode = before[2]; ParlorsName = before[3];
				ToiletsCode = before[4]; ToiletsName = before[5]; FaceCode = before[6]; FaceName = before[7];
				FloorCode = before[8]; FloorName = before[9]; TotalFloorCode = before[10]; TotalFloorName = before[11];
				TradeType = before[12]; TradeTypeName = before[13];
			}
		});
		// This view is handed to AlertDialogList.setDialogSX with the dialog, and its click
		// listener acts as the confirm step.
		TextView txtMeng = new TextView(this);
		new AlertDialogList().setDialogSX(txtMeng, dialog);
		txtMeng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss does not fire the cancel listener, so the picks made in this dialog are
				// kept.
				dialog.dismiss();
				
				switch (Type) {
				case 1:
					// All three codes must be set before the label is written; the names are
					// joined with no separator, so names A, B and C show as ABC. On failure the
					// label keeps its old text.
					if(RoomsCode.equals("") || ParlorsCode.equals("") || ToiletsCode.equals(""))
						new SweetAlertDialog(DetailActivity.this).setTitleText("请选择室/厅/卫").show();
					else
						txtRoomsPT.setText(RoomsName + ParlorsName + ToiletsName);
					break;
				case 2:
					if(FaceCode.equals(""))
						new SweetAlertDialog(DetailActivity.this).setTitleText("请选择朝向").show();
					else
						txtFaceName.setText(FaceName);
					break;
				case 3:
					// Floor names 5 and 18, for example, show as 5/18.
					if(FloorCode.equals("") || TotalFloorCode.equals(""))
						new SweetAlertDialog(DetailActivity.this).setTitleText("请选择楼层/总楼层").show();
					else
						txtFloorName.setText(FloorName + "/" + TotalFloorName);
					break;
				case 4:
						// Not checked for an empty pick: confirming without a tap writes the
						// current TradeTypeName, which can be empty, and Verification then reports
						// the empty label.
						txtTradeType.setText(TradeTypeName);	
						
						// Code "1" selects the rent wording and "2" the sale wording; Verification
						// branches on the same codes.
						if(TradeType.equals("1")){
							txtTotal.setText("月租金(元)（必填）");
							edTotal.setHint("请填写月租金");
						}
						else if(TradeType.equals("2")){
							txtTotal.setText("期望售价(万元)（必填） ");
							edTotal.setHint("请填写期望售价");
						}	
					break;
				}
			}
		});
	}
	
	/**
	 * 添加
	 */
	@OnClick(R.id.btnAdd)
	public void btnAdd_Click(View view) {
		// Nothing is built or sent unless every required field passes.
		if (Verification()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ID", IGUID);
			// Editable and CharSequence values go into the map as they are, and
			// MapToStringGoService turns them into the payload.
			map.put("Title", edTitle.getText());
			map.put("TradeType", TradeType);
			map.put("CommunityName", edCommunityName.getText());
			map.put("Address", edAddress.getText());
			map.put("longitude", longitude);
			map.put("latitude", latitude);
			map.put("GFA", edGFA.getText());
			map.put("Total", edTotal.getText());
			// The facing code comes from the field, but its name comes from the confirmed label.
			map.put("Face", FaceCode);
			map.put("FaceName", txtFaceName.getText());
			map.put("Rooms", RoomsCode);
			map.put("Parlors", ParlorsCode);
			map.put("Toilets", ToiletsCode);
			// Made from the room and parlor names only, e.g. A and B give AB.
			map.put("HallRoomName", RoomsName + ParlorsName);	
			map.put("Floor", FloorCode);
			map.put("TotalFloor",TotalFloorCode);
			// Holds the floor and the total floor joined with "/", matching the label text.
			map.put("TotalFloorName", FloorName + "/" + TotalFloorName);
			
	    	map.put("Phone", edPhone.getText());
	    	map.put("Contact", edContact.getText());
	    	map.put("Remark", edRemark.getText());
	    	// Application.userModel must already be loaded, since each getter is called on it
	    	// directly.
	    	map.put("GovID", Application.userModel.getGovID());
	    	map.put("GovName", Application.userModel.getGovName());
	    	map.put("SubGovID", Application.userModel.getSubGovID());
	    	map.put("SubGovName", Application.userModel.getSubGovName());
	    	map.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
	    	map.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
	    	map.put("CreatedBy", Application.userModel.getID());
	    	map.put("ModifiedBy", Application.userModel.getID());
	    	map.put("BrowseTimes", "0");
	    	map.put("Source", "1");
	    	map.put("IGU", "");
	    	// Same key that GetDataThread passes to ImageUpload for each photo.
	    	map.put("Image", IGUID);
	    	map.put("ExamineDate", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
	    	
	    	map.put("IsExamine", "1");
	    	map.put("State", "1");
	    	
	    	// Must be assigned before onStartThread, because the worker thread reads this field.
	    	Data = ListHelper.MapToStringGoService(map);
	    	
	    	onStartThread();
		}
	}
	
	/**
	 * Opens the loading dialog, which the handler closes once the worker reports back.
	 */
	public void onStartThread() {
		LoadingDialog.Show(this, true);
		new GetDataThread().start();
	}

	/**
	 * Created with no looper argument on the UI thread, so handleMessage runs there and can touch
	 * views.
	 */
	Handler GetDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Show runs only for what 1, where msg.obj holds the non-null reply; what 0 shows the
			// error dialog, so a failed save is not taken for done.
			if (msg.what == 1)
				Show((JSONObject) msg.obj);
			else
				new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("异常").show();

			super.handleMessage(msg);
			// Runs for every message, so the loading dialog closes on success and on failure
			// alike.
			LoadingDialog.Close();
		}
	};

	/**
	 * Inner thread that reads Data, list and IGUID from the activity and reports through exactly
	 * one Message.
	 */
	class GetDataThread extends Thread {
		JSONObject jsonObject;
		/**
		 * Starts at 1 and drops to 0 on a null reply or on any exception.
		 */
		private int what = 1;

		public GetDataThread() {
		}

		@Override
		public void run() {
			Message message = new Message();

			try {
				// Posts the payload under the single parameter name "data".
				jsonObject = new HandlerServiceConnection(HandlerServiceParam
						.AddHousingSaleModelParam(), new String[] { "data" },
						new String[] { Data }).ConnectionJSONObject();

				if (jsonObject == null)
					what = 0;

                // Photos upload only after a non-null reply, whatever its returnvalue; each
                // entry's "_name" path is sent with IGUID.
                if (what == 1) 
                {
                	for (int i = 0; i < list.size(); i++) {
                		PhotePickerViewActivity.ImageUpload(list.get(i).get("_name").toString(), IGUID);
					}
                }

				message.obj = jsonObject;

			} catch (Exception ex) {
				what = 0;
			} finally {
				// In finally, so a message is always sent and the UI never waits forever.
				message.what = what;
				GetDataHandler.sendMessage(message);
			}
		}
	}

	/**
	 * A returnvalue of "1" shows the success dialog, and any other value shows the error dialog; a
	 * missing key throws JSONException, which is only printed, so no dialog appears.
	 */
	private void Show(JSONObject result) {
		try {
			if (result.getString("returnvalue").equals("1"))
				new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
						.setTitleText("系统提示").setContentText("添加完成，等待管理员审核")
						.setConfirmText("关闭")
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.dismissWithAnimation();
								// The screen is left only after the user closes the success
								// dialog.
								ReturnActivity();
							}
						}).show();
			else
				new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
						.setTitleText("异常").show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gathers every failing check into one message, one line each, shows it in a single dialog and
	 * returns false if any check failed.
	 */
	public Boolean Verification() {
		String Msg = "";

		// Picker fields are checked through their labels, which are written only when a picker's
		// confirm step succeeds.
		if (!CommonMethod.IsStringNotNullOrEmpty(txtTradeType.getText().toString()))
			Msg += "交易类型不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(edTitle.getText().toString()))
			Msg += "标题不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(edCommunityName.getText().toString()))
			Msg += "小区名称不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(edAddress.getText().toString()))
			Msg += "详细地址不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(edGFA.getText().toString()))
			Msg += "面积(㎡)不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(txtRoomsPT.getText().toString()))
			Msg += "室/厅/卫不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(txtFaceName.getText().toString()))
			Msg += "朝向不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(txtFloorName.getText().toString()))
			Msg += "楼层/总楼层不能为空" + "\n";

		// The amount message follows the trade type; with no type chosen, the rent wording is
		// used.
		if(TradeType.equals("1")){
			if (!CommonMethod.IsStringNotNullOrEmpty(edTotal.getText().toString()))
				Msg += "月租金(元)不能为空" + "\n";
		}
		else if(TradeType.equals("2")){
			if (!CommonMethod.IsStringNotNullOrEmpty(edTotal.getText().toString()))
				Msg += "期望售价(万元)不能为空" + "\n";
		}
		else{
			if (!CommonMethod.IsStringNotNullOrEmpty(edTotal.getText().toString()))
				Msg += "月租金(元)不能为空" + "\n";
		}

		if (!CommonMethod.IsStringNotNullOrEmpty(edContact.getText().toString()))
			Msg += "联系人不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(edPhone.getText().toString()))
			Msg += "联系电话不能为空" + "\n";
		
		if (Msg != "") {
			new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("系统提示")
					.setContentText(Msg).setConfirmText("关闭")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismissWithAnimation();
						}
					}).show();

			return false;
		}

		return true;
	}
	
	/**
	 * 按钮选择位置事件
	 * @param view
	 */
	@OnClick(R.id.btnMap)
	public void btnMap_Click(View view) {
		InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		
    	Intent intent = new Intent(this,ViewActivity.class);
		startActivityForResult(intent, Application.MAPSELECT);
	}
	
	@OnClick(R.id.btnPhote)
	public void btnPhote_Click(View view) {
		Intent intent = new Intent(this,PhotePickerViewActivity.class);
    	Bundle bd = new Bundle();
		// Sends the current joined path string to the picker under request code 23.
		bd.putString("filePaths", filePaths);
		intent.putExtras(bd);
		startActivityForResult(intent, 23);
	}
	
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);   
        
        switch (requestCode) { 
        	case 23:
        		// Only result code 1 is handled; any other result leaves the photo list as it was.
        		switch (resultCode) {
        			case 1:
				    	// data is used without a null check on this path.
				    	Bundle bd = data.getExtras();
				    	filePaths = bd.get("filePaths").toString();
				    	
				    	//赋值
				    	list = new ArrayList<Map<String, Object>>();
						if(filePaths.length() > 0)
				    	{
							// The limit of -1 keeps trailing empty pieces, so a string ending in
							// the separator yields a final entry with an empty "_name".
							String[] items = filePaths.split("\u03b4", -1);
							for (String string : items) 
							{
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("_name", string);
								list.add(map);
							}
				    	}
						
						adapter = new PhotePickerGridItemAdapter(this, list); 
				         //配置适配器 
						gridView.setAdapter(adapter);
				         //按子项调整高度
				    	CommonMethod.setGridViewHeightBasedOnChildren1(gridView,3);
        			break;
        		}     	
        	break;
        	case Application.MAPSELECT:
				// A null result keeps the previous coordinates and address.
				if (data != null) {
					Bundle bd = data.getExtras();
					longitude = bd.getString("Lng");
					latitude = bd.getString("Lat");
					
					// If the conversion returns null, the values from the map screen are kept as
					// they arrived.
					LatLng desLatLng = Application.convertBaiduToGPS(latitude, longitude);
					
					if(desLatLng != null){
						longitude = String.valueOf(desLatLng.longitude);
						latitude = String.valueOf(desLatLng.latitude);
					}
					
					edAddress.setText(bd.getString("Address"));
				}
			break;
        }
    }
    
    /**
     * Read by GetDataThread for uploads; each picker result swaps in a new list.
     */
    List<Map<String, Object>> list =new ArrayList<Map<String,Object>>(); 
    PhotePickerGridItemAdapter adapter;
    /**
     * All chosen photo paths joined into one string by the picker, passed back to it on the next
     * open.
     */
    String filePaths = "";
}
