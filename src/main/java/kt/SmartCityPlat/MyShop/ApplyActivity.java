/*
 * Collects a shop application from a form, validates it, submits it to a remote service and then
 * uploads the chosen pictures. The pickers for shop type, business scope, organisation, map
 * location and three photo groups store their choices in the activity's string fields and lists,
 * mostly through onActivityResult. OnbtnShopAdd_Click validates the form, serialises the fields
 * into data and calls onInitThread, which starts GetDataThread; that thread posts the service
 * response to GetDataHandler on the UI thread. The handler then shows either a success dialog that
 * finishes the activity or an error dialog. The business-scope picker queries by ShopTypeID, so
 * the shop type has to be picked first, and picking a new type clears the scope.
 */
package kt.SmartCityPlat.MyShop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.IDCardValidate;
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

public class ApplyActivity extends ParentActivity {
    @BindView(R.id.ShopgridView)
    public GridView ShopgridView;
    @BindView(R.id.MaingridView)
    public GridView MaingridView;
    @BindView(R.id.OthergridView)
    public GridView OthergridView;
    @BindView(R.id.btnSaveShoptxt)
    TextView btnSaveShoptxt;
    @BindView(R.id.txtShopName)
    TextView txtShopName;
    @BindView(R.id.txtShopType)
    TextView txtShopType;
    @BindView(R.id.txtShopSmallType)
    TextView txtShopSmallType;
    @BindView(R.id.txtShopKeeper)
    TextView txtShopKeeper;
    @BindView(R.id.txtISDN)
    TextView txtISDN;
    @BindView(R.id.txtTelephone)
    TextView txtTelephone;
    @BindView(R.id.txtAvgCost)
    TextView txtAvgCost;
    @BindView(R.id.edAddress)
    TextView edAddress;
    @BindView(R.id.txtBusinessHours)
    TextView txtBusinessHours;
    @BindView(R.id.txtIntroduce)
    TextView txtIntroduce;
    @BindView(R.id.txtRecommend)
    TextView txtRecommend;
    @BindView(R.id.edOrgName)
    TextView edOrgName;
    @BindView(R.id.edReferrer)
    EditText edReferrer;
    /**
     * Adapters for the three photo grids; each one is replaced with a new adapter, not updated,
     * whenever its picker returns.
     */
    PhotePickerGridItemAdapter adapter;
    PhotePickerGridItemAdapter shopadapter;
    PhotePickerGridItemAdapter Otheradapter;
    String data = "";
    /**
     * Picture codes sent with the shop record as MainPicCode, ShopPicCode and OtherPicCode and
     * passed to every ImageUpload of the matching group. They are generated once per activity
     * instance, so every submit from the same screen reuses them.
     */
    String IGUIDMain = UUID.randomUUID().toString();
    String IGUIDShop = UUID.randomUUID().toString();
    String IGUIDOther = UUID.randomUUID().toString();
    /**
     * Filled from the map picker result; they stay empty strings if no location was picked.
     */
    String Longitude = "";
    String Latitude = "";
    /**
     * ShopTypeID is the dictionary id used to query business scopes, ShopType holds the code sent
     * to the service, and ShopTypeName is the text shown in the label.
     */
    String ShopTypeID = "";
    String ShopType = "";
    String ShopTypeName = "";
    /**
     * Set only by the scope dialog's confirm button; ShopSmallTypeName is the value Verification
     * checks.
     */
    String ShopSmallType = "";
    String ShopSmallTypeName = "";
    /**
     * The SubGov values come from Application.ParentOrgID and ParentOrgName after the organisation
     * picker returns, and the OrganiseUnit values come from its result bundle.
     */
    String SubGovID = "";
    String SubGovName = "";
    String OrganiseUnitID = "";
    String OrganiseUnitName = "";
    /**
     * Created while the activity is constructed on the main thread, so messages sent from
     * GetDataThread are handled on the UI thread.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The outcome is decided by the response's returnvalue field, not by msg.what. A
                // null obj, as after a failed connection, gives an empty value and so the error
                // branch.
                String ReturnValue = msg.obj == null ? "" : ((JSONObject) msg.obj).getString("returnvalue").toString();

                if (ReturnValue.equals("1")) {
                    new cn.pedant.SweetAlert.SweetAlertDialog(ApplyActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("系统提示")
                            .setContentText("添加完成，等待管理员审核")
                            .setConfirmText("关闭")
                            .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Confirming the success dialog closes the screen.
                                    ReturnActivity();
                                }
                            })
                            .show();
                    LoadingDialog.Close();
                } else {
                    new cn.pedant.SweetAlert.SweetAlertDialog(ApplyActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("异常")
                            .show();
                }

                super.handleMessage(msg);
                LoadingDialog.Close();
            } catch (JSONException e) {

                // A response without returnvalue makes getString throw, so control jumps here past
                // both dialogs and the Close calls.
                e.printStackTrace();
            }
        }
    };
    /**
     * Position last tapped in the open picker dialog. It is reset to -1 each time a dialog is
     * built and handed to AlertDialogList after every tap.
     */
    int select_item = -1;
    /**
     * Set to 1 when the last tap in the scope dialog added an item, and to 0 when it removed one.
     */
    int isselect_item = 0;
    /**
     * Each photo group keeps the raw path string from its picker and a list of maps with one _name
     * entry per path; the lists drive both the grids and the uploads.
     */
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    String filePaths = "";
    List<Map<String, Object>> shoplist = new ArrayList<Map<String, Object>>();
    String shopfilePaths = "";
    List<Map<String, Object>> Otherlist = new ArrayList<Map<String, Object>>();
    String OtherfilePaths = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myshop_apply);
        // Binding has to follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        initBack("申请商铺");
        // Moves the initial focus onto the save label, so none of the input fields hold focus when
        // the screen opens.
        btnSaveShoptxt.setFocusable(true);
        btnSaveShoptxt.requestFocus();
        btnSaveShoptxt.setFocusableInTouchMode(true);

    }

    /**
     * Validates again before showing the loading dialog, so a submit from OnbtnShopAdd_Click runs
     * Verification twice on the same input.
     */
    private void onInitThread() {
        if (Verification()) {
            LoadingDialog.Show(this, true);
            new GetDataThread().start();
        }

    }

    /**
     * Runs the network call off the UI thread and reports back through GetDataHandler.
     */
    class GetDataThread extends Thread {
        /**
         * Starts as success and drops to 0 on a null response or any exception.
         */
        private int what = 1;
        JSONObject jsonObject;

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Sends the serialised form stored in data under the parameter name data; a null
                // result marks the run as failed and skips every upload.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.AddShopManageModelParam(),
                        new String[]{"data"}, new String[]{data})
                        .ConnectionJSONObject();

                if (jsonObject == null) {
                    what = 0;
                }

                if (what == 1) {
                    // Pictures are uploaded one at a time, each tagged with its group's code, and
                    // only after the record call returned a response. With no pictures chosen the
                    // loops do nothing.
                    for (int i = 0; i < list.size(); i++) {
                        PhotePickerViewActivity.ImageUpload(list.get(i).get("_name").toString(), IGUIDMain);
                    }
                    for (int i = 0; i < shoplist.size(); i++) {
                        PhotePickerViewActivity.ImageUpload(shoplist.get(i).get("_name").toString(), IGUIDShop);
                    }
                    for (int i = 0; i < Otherlist.size(); i++) {
                        PhotePickerViewActivity.ImageUpload(Otherlist.get(i).get("_name").toString(), IGUIDOther);
                    }
                }
                // Reached only if every upload finished without throwing; otherwise obj stays null
                // and the handler shows the error dialog.
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // The finally block sends exactly one message per run, whether the run succeeded
                // or not.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Returns true when every required field is filled. AvgCost, address, recommendation and
     * referrer are not checked.
     */
    public Boolean Verification() {
        String message = "";
        // Every check adds its message when IsStringNotNullOrEmpty returns false, and all the checks
        // follow this same convention. Messages are collected, so the user sees every problem in
        // one dialog.
        if (!CommonMethod.IsStringNotNullOrEmpty(txtShopName.getText().toString())) {
            message += "请输入商铺名称\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(edOrgName.getText().toString())) {
            message += "请输入所属区域\n";
        }

        if (!CommonMethod.IsStringNotNullOrEmpty(txtShopKeeper.getText().toString())) {
            message += "请输入店主\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(txtISDN.getText().toString())) {
            message += "请输入身份证号码\n";
        } else if (!IDCardValidate.validate_effective(txtISDN.getText().toString().toUpperCase())) {
            message += "请检查身份证号码是否正确\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(txtTelephone.getText().toString())) {
            message += "请输入联系电话\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(txtBusinessHours.getText().toString())) {
            message += "请输入营业时间\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(txtIntroduce.getText().toString())) {
            message += "请输入商铺详情\n";
        }
        // Checks the scope name set by dialogListEX's confirm button, not the label text, which
        // holds a placeholder when nothing is chosen.
        if (!CommonMethod.IsStringNotNullOrEmpty(ShopSmallTypeName)) {
            message += "请选择商铺经营范围\n";
        }
        if (message != "") {
            new cn.pedant.SweetAlert.SweetAlertDialog(ApplyActivity.this, cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("系统提示")
                    .setContentText(message)
                    .setConfirmText("关闭")
                    .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    })
                    .show();
            // Returning false stops the caller before any data is built or sent.
            return false;
        } else {
            return true;
        }

    }

    @OnClick(R.id.btnShopAdd)
    public void OnbtnShopAdd_Click(View v) {
        // Everything is collected into one map and serialised into data; the actual send happens
        // in onInitThread.
        if (Verification()) {
            Map<String, Object> map = new HashMap<String, Object>();
            // Each submission gets a fresh record ID, unlike the picture codes.
            UUID uuid = UUID.randomUUID();
            map.put("ID", uuid.toString());
            // Several entries store the CharSequence returned by getText rather than a String, and
            // MapToStringGoService receives them as they are.
            map.put("ShopName", txtShopName.getText());
            map.put("ShopType", ShopType);
            map.put("ShopSmallType", ShopSmallType);
            map.put("ShopKeeper", txtShopKeeper.getText());
            // Stored upper-cased, matching the form Verification validated.
            map.put("ISDN", txtISDN.getText().toString().toUpperCase());
            map.put("Telephone", txtTelephone.getText());
            // AvgCost is sent as the entered text when IsStringNotNullOrEmpty returns true for it,
            // which is the same convention Verification uses for filled fields. Otherwise it is
            // sent as 0.
            if (CommonMethod.IsStringNotNullOrEmpty(txtAvgCost.getText().toString())) {
                map.put("AvgCost", txtAvgCost.getText());
            } else {
                map.put("AvgCost", 0);
            }
            map.put("Address", edAddress.getText());
            map.put("Longitude", Longitude);
            map.put("Latitude", Latitude);
            map.put("BusinessHours", txtBusinessHours.getText());
            map.put("Introduce", txtIntroduce.getText());
            map.put("Recommend", txtRecommend.getText());
            map.put("MainPicCode", IGUIDMain);
            map.put("ShopPicCode", IGUIDShop);
            map.put("OtherPicCode", IGUIDOther);
            // Fixed status values sent with every application from this screen.
            map.put("IsPCCreatred", 0);
            map.put("AuditStatus", 1);
            map.put("ShopStatus", 1);


            // Government and creator fields come from the logged-in user model in Application.
            // Sub-government and organisation unit come from the organisation picker and stay
            // empty if it was never used.
            map.put("GovID", Application.userModel.getGovID());
            map.put("GovName", Application.userModel.getGovName());
            map.put("SubGovID", SubGovID);
            map.put("SubGovName", SubGovName);
            map.put("OrganiseUnitID", OrganiseUnitID);
            map.put("OrganiseUnitName", OrganiseUnitName);
            map.put("CreatedBy", Application.userModel.getID());
            map.put("ModifiedBy", Application.userModel.getID());
            map.put("Referrer", edReferrer.getText().toString());
            this.data = ListHelper.MapToStringGoService(map);
            onInitThread();
        }
    }

    /**
     * Only txtShopType is bound, so the switch has one case that can run.
     */
    @OnClick({R.id.txtShopType})
    public void btnSelect_Click(View v) {

        switch (v.getId()) {
            case R.id.txtShopType:
                dialogList(1);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a single-list picker in which Type selects the dictionary query and how a tapped row
     * is stored. Only Type 1 has a case, so any other value passes a null list to the adapter.
     */
    private void dialogList(final int Type) {// 列表网格

        List<Map<String, Object>> ExpressionLanguage = null;
        switch (Type) {
            case 1://数据字典-商铺类别
                ExpressionLanguage = new DictionaryDBHelper(this).QueryShopTypeList("Shop");
                break;

        }

        // 自定义的弹出框布局，包括1个ListView
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(R.layout.alertdialog_list, null);
        dialog.setView(view);// 自定义dialog

        ListView listView = view.findViewById(R.id.listView1);

        // 为列表绑定数据源
        AlertDialogList.ListItemAdapter adapter = new AlertDialogList.ListItemAdapter(this, ExpressionLanguage);
        listView.setAdapter(adapter);

        // 设置列表的属性
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Clears the previous highlight before the list is shown.
        select_item = -1;
        new AlertDialogList().setSelect_item(select_item);
        // 列表的项点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap only records the row's code, name and id in the fields, and a later tap
                // overwrites an earlier one; the label is updated later by the confirm button.
                Map<String, Object> map = (Map<String, Object>) parent
                        .getAdapter().getItem(position);
                switch (Type) {
                    case 1://数据字典-商铺类别
                        ShopType = map.get("code").toString();
                        ShopTypeName = map.get("name").toString();
                        ShopTypeID = map.get("id").toString();
                        break;

                }
                select_item = position;
                new AlertDialogList().setSelect_item(select_item);
                // Redraws the rows so the adapter can show the newly selected position.
                adapter.notifyDataSetChanged();
            }
        });

        final AlertDialog dialog1 = dialog.create();

        // The confirm control is a plain TextView handed, together with the dialog, to
        // setDialogSX; only its click listener here commits the choice.
        TextView btn = new TextView(this);
        new AlertDialogList().setDialogSX(btn, dialog1);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                switch (Type) {
                    case 1://数据字典-商铺类别
                        txtShopType.setText(ShopTypeName);
                        // Changing the type clears the scope, because the scope list is queried by
                        // ShopTypeID and the old scope codes were chosen under the previous type.
                        txtShopSmallType.setText("请选择您的店铺经营详细范围");
                        ShopSmallType = "";
                        ShopSmallTypeName = "";
                        break;

                }

            }
        });
    }

    @OnClick(R.id.txtShopSmallType)
    public void txtShopSmallType_Click(View v) {

        dialogListEX();

    }

    /**
     * Multi-select picker for business scopes under the chosen ShopTypeID. Selections live in two
     * maps local to this dialog, so each opening starts empty even if scopes were chosen before.
     */
    private void dialogListEX() {// 列表网格

        List<Map<String, Object>> ExpressionLanguage = null;
        ExpressionLanguage = new DictionaryDBHelper(this).QueryShopSmallTypeParentIDList(ShopTypeID);


        // 自定义的弹出框布局，包括1个GridView
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(R.layout.alertdialogex_list, null);
        dialog.setView(view);// 自定义dialog

        GridView gridView = view.findViewById(R.id.GridView1);

        // 为列表绑定数据源
        AlertDialogList.ListItemAdapterEX adapter = new AlertDialogList.ListItemAdapterEX(this, ExpressionLanguage);
        gridView.setAdapter(adapter);

        // 设置列表的属性

        gridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


        select_item = -1;
        new AlertDialogList().setSelect_item(select_item);

        isselect_item = 0;
        //保存选择过的项的编码、名称
        final Map<String, Object> mapShopSmallType = new HashMap<String, Object>();
        final Map<String, Object> mapShopSmallTypeName = new HashMap<String, Object>();

        // 列表的项点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Map<String, Object> map = (Map<String, Object>) parent
                        .getAdapter().getItem(position);
                // A tap toggles membership: tapping a chosen item removes it and tapping an
                // unchosen one adds it. For example, tapping A, then B, then A again leaves only
                // B.
                if (mapShopSmallType.containsKey(map.get("code").toString())) {
                    isselect_item = 0;
                    mapShopSmallType.remove(map.get("code").toString());
                    mapShopSmallTypeName.remove(map.get("name").toString());
                } else {

                    isselect_item = 1;
                    mapShopSmallType.put(map.get("code").toString(), map.get("code").toString());
                    mapShopSmallTypeName.put(map.get("name").toString(), map.get("name").toString());
                }

                select_item = position;
                new AlertDialogList().setSelect_item(select_item);

                // Tells AlertDialogList whether the tapped position was just added or just
                // removed.
                new AlertDialogList().setIsselect_item(isselect_item);

                adapter.notifyDataSetChanged();
            }
        });

        final AlertDialog dialog1 = dialog.create();

        TextView btn = new TextView(this);
        new AlertDialogList().setDialogSX(btn, dialog1);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // Only a non-empty selection is written. Confirming with nothing selected resets
                // the label and both fields, which then fails Verification.
                if (!mapShopSmallType.isEmpty()) {
                    // The name map is joined for display and for ShopSmallTypeName, and the code
                    // map is joined for the ShopSmallType value sent to the service.
                    String names = ListHelper.MapToStringSelect(mapShopSmallTypeName);
                    txtShopSmallType.setText(names);
                    ShopSmallType = ListHelper.MapToStringSelect(mapShopSmallType);
                    ShopSmallTypeName = names;
                } else {
                    txtShopSmallType.setText("请选择您的店铺经营详细范围");
                    ShopSmallType = "";
                    ShopSmallTypeName = "";
                }


            }
        });
    }

    /**
     * Opens the organisation list with type 1; the result arrives under request code 9902.
     */
    @OnClick(R.id.edOrgName)
    public void edOrgName_Click() {
        Intent StreetIntent = new Intent(this, kt.SmartCityPlat.Organization.ListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        StreetIntent.putExtras(bundle);
        startActivityForResult(StreetIntent, 9902);
    }

    @OnClick(R.id.btnMap)
    public void btnMap_Click(View v) {
        Intent MapIntent = new Intent(this, ViewActivity.class);
        startActivityForResult(MapIntent, Application.MAPSELECT);
    }

    @OnClick(R.id.btnPhote)
    public void btnPhote_Click(View v) {
        Intent intent = new Intent(this, PhotePickerViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePaths", filePaths);
        // The main photo picker gets its current paths back and a PhotoNumber of 1, while the shop
        // and other pickers below get no PhotoNumber.
        bundle.putInt("PhotoNumber", 1);
        intent.putExtras(bundle);
        // Request codes 23, 24 and 25 tie each picker's result to its photo group in
        // onActivityResult.
        startActivityForResult(intent, 23);
    }

    @OnClick(R.id.btnShopPhote)
    public void btnShopPhote_Click(View v) {
        Intent intent = new Intent(this, PhotePickerViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePaths", shopfilePaths);
        intent.putExtras(bundle);
        startActivityForResult(intent, 24);
    }

    @OnClick(R.id.btnOtherPhote)
    public void btnOtherPhote_Click(View v) {
        Intent intent = new Intent(this, PhotePickerViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePaths", OtherfilePaths);
        intent.putExtras(bundle);
        startActivityForResult(intent, 25);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each photo result replaces the whole group list and its adapter, so pictures removed in
        // the picker are left out of the next upload.
        switch (requestCode) {
            case 23:
                if (resultCode == Application.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // The picker returns all of its paths joined by δ.
                    filePaths = bundle.get("filePaths").toString();
                    list = new ArrayList<Map<String, Object>>();

                    // An empty string leaves the list empty. Otherwise the split with limit -1
                    // keeps every field, so "aδb" gives two entries and "aδ" gives "a" plus an
                    // empty path.
                    if (filePaths.length() > 0) {
                        String[] strArray = filePaths.split("δ", -1);
                        for (String path : strArray) {
                            Map<String, Object> temp = new HashMap<String, Object>();
                            temp.put("_name", path);
                            list.add(temp);
                        }
                    }

                    adapter = new PhotePickerGridItemAdapter(this, list);
                    MaingridView.setAdapter(adapter);
                    // Resizes the grid height to fit its items, passing 3 as the column argument.
                    CommonMethod.setGridViewHeightBasedOnChildren1(MaingridView, 3);

                }
                break;

            case 24:
                if (resultCode == Application.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    shopfilePaths = bundle.get("filePaths").toString();
                    shoplist = new ArrayList<Map<String, Object>>();

                    if (shopfilePaths.length() > 0) {
                        String[] strArray = shopfilePaths.split("δ", -1);
                        for (String path : strArray) {
                            Map<String, Object> temp = new HashMap<String, Object>();
                            temp.put("_name", path);
                            shoplist.add(temp);
                        }
                    }

                    shopadapter = new PhotePickerGridItemAdapter(this, shoplist);
                    ShopgridView.setAdapter(shopadapter);
                    CommonMethod.setGridViewHeightBasedOnChildren1(ShopgridView, 3);
                }
                break;
            case 25:
                if (resultCode == Application.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    OtherfilePaths = bundle.get("filePaths").toString();
                    Otherlist = new ArrayList<Map<String, Object>>();

                    if (OtherfilePaths.length() > 0) {
                        String[] strArray = OtherfilePaths.split("δ", -1);
                        for (String path : strArray) {
                            Map<String, Object> temp = new HashMap<String, Object>();
                            temp.put("_name", path);
                            Otherlist.add(temp);
                        }
                    }

                    Otheradapter = new PhotePickerGridItemAdapter(this, Otherlist);
                    OthergridView.setAdapter(Otheradapter);
                    CommonMethod.setGridViewHeightBasedOnChildren1(OthergridView, 3);
                }
                break;

            case 9902:
                if (resultCode == Application.RESULT_OK) {
                    // The parent organisation is read from Application's static fields, not from
                    // the result bundle.
                    SubGovID = Application.ParentOrgID;
                    SubGovName = Application.ParentOrgName;


                    String OrgID = "";
                    String Name = "";
                    Bundle bundle = data.getExtras();
                    OrgID = bundle.getString("OrgID");
                    Name = bundle.getString("Name");
                    // Only a level 3 choice becomes the organisation unit. Any other level sends
                    // ID 0 with an empty name, while the label still shows the chosen name.
                    if (bundle.getString("Level").equals("3")) {
                        OrganiseUnitID = OrgID;
                        OrganiseUnitName = Name;
                    } else {
                        OrganiseUnitID = "0";
                        OrganiseUnitName = "";
                    }
                    edOrgName.setText(Name);
                }
                break;
            // The map result is read whenever data is present, without checking resultCode, and
            // Longitude and Latitude are overwritten from Lng and Lat.
            case Application.MAPSELECT:
                if (data != null) {

                    Bundle bundle = data.getExtras();
                    Longitude = bundle.getString("Lng");
                    Latitude = bundle.getString("Lat");
                    if (bundle.getString("Address") != "") {
                        edAddress.setText(bundle.getString("Address"));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void ReturnActivity() {
        finish();
    }
}
