/*
 * Collects one job posting, either recruitment or job seeking according to the trade type "1" or
 * "2", and sends it to a remote service. Tapping a label opens a pick dialog: dialogList for a
 * single value, dialogListEX for fringe benefits. Each pick stores a code and name pair in fields
 * of the activity, and confirming it updates the label. The add button runs Verification, builds a
 * map from those fields, the form views and Application.userModel, and serializes it into Data. It
 * then shows a loading dialog and starts GetDataThread, which reads Data and posts one message to
 * GetDataHandler; the handler shows the result and closes the loading dialog.
 */
package kt.SmartCityPlat.Job;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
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

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Helper.ListHelper;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Control.AlertDialogList;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All pick state lives in the String fields below and is shared by the dialogs, the submit method
 * and the worker thread, which only reads Data.
 */
public class DetailActivity extends ParentActivity {

    @BindView(R.id.edTitle)
    EditText edTitle;

    @BindView(R.id.edEnterpriseName)
    EditText edEnterpriseName;
    @BindView(R.id.edRecruitNumber)
    EditText edRecruitNumber;
    @BindView(R.id.txtPositionName)
    TextView txtPositionName;
    @BindView(R.id.txtSalaryName)
    TextView txtSalaryName;
    @BindView(R.id.txtFringeBenefitsName)
    TextView txtFringeBenefitsName;
    @BindView(R.id.edWorkAddress)
    EditText edWorkAddress;
    @BindView(R.id.edContact)
    EditText edContact;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.txtEducationalName)
    TextView txtEducationalName;
    @BindView(R.id.txtWorkYearName)
    TextView txtWorkYearName;
    @BindView(R.id.edRemark)
    EditText edRemark;
    @BindView(R.id.txtTradeType)
    TextView txtTradeType;
    @BindView(R.id.llQiYe)
    LinearLayout llQiYe;
    @BindView(R.id.tvQiYe)
    TextView tvQiYe;

    /**
     * Written by btnAdd_Click just before the worker thread starts, and read by GetDataThread.run
     * on that thread. It stays empty until the first submit passes verification.
     */
    String Data = "";

    /**
     * Each pick is kept as a pair. The code goes into the request and the name goes onto the
     * label. btnAdd_Click sends label text for the salary, position, educational and work year
     * names, but sends the FringeBenefitsName field itself.
     */
    String Salary = "";
    String SalaryName = "";

    String PositionType = "";
    String PositionTypeName = "";

    String FringeBenefits = "";
    String FringeBenefitsName = "";

    String Educational = "";
    String EducationalName = "";

    String WorkYear = "";
    String WorkYearName = "";

    String TradeType = "";
    /**
     * Unlike the other fields this one has no initializer, so it starts as null until a trade type
     * is picked. The cancel snapshot in dialogList can therefore hold and restore null.
     */
    String TradeTypeName;

    /**
     * Made once for each activity instance and sent as the record ID, so every submit from the
     * same screen carries the same ID.
     */
    String IGUID = java.util.UUID.randomUUID().toString();

    /**
     * Both are passed to AlertDialogList setters after every tap. select_item is the last tapped
     * row, or -1 when a dialog has just opened.
     */
    int isselect_item = 0;
    int select_item = -1;

    /**
     * Parallel to names: index i pairs codes[i] with names[i] when dialogList builds the type 6
     * list. "1" shows the enterprise inputs and "2" hides them.
     */
    String[] codes = {"1", "2"};

    String[] names = {
            "招聘", "求职"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_detail);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        initBack("求职招聘");

    }

    /**
     * Maps each label to a dialogList type: salary 1, position 2, educational 4, work year 5,
     * trade type 6. The fringe benefits label goes to dialogListEX instead.
     */
    @OnClick({R.id.txtSalaryName, R.id.txtPositionName, R.id.txtEducationalName, R.id.txtWorkYearName, R.id.txtTradeType})
    public void btnSelect_Click(View view) {
        switch (view.getId()) {
            case R.id.txtPositionName:
                dialogList(2);
                break;
            case R.id.txtSalaryName:
                dialogList(1);
                break;
            case R.id.txtEducationalName:
                dialogList(4);
                break;
            case R.id.txtWorkYearName:
                dialogList(5);
                break;
            case R.id.txtTradeType:
                dialogList(6);
                break;
        }

    }

    @OnClick({R.id.txtFringeBenefitsName})
    public void btnFringeBenefits_Click(View view) {
        dialogListEX();
    }

    /**
     * Multi-select picker over the "FringeBenefits" dictionary category. The chosen codes and
     * names are held in two maps that are local to this call, so each opening starts with nothing
     * selected, whatever was confirmed before. Only the confirm view writes the fields and the
     * label.
     */
    private void dialogListEX() {
        DictionaryDBHelper dictionary = new DictionaryDBHelper(DetailActivity.this);
        final List<Map<String, Object>> lists = dictionary.QueryList("FringeBenefits");

        android.support.v7.app.AlertDialog.Builder listDialog =
                new android.support.v7.app.AlertDialog.Builder(DetailActivity.this, 0);

        LayoutInflater inflator = LayoutInflater.from(this);
        final View view = inflator.inflate(R.layout.alertdialogex_list, null);
        listDialog.setView(view);
        GridView mlistview = view.findViewById(R.id.GridView1);

        final AlertDialogList.ListItemAdapterEX adapter = new AlertDialogList.ListItemAdapterEX(DetailActivity.this, lists);
        mlistview.setAdapter(adapter);
        mlistview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选

        // Reset before the dialog is shown, so no row from an earlier dialog starts out marked.
        select_item = -1;
        new AlertDialogList().setSelect_item(select_item);
        isselect_item = 0;

        // Each map stores a value as its own key. For example, tapping item A, then B, then A
        // again leaves only B in both maps.
        final Map mapFringeBenefits = new HashMap();
        final Map mapFringeBenefitsName = new HashMap();

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
                // A second tap on an item that is already chosen removes it. isselect_item records
                // whether the last tap added the item (1) or removed it (0).
                if (mapFringeBenefits.containsKey(map.get("code").toString())) {
                    isselect_item = 0;
                    mapFringeBenefits.remove(map.get("code").toString());
                    mapFringeBenefitsName.remove(map.get("name").toString());
                } else {
                    isselect_item = 1;
                    mapFringeBenefits.put(map.get("code").toString(), map.get("code").toString());
                    mapFringeBenefitsName.put(map.get("name").toString(), map.get("name").toString());
                }

                select_item = position;
                new AlertDialogList().setSelect_item(select_item);
                new AlertDialogList().setIsselect_item(isselect_item);
                adapter.notifyDataSetChanged();
            }
        });

        // The dialog must exist before setDialogSX receives it together with dx. The click
        // listener on dx below acts as the confirm action.
        final android.support.v7.app.AlertDialog dialog = listDialog.create();
        TextView dx = new TextView(DetailActivity.this);
        new AlertDialogList().setDialogSX(dx, dialog);

        dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // An empty selection resets the label to its prompt text and clears both fields,
                // so no earlier choice is sent.
                if (!mapFringeBenefits.isEmpty()) {
                    // The same helper turns each map into the string kept in the field, and the
                    // names string is also shown on the label.
                    String mapname = ListHelper.MapToStringSelect(mapFringeBenefitsName);
                    txtFringeBenefitsName.setText(mapname);
                    FringeBenefits = ListHelper.MapToStringSelect(mapFringeBenefits);
                    FringeBenefitsName = mapname;
                } else {
                    txtFringeBenefitsName.setText("请选择");
                    FringeBenefits = "";
                    FringeBenefitsName = "";
                }
            }

        });
    }

    /**
     * Single-value picker for the given type. A tap writes the code and name fields at once, but
     * the label text changes only on confirm. Closing the dialog any other way puts the fields back.
     */
    private void dialogList(final int type) {
        // The list source depends on the type. Types 1, 2, 4 and 5 query the dictionary by a
        // category key, type 6 is built in memory from codes and names, and any other type passes
        // a null list to the adapter.
        final List<Map<String, Object>> lists;
        DictionaryDBHelper dictionary;
        switch (type) {
            case 1:
                dictionary = new DictionaryDBHelper(DetailActivity.this);
                lists = dictionary.QueryList("Salary");
                break;
            case 2:
                dictionary = new DictionaryDBHelper(DetailActivity.this);
                lists = dictionary.QueryList("PositionType");
                break;
            case 4:
                dictionary = new DictionaryDBHelper(DetailActivity.this);
                lists = dictionary.QueryList("Educational");
                break;
            case 5:
                dictionary = new DictionaryDBHelper(DetailActivity.this);
                lists = dictionary.QueryList("WorkYear");
                break;
            case 6:
                lists = new ArrayList<>();
                for (int i = 0; i < codes.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", codes[i]);
                    map.put("name", names[i]);
                    lists.add(map);
                }
                break;
            default:
                lists = null;
                break;
        }
        android.support.v7.app.AlertDialog.Builder listDialog =
                new android.support.v7.app.AlertDialog.Builder(DetailActivity.this, 0);

        LayoutInflater inflator = LayoutInflater.from(this);
        final View view = inflator.inflate(R.layout.alertdialog_list, null);

        listDialog.setView(view);
        ListView mlistview = view.findViewById(R.id.listView1);

        final AlertDialogList.ListItemAdapter adapter = new AlertDialogList.ListItemAdapter(DetailActivity.this, lists);
        mlistview.setAdapter(adapter);
        mlistview.setItemsCanFocus(false);
        mlistview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选

        select_item = -1;
        new AlertDialogList().setSelect_item(select_item);
        // The list is in multiple-choice mode, but each tap overwrites the single code and name
        // pair for this type. Only the last tapped row therefore counts.
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
                // The fields change on every tap, before confirm. That is why the cancel snapshot
                // below exists.
                switch (type) {
                    case 1:
                        Salary = map.get("code").toString();
                        SalaryName = map.get("name").toString();
                        break;
                    case 2:
                        PositionType = (map.get("code").toString());
                        PositionTypeName = (map.get("name").toString());
                        break;
                    case 4:
                        Educational = (map.get("code").toString());
                        EducationalName = (map.get("name").toString());
                        break;
                    case 5:
                        WorkYear = (map.get("code").toString());
                        WorkYearName = (map.get("name").toString());
                        break;
                    case 6:
                        TradeType = (map.get("code").toString());
                        TradeTypeName = (map.get("name").toString());
                        break;
                }

                // The last tapped row goes to AlertDialogList, and the adapter is refreshed so it
                // can redraw the rows.
                select_item = position;
                new AlertDialogList().setSelect_item(select_item);
                adapter.notifyDataSetChanged();
            }
        });

        final android.support.v7.app.AlertDialog dialog = listDialog.create();
        // A tap writes its fields at once, so closing without 确定 puts back the pick the dialog
        // opened with, and the code stays the one the label shows.
        final String[] before = {Salary, SalaryName, PositionType, PositionTypeName, Educational, EducationalName,
                WorkYear, WorkYearName, TradeType, TradeTypeName};
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                Salary = before[0]; SalaryName = before[1]; PositionType = before[2]; PositionTypeName = before[3];
                Educational = before[4]; EducationalName = before[5]; WorkYear = before[6]; WorkYearName = before[7];
                TradeType = before[8]; TradeTypeName = before[9];
            }
        });
        TextView dx = new TextView(DetailActivity.this);
        new AlertDialogList().setDialogSX(dx, dialog);

        dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not call the OnCancelListener, so the values tapped in this
                // dialog are kept on confirm.
                dialog.dismiss();
                switch (type) {
                    case 1:
                        txtSalaryName.setText(SalaryName);
                        break;
                    case 2:
                        txtPositionName.setText(PositionTypeName);
                        break;
                    case 4:
                        txtEducationalName.setText(EducationalName);
                        break;
                    case 5:
                        txtWorkYearName.setText(WorkYearName);
                        break;
                    case 6:
                        txtTradeType.setText(TradeTypeName);
                        // Only "2" hides the enterprise block. Any other value, including "1",
                        // shows it.
                        if (TradeType.equals("2")) {
                            llQiYe.setVisibility(View.GONE);
                            tvQiYe.setVisibility(View.GONE);

                        } else {
                            llQiYe.setVisibility(View.VISIBLE);
                            tvQiYe.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btnAdd})
    public void btnAdd_Click(View view) {
        // Nothing is built or sent unless every required field passes.
        if (Verification()) {
            Map<String, Object> group = new HashMap<>();
            group.put("ID", IGUID);
            group.put("TradeType", TradeType);
            // Enterprise name and recruit number are sent only for trade type "1". Otherwise they
            // go as "" and "0".
            if (TradeType.equals("1")) {
                // getText() puts the Editable object, not a String, into the map, and
                // MapToStringGoService receives it as given. The same holds for the other view
                // values below.
                group.put("EnterpriseName", edEnterpriseName.getText());
                group.put("RecruitNumber", edRecruitNumber.getText());
            } else {
                group.put("EnterpriseName", "");
                group.put("RecruitNumber", "0");
            }

            group.put("Title", edTitle.getText());
            group.put("PositionType", PositionType);
            // Label text stands in for the name here. If the label was never set, the request
            // carries whatever text the label started with.
            group.put("PositionName", txtPositionName.getText());
            group.put("Salary", Salary);
            group.put("SalaryName", txtSalaryName.getText());
            group.put("FringeBenefits", FringeBenefits);
            group.put("FringeBenefitsName", FringeBenefitsName);
            group.put("WorkAddress", edWorkAddress.getText());
            group.put("Contact", edContact.getText());
            group.put("Phone", edPhone.getText());
            group.put("Educational", Educational);
            group.put("EducationalName", txtEducationalName.getText());
            group.put("WorkYear", WorkYear);
            group.put("WorkYearName", txtWorkYearName.getText());
            group.put("Remark", edRemark.getText());

            // Reads the logged-in user from Application.userModel, so that model must be set
            // before this screen submits.
            group.put("GovID", Application.userModel.getGovID());
            group.put("GovName", Application.userModel.getGovName());
            group.put("SubGovID", Application.userModel.getSubGovID());
            group.put("SubGovName", Application.userModel.getSubGovName());
            group.put("OrganiseUnitID", Application.userModel.getOrganiseUnitID());
            group.put("OrganiseUnitName", Application.userModel.getOrganiseUnitName());
            group.put("CreatedBy", Application.userModel.getID());
            group.put("ModifiedBy", Application.userModel.getID());
            group.put("UserID", Application.userModel.getID());
            group.put("UserName", Application.userModel.getUserName());
            group.put("BrowseTimes", "0");
            group.put("Source", "1");

            // The current time is formatted as "yyyy-MM-dd HH:mm:ss" and sent together with the
            // fixed review and state flags.
            group.put("ExamineDate", CommonMethod.GetNowDateToString("yyyy-MM-dd HH:mm:ss"));
            group.put("IsExamine", "1");
            group.put("State", "1");

            // Data must be assigned before onStartThread, because the worker thread reads the
            // field when it runs.
            Data = ListHelper.MapToStringGoService(group);
            onStartThread();
        }
    }

    /**
     * Shows the loading dialog and starts a new worker thread on every call. GetDataHandler closes
     * the dialog when the reply arrives.
     */
    public void onStartThread() {
        LoadingDialog.Show(this, true);

        new GetDataThread().start();
    }

    /**
     * Declared as a field, so it is built on the activity's thread and handleMessage runs there,
     * where views may be touched. A what of 0 shows the error dialog, as a failed reply does.
     */
    Handler GetDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 is set only when the reply is non-null, so the cast passes Show a real
            // object.
            if (msg.what == 1) {
                Show((JSONObject) msg.obj);
            } else {
                new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("异常").show();
            }
            super.handleMessage(msg);
            // This runs after either branch, so the loading dialog closes on success and on
            // failure alike.
            LoadingDialog.Close();
        }
    };

    /**
     * A returnvalue of "1" shows the success dialog, and its confirm button closes that dialog and
     * calls ReturnActivity. Any other value shows the error dialog. If the key is missing, the
     * JSONException is only printed and no dialog appears.
     */
    private void Show(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("returnvalue").equals("1")) {
                new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("系统提示")
                        .setContentText("添加完成，等待管理员审核")
                        .setConfirmText("关闭")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                ReturnActivity();
                            }
                        }).show();
            } else {
                new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("异常").show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every check before reporting, so all missing fields are listed in one dialog. For
     * example, an empty title and an empty phone give a message of two lines, and the method
     * returns false. It returns true only when no check appended text.
     */
    public Boolean Verification() {
        String msg = "";
        // The trade type is judged by the label text, not by the TradeType code. While it is
        // empty, enterprise name and recruit number are also required.
        if (!CommonMethod.IsStringNotNullOrEmpty(txtTradeType.getText().toString())) {
            msg += "类型不能为空\n";
            if (!CommonMethod.IsStringNotNullOrEmpty(edEnterpriseName.getText().toString())) {
                msg += "企业名称不能为空\n";
            }
            if (!CommonMethod.IsStringNotNullOrEmpty(edRecruitNumber.getText().toString())) {
                msg += "招聘人数不能为空\n";
            }
        } else if (TradeType.equals("1")) {
            if (!CommonMethod.IsStringNotNullOrEmpty(edEnterpriseName.getText().toString())) {
                msg += "企业名称不能为空\n";
            }
            if (!CommonMethod.IsStringNotNullOrEmpty(edRecruitNumber.getText().toString())) {
                msg += "招聘人数不能为空\n";
            }

        }
        if (!CommonMethod.IsStringNotNullOrEmpty(edTitle.getText().toString())) {
            msg += "标题不能为空\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(txtPositionName.getText().toString())) {
            msg += "职位类别不能为空\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(edContact.getText().toString())) {
            msg += "联系人不能为空\n";
        }
        if (!CommonMethod.IsStringNotNullOrEmpty(edPhone.getText().toString())) {
            msg += "联系电话不能为空\n";
        }
        if (msg != "") {
            new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("系统提示")
                    .setContentText(msg)
                    .setConfirmText("关闭")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Inner thread that reads Data from the activity and hands its result back through
     * GetDataHandler. Each run posts exactly one message.
     */
    class GetDataThread extends Thread {
        JSONObject jsonObject;
        /**
         * Starts as 1. It drops to 0 on a null response or any exception, so the handler shows
         * the error dialog for failures.
         */
        private int what = 1;

        public GetDataThread() {
        }

        public void run() {
            Message msg = new Message();
            try {
                // Sends Data under the parameter name "data" to the endpoint described by
                // AddJobModelParam, and waits for a JSON reply on this background thread.
                jsonObject = new HandlerServiceConnection(HandlerServiceParam.AddJobModelParam(), new String[]{"data"},
                        new String[]{Data}).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                // Set even when the reply is null. The handler reads obj only when what is 1.
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                // Posting from finally means the handler, and with it the closing of the loading
                // dialog, is reached on success, on a null reply and on an exception.
                msg.what = what;
                GetDataHandler.sendMessage(msg);
            }
        }
    }


}
