/*
 * Second-hand market posting form. The user picks a category from a dictionary dialog, a location
 * from the map screen (request MAPSELECT) and photos from the picker (request 23). btnAdd_Click
 * validates the form, packs the fields and the logged-in user's data into a map and serialises it
 * into Data. GetDataThread then posts Data and, when the response is non-null, uploads each photo
 * under IGUID. GetDataHandler, which runs on the main thread, shows the result and closes the
 * loading dialog. IGUID is used as both the record ID and the Image key, and this is what ties the
 * photos to the record.
 */
package kt.SmartCityPlat.SecondaryMarket;

import android.content.Context;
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
 * 二手市场发布
 */
public class DetailActivity extends ParentActivity {
	@BindView(R.id.edTitle)
	EditText edTitle;
	@BindView(R.id.txtCommodityTypeName)
	TextView txtCommodityTypeName;
	@BindView(R.id.edOriginalPrice)
	EditText edOriginalPrice;
	@BindView(R.id.edPrice)
	EditText edPrice;
	@BindView(R.id.edAddress)
	Button edAddress;
	@BindView(R.id.edPhone)
	EditText edPhone;
	@BindView(R.id.edRemark)
	EditText edRemark;
	@BindView(R.id.gridView)
	public GridView gridView;

	/**
	 * Serialised form built by btnAdd_Click just before the thread starts; the thread sends it as
	 * its only "data" parameter.
	 */
	String Data = "";
	/**
	 * One per screen: the record's ID and the code its photos are uploaded under.
	 */
	String IGUID = UUID.randomUUID().toString();
	/**
	 * The map screen's coordinates as returned, since ContentActivity plots them on the same map.
	 */
	String longitude = "0.0";
	/**
	 * Both stay "0.0" unless the map screen returns data, and they are posted as they stand.
	 */
	String latitude = "0.0";
	/**
	 * Dictionary "code" of the tapped category. An empty value means none has been picked, and
	 * this is checked when the dialog is confirmed.
	 */
	String CommodityType = "";
	String CommodityTypeName = "";
	/**
	 * Position of the highlighted row in the category dialog; -1 means no row, and it is reset to
	 * -1 each time the dialog opens.
	 */
	int select_item = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondarymarket_detail);
		ButterKnife.bind(this);
		initBack("二手市场");
	}

	/**
	 * 类别选择
	 */
	@OnClick(R.id.txtCommodityTypeName)
	public void btnSelect_Click(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		// Rows of the dictionary type "SecondaryMarket", each read below through its "code" and
		// "name" keys.
		List<Map<String, Object>> lists = new DictionaryDBHelper(this).QueryList("SecondaryMarket");
		AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.alertdialog_list, null);
		builder.setView(dialogView);
		ListView listView1 = dialogView.findViewById(R.id.listView1);
		final AlertDialogList.ListItemAdapter adapter1 = new AlertDialogList.ListItemAdapter(this, lists);
		listView1.setAdapter(adapter1);
		listView1.setItemsCanFocus(false);
		listView1.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		select_item = -1;
		new AlertDialogList().setSelect_item(select_item);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
				// A tap stores the code and name at once; the label changes only when the confirm
				// view closes the dialog.
				CommodityType = map.get("code").toString();
				CommodityTypeName = map.get("name").toString();
				select_item = position;
				new AlertDialogList().setSelect_item(select_item);
				adapter1.notifyDataSetChanged();
			}
		});

		final AlertDialog dialog = builder.create();
		// txtMeng is handed to setDialogSX together with the dialog, and its click is the dialog's
		// confirm action.
		TextView txtMeng = new TextView(this);
		new AlertDialogList().setDialogSX(txtMeng, dialog);
		txtMeng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// CommodityType is not cleared when the dialog reopens, so a pick made in an
				// earlier opening still passes this check.
				if (CommodityType.equals(""))
					new SweetAlertDialog(DetailActivity.this).setTitleText("请选择类别").show();
				else
					txtCommodityTypeName.setText(CommodityTypeName);
			}
		});
	}

	/**
	 * 添加
	 */
	@OnClick(R.id.btnAdd)
	public void btnAdd_Click(View view) {
		if (Verification()) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The same IGUID is used as Image below and as the upload key in GetDataThread.
			map.put("ID", IGUID);
			map.put("Title", edTitle.getText());
			map.put("CommodityType", CommodityType);
			// The category name comes from the label, which only changes after the dialog is
			// confirmed.
			map.put("CommodityTypeName", txtCommodityTypeName.getText());
			map.put("OriginalPrice", edOriginalPrice.getText());
			map.put("Price", edPrice.getText());
			map.put("Address", edAddress.getText());
			map.put("longitude", longitude);
			map.put("latitude", latitude);
			map.put("Phone", edPhone.getText());
			map.put("Remark", edRemark.getText());
			// Application.userModel must be set before posting, because every user field below is
			// read from it.
			map.put("UserID", Application.userModel.getID());
			map.put("UserName", Application.userModel.getUserName());
			map.put("GovID", Application.userModel.getGovID());
			map.put("GovName", Application.userModel.getGovName());
			map.put("SubGovID", Application.userModel.getSubGovID());
			map.put("SubGovName", Application.userModel.getSubGovName());
			map.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
			map.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
			// OrgID and OrgName carry the same values as OrganiseUnitID and OrganiseUnitName.
			map.put("OrgID", Application.userModel.getOrganiseUnitID());
			map.put("OrgName", Application.userModel.getOrganiseUnitName());
			map.put("CreatedBy", Application.userModel.getID());
			map.put("ModifiedBy", Application.userModel.getID());
			map.put("BrowseTimes", "0");
			map.put("Source", "1");
			map.put("IGU", "");
			map.put("Image", IGUID);
			map.put("ExamineDate", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
			map.put("IsExamine", "1");
			map.put("State", "1");

			Data = ListHelper.MapToStringGoService(map);
			onStartThread();
		}
	}

	public void onStartThread() {
		// The loading dialog is closed only by GetDataHandler, which is why the thread sends a
		// message in its finally block on every path.
		LoadingDialog.Show(this, true);
		new GetDataThread().start();
	}

	/**
	 * A Handler created with no looper binds to the thread that creates the activity, the main
	 * thread, so Show runs there. When what is 0, only the loading dialog closes and no message is
	 * shown.
	 */
	Handler GetDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				Show((JSONObject) msg.obj);
			super.handleMessage(msg);
			LoadingDialog.Close();
		}
	};

	class GetDataThread extends Thread {
		JSONObject jsonObject;
		private int what = 1;

		@Override
		public void run() {
			Message message = new Message();
			try {
				jsonObject = new HandlerServiceConnection(HandlerServiceParam.AddSecondaryMarketModelParam(),
						new String[] { "data" }, new String[] { Data }).ConnectionJSONObject();
				if (jsonObject == null)
					what = 0;
				// Photos are uploaded only after a non-null response, whatever its returnvalue is.
				// An exception in any upload sends what 0, so no result dialog appears.
				if (what == 1) {
					// 图片以IGUID上传，归属本条记录
					for (int i = 0; i < list.size(); i++) {
						PhotePickerViewActivity.ImageUpload(list.get(i).get("_name").toString(), IGUID);
					}
				}
				message.obj = jsonObject;
			} catch (Exception ex) {
				what = 0;
			} finally {
				message.what = what;
				GetDataHandler.sendMessage(message);
			}
		}
	}

	/**
	 * A returnvalue of "1" shows the success dialog, whose confirm button calls ReturnActivity;
	 * any other value shows an error dialog. A missing key throws JSONException, which is only
	 * logged, so no dialog appears.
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
	 * Adds one line per empty required field: title, category label, address and phone. Prices and
	 * remark are optional. For example, with the title and phone empty, one dialog lists two lines
	 * and the method returns false.
	 */
	public Boolean Verification() {
		String Msg = "";

		if (!CommonMethod.IsStringNotNullOrEmpty(edTitle.getText().toString()))
			Msg += "标题不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(txtCommodityTypeName.getText().toString()))
			Msg += "类别不能为空" + "\n";
		if (!CommonMethod.IsStringNotNullOrEmpty(edAddress.getText().toString()))
			Msg += "详细地址不能为空" + "\n";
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
	 */
	@OnClick(R.id.edAddress)
	public void btnMap_Click(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// The pick comes back in onActivityResult under Application.MAPSELECT.
		startActivityForResult(new Intent(this, ViewActivity.class), Application.MAPSELECT);
	}

	@OnClick(R.id.btnPhote)
	public void btnPhote_Click(View view) {
		Intent intent = new Intent(this, PhotePickerViewActivity.class);
		Bundle bd = new Bundle();
		// Passes the current selection so the picker opens with it.
		bd.putString("filePaths", filePaths);
		// ContentActivity has nine picture places
		bd.putInt("PhotoNumber", 9);
		intent.putExtras(bd);
		// 23 is the request code that onActivityResult matches for the photo picker.
		startActivityForResult(intent, 23);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 23:
				if (resultCode == Application.RESULT_OK) {
					// Every result rebuilds list from scratch, so new picks replace the earlier
					// ones.
					filePaths = data.getExtras().get("filePaths").toString();
					list = new ArrayList<Map<String, Object>>();
					// Guards the empty case, because splitting "" would still yield one empty
					// name.
					if (filePaths.length() > 0) {
						// A limit of -1 keeps trailing empty segments, so "a", separator, "b"
						// gives two entries, and a trailing separator would add a third entry with
						// an empty name.
						for (String string : filePaths.split("\u03b4", -1)) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("_name", string);
							list.add(map);
						}
					}
					adapter = new PhotePickerGridItemAdapter(this, list);
					gridView.setAdapter(adapter);
					// The grid height is recomputed after the adapter is swapped.
					CommonMethod.setGridViewHeightBasedOnChildren1(gridView, 3);
				}
				break;
			// Only a null intent is checked here, not resultCode. The extras Lng, Lat and Address
			// are read as strings.
			case Application.MAPSELECT:
				if (data != null) {
					Bundle bd = data.getExtras();
					longitude = bd.getString("Lng");
					latitude = bd.getString("Lat");
					edAddress.setText(bd.getString("Address"));
				}
				break;
		}
	}

	/**
	 * Filled in onActivityResult and read by the upload loop on the background thread; the "_name"
	 * key holds each file path.
	 */
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	PhotePickerGridItemAdapter adapter;
	/**
	 * Paths from the picker joined by its separator character; "" means no photos.
	 */
	String filePaths = "";
}
