/*
 * Hosts the app's main screen: a five-tab bottom bar that swaps lazily created fragments in one
 * container, plus a startup chain that runs off the UI thread. onCreate restores the cached
 * organisation, requests permissions and starts GetDataThread, which fetches the dictionary list
 * and then the organisation list; each result comes back through its own Handler and is stored in
 * a local database. Once the organisation list is stored, a one-shot location fix is matched
 * against each organisation's bounding box and may offer a switch of organisation, and only after
 * that fix does the version check run. Application.OrgID and OrgName are the shared state that
 * switching rewrites and the local cache preserves.
 */
package kt.SmartCityPlat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.Base.Dialog.LoadingDialog;
import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.Base.Notify.NotificationsUtils;
import kt.Base.Notify.WorkerHelper;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.DataBase.OrganiseUnitTmpDBHelper;
import kt.SmartCityPlat.FrameLayout.Main.FBFrameLayout;
import kt.SmartCityPlat.FrameLayout.Main.SQFrameLayout;
import kt.SmartCityPlat.FrameLayout.Main.WDFrameLayout;
import kt.SmartCityPlat.FrameLayout.Main.ZBFrameLayout;
import kt.SmartCityPlat.FrameLayout.Main.ZYFrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Icons and labels exist for tabs 1, 2, 4 and 5 only; the third tab has none bound, so
     * selecting it only switches the fragment.
     */
    @BindView(R.id.img01)
    ImageView bottomImage001;
    @BindView(R.id.img02)
    ImageView bottomImage002;
    @BindView(R.id.img04)
    ImageView bottomImage004;
    @BindView(R.id.img05)
    ImageView bottomImage005;
    @BindView(R.id.txt01)
    TextView bottomText001;
    @BindView(R.id.txt02)
    TextView bottomText002;
    @BindView(R.id.txt04)
    TextView bottomText004;
    @BindView(R.id.txt05)
    TextView bottomText005;
    /**
     * Marker made visible when the version check reports a newer build.
     */
    @BindView(R.id.imgNew)
    ImageView imgNew;
    private FragmentManager fragmentManager;
    /**
     * One fragment per tab, null until that tab is first opened; onChangeForOrg sets them back to
     * null so they are rebuilt.
     */
    ZYFrameLayout zyFrameLayout;
    SQFrameLayout sqFrameLayout;
    WDFrameLayout wdFrameLayout;
    ZBFrameLayout zbFrameLayout;
    FBFrameLayout fbFrameLayout;
    /**
     * Id of the last bottom button clicked; onChangeForOrg reopens this tab after discarding the
     * fragments.
     */
    int CurViewID;
    /**
     * Organisation rows filled by OrgBind and later scanned by MyLocationListenner to find which
     * organisation's area contains the device.
     */
    List<Map<String, Object>> orgList = new ArrayList<>();
    /**
     * Created once by InitLocation and stopped after each fix or when the activity pauses.
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ButterKnife.bind(this);

        // Enqueues one background WorkerHelper job on each onCreate, passing the current time
        // under the key "time" as its input.
        Data inputData = new Data.Builder().putString("time", CommonMethod.GetNowDateToString("hh:mm:ss")).build();
        OneTimeWorkRequest notifyWorkRequest = new OneTimeWorkRequest.Builder(WorkerHelper.class).setInputData(inputData).build();
        WorkManager.getInstance().enqueue(notifyWorkRequest);

        //获取组织机构缓存
        OrganiseUnitTmpDBHelper organiseUnitTmpDBHelper = new OrganiseUnitTmpDBHelper(this);
        // Query gives the cached organisation as [id, name], or null when nothing is cached, in
        // which case the Application values are left as they are.
        String[] OrgArrayTmp = organiseUnitTmpDBHelper.Query();
        organiseUnitTmpDBHelper.Close();
        if (OrgArrayTmp != null) {
            Application.OrgID = OrgArrayTmp[0];
            Application.OrgName = OrgArrayTmp[1];
        }

        // fragmentManager must be set before the first btnBottom_Click below, which opens a
        // transaction on it.
        fragmentManager = getSupportFragmentManager();

        //初始化权限
        InitPermissions();

        //加载基本资料
        onInitThread();

        //默认加载第一个页面
        btnBottom_Click(findViewById(R.id.bottom001));
    }

    /**
     * Bound to all five bottom buttons; the view id is remembered before delegating so the same
     * tab can be reopened later by id alone.
     */
    @OnClick({R.id.bottom001, R.id.bottom002, R.id.bottom003, R.id.bottom004, R.id.bottom005})
    public void btnBottom_Click(View view) {
        CurViewID = view.getId();
        btnBottom_Click(view.getId());
    }

    /**
     * Works in a single transaction: every tab is reset to its idle icon and colour and every
     * existing fragment is hidden, then the chosen tab is highlighted and its fragment added on
     * first use or shown afterwards. Example: opening tab 2 after tab 1 hides zyFrameLayout and
     * adds a new sqFrameLayout; returning to tab 1 shows the hidden zyFrameLayout again without
     * recreating it.
     */
    public void btnBottom_Click(int id) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        onBottomReset(fragmentTransaction);
        switch (id) {
            case R.id.bottom001:
                bottomImage001.setImageResource(R.mipmap.main011);
                bottomText001.setTextColor(getResources().getColor(R.color.bottomTextColor002));
                if (zyFrameLayout == null) {
                    zyFrameLayout = new ZYFrameLayout();
                    fragmentTransaction.add(R.id.content, zyFrameLayout);
                } else {
                    fragmentTransaction.show(zyFrameLayout);
                }
                break;
            case R.id.bottom002:
                bottomImage002.setImageResource(R.mipmap.main061);
                bottomText002.setTextColor(getResources().getColor(R.color.bottomTextColor002));
                if (sqFrameLayout == null) {
                    sqFrameLayout = new SQFrameLayout();
                    fragmentTransaction.add(R.id.content, sqFrameLayout);
                } else {
                    fragmentTransaction.show(sqFrameLayout);
                }
                break;
            // The third tab has no icon or label to highlight, so all tabs stay in their idle look
            // while its fragment is shown.
            case R.id.bottom003:
                if (fbFrameLayout == null) {
                    fbFrameLayout = new FBFrameLayout();
                    fragmentTransaction.add(R.id.content, fbFrameLayout);
                } else {
                    fragmentTransaction.show(fbFrameLayout);
                }
                break;
            case R.id.bottom004:
                bottomImage004.setImageResource(R.mipmap.main041);
                bottomText004.setTextColor(getResources().getColor(R.color.bottomTextColor002));
                if (zbFrameLayout == null) {
                    zbFrameLayout = new ZBFrameLayout();
                    fragmentTransaction.add(R.id.content, zbFrameLayout);
                } else {
                    fragmentTransaction.show(zbFrameLayout);
                }
                break;
            case R.id.bottom005:
                onBottomReset(fragmentTransaction);
                bottomImage005.setImageResource(R.mipmap.main051);
                bottomText005.setTextColor(getResources().getColor(R.color.bottomTextColor002));
                if (wdFrameLayout == null) {
                    wdFrameLayout = new WDFrameLayout();
                    fragmentTransaction.add(R.id.content, wdFrameLayout);
                } else {
                    fragmentTransaction.show(wdFrameLayout);
                }
                break;
        }
        // commit schedules the transaction, so the fragment changes take effect after this method
        // returns.
        fragmentTransaction.commit();
    }

    /**
     * Puts the four tabs that have views into their idle look; the null checks skip fragments that
     * have not been created yet.
     */
    protected void onBottomReset(FragmentTransaction fragmentTransaction) {
        bottomImage001.setImageResource(R.mipmap.main010);
        bottomImage002.setImageResource(R.mipmap.main060);
        bottomImage004.setImageResource(R.mipmap.main040);
        bottomImage005.setImageResource(R.mipmap.main050);

        bottomText001.setTextColor(getResources().getColor(R.color.bottomTextColor001));
        bottomText002.setTextColor(getResources().getColor(R.color.bottomTextColor001));
        bottomText004.setTextColor(getResources().getColor(R.color.bottomTextColor001));
        bottomText005.setTextColor(getResources().getColor(R.color.bottomTextColor001));

        if (zyFrameLayout != null) {
            fragmentTransaction.hide(zyFrameLayout);
        }
        if (sqFrameLayout != null) {
            fragmentTransaction.hide(sqFrameLayout);
        }
        if (wdFrameLayout != null) {
            fragmentTransaction.hide(wdFrameLayout);
        }
        if (fbFrameLayout != null) {
            fragmentTransaction.hide(fbFrameLayout);
        }
        if (zbFrameLayout != null) {
            fragmentTransaction.hide(zbFrameLayout);
        }
    }

    /**
     * Shows the loading dialog before starting the network thread; the result handlers close it.
     */
    private void onInitThread() {
        LoadingDialog.Show(this, true);
        new GetDataThread().start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views; what is 1 only when the dictionary request returned a non-null object.
     */
    Handler GetDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                JSONObject pJson = (JSONObject) msg.obj;
                Bind(pJson);
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    /**
     * Icon字典
     */
    private void Bind(JSONObject pJson) {
        // Maps each dictionary_list entry to a row with ID, code, name, OrderIndex, parentID and
        // ICON, with parentCode always empty, then inserts all rows at once; a missing key or
        // wrong type throws before the insert, the exception is swallowed, and nothing is stored.
        try {
            JSONArray ARRAY = (JSONArray) pJson.get("dictionary_list");
            List<Map<String, Object>> dataList = new ArrayList<>();
            for (int i = 0; i < ARRAY.length(); i++) {
                JSONObject job = (JSONObject) ARRAY.get(i);
                Map<String, Object> mapenewssize = new HashMap<>();
                mapenewssize.put("ID", job.getString("ID"));                   /*ID*/
                mapenewssize.put("code", job.getString("Code"));                   /*数据字典Code*/
                mapenewssize.put("name", job.getString("Name"));                   /*数据字典名称*/
                mapenewssize.put("parentCode", "");                   /*父数据字典Code*/
                mapenewssize.put("OrderIndex", job.getString("DisplayIndex"));                   /*显示序号*/
                mapenewssize.put("parentID", job.getString("ParentID"));
                mapenewssize.put("ICON", job.getString("ICON"));
                dataList.add(mapenewssize);
            }
            //添加
            DictionaryDBHelper dictionaryDBHelper = new DictionaryDBHelper(MainActivity.this);
            dictionaryDBHelper.Insert(dataList);
        } catch (Exception e) {

        }
    }

    /**
     * Second result of GetDataThread; only a successful organisation list continues the chain to
     * the location fix and, from there, to the version check.
     */
    Handler GetOrgDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                JSONObject pJson = (JSONObject) msg.obj;
                OrgBind(pJson);
            }
            super.handleMessage(msg);
            LoadingDialog.Close();
        }
    };

    /**
     * Appends one row per GetOrgIDAllList entry to the orgList field rather than a local list,
     * because the location listener reads the same rows; Remark carries the text the listener
     * parses into a bounding box. Rows are inserted before location starts, and any exception
     * leaves the method before InitLocation, so no location fix or version check follows.
     */
    private void OrgBind(JSONObject pJson) {
        try {
            JSONArray ARRAY = (JSONArray) pJson.get("GetOrgIDAllList");
            for (int i = 0; i < ARRAY.length(); i++) {
                JSONObject job = (JSONObject) ARRAY.get(i);
                Map<String, Object> mapenewssize = new HashMap<>();
                mapenewssize.put("ID", job.getString("ID"));                   /*ID*/
                mapenewssize.put("OrgID", job.getString("OrgID"));                   /*组织机构编码*/
                mapenewssize.put("Name", job.getString("Name"));                   /*组织机构名称*/
                mapenewssize.put("ShortName", job.getString("ShortName"));                   /*简称*/
                mapenewssize.put("Corporation", job.getString("Corporation"));                   /*法人*/
                mapenewssize.put("Phone", job.getString("Phone"));                   /*热线电话*/
                mapenewssize.put("Logo", job.getString("Logo"));                   /*图标*/
                mapenewssize.put("Remark", job.getString("Remark"));
                mapenewssize.put("ParentOrgID", job.getString("ParentOrgID"));                   /*上级组织ID*/
                mapenewssize.put("IsUsed", job.getString("IsUsed"));                   /*是否启用*/
                mapenewssize.put("DisplayIndex", job.getString("DisplayIndex"));                   /*显示序号*/
                mapenewssize.put("GovID", job.getString("GovID"));                   /*部门ID*/
                mapenewssize.put("SubGovID", job.getString("SubGovID"));                   /*局属ID*/
                mapenewssize.put("SubGovName", job.getString("SubGovName"));                   /*局属名称*/
                mapenewssize.put("OrganiseUnitID", job.getString("OrganiseUnitID"));                   /*上级组织机构ID*/
                mapenewssize.put("OrganiseUnitName", job.getString("OrganiseUnitName"));                   /*上级组织机构名称*/
                mapenewssize.put("Level", job.getString("Level"));                   /*级别*/
                orgList.add(mapenewssize);
            }
            //添加
            OrganiseUnitDBHelper organiseUnitDBHelper = new OrganiseUnitDBHelper(this);
            organiseUnitDBHelper.Insert(orgList);

            InitLocation();

        } catch (Exception e) {

        }
    }

    /**
     * msg.obj is "OrgID|Name" from the listener, and the limit -1 keeps empty parts so arr[1]
     * exists. A dialog offers the switch only when the matched organisation differs from the
     * current one; accepting rewrites Application.OrgID and OrgName and rebuilds the tabs.
     */
    Handler GetGPSHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String Message = (String) msg.obj;
                String[] arr = Message.split("\\|", -1);
                if (!Application.OrgID.equals(arr[0])) {
                    new SweetAlertDialog(MainActivity.this)
                            .setTitleText("系统提示")
                            .setContentText("是否切换到" + arr[1])
                            .setConfirmText("是")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    Application.OrgID = arr[0];
                                    Application.OrgName = arr[1];
                                    sDialog.dismissWithAnimation();
                                    onChangeForOrg();
                                }
                            })
                            .setCancelText("否")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                }
            }

            // The version check starts after every location result, matched or not, and does not
            // wait for the user's answer in the dialog.
            new GetVersionThread().start();

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Application.LOGIN:
                wdFrameLayout.LoadUserInfo();
                break;
            case 9912:
                if (resultCode == Application.RESULT_OK) {
                    onChangeForOrg();
                }
                break;
            case Application.MY:
                wdFrameLayout.LoadUserInfo();
                break;
        }
    }

    /**
     * Saves the current organisation so the next onCreate restores it, then removes zyFrameLayout,
     * sqFrameLayout, zbFrameLayout and wdFrameLayout each in its own transaction and clears the
     * field, so btnBottom_Click recreates the reopened tab's fragment with the new Application
     * values.
     */
    private void onChangeForOrg() {
        //缓存
        OrganiseUnitTmpDBHelper organiseUnitTmpDBHelper = new OrganiseUnitTmpDBHelper(this);
        organiseUnitTmpDBHelper.Insert(Application.OrgID, Application.OrgName);
        organiseUnitTmpDBHelper.Close();
        if (zyFrameLayout != null) {
            fragmentManager.beginTransaction().remove(zyFrameLayout).commit();
            zyFrameLayout = null;
        }
        if (sqFrameLayout != null) {
            fragmentManager.beginTransaction().remove(sqFrameLayout).commit();
            sqFrameLayout = null;
        }
        if (wdFrameLayout != null) {
            fragmentManager.beginTransaction().remove(wdFrameLayout).commit();
            wdFrameLayout = null;
        }
        if (zbFrameLayout != null) {
            fragmentManager.beginTransaction().remove(zbFrameLayout).commit();
            zbFrameLayout = null;
        }
        if (wdFrameLayout != null) {
            fragmentManager.beginTransaction().remove(wdFrameLayout).commit();
            wdFrameLayout = null;
        }
        // CurViewID holds the last tab clicked, so the user stays on the same tab after the
        // switch.
        btnBottom_Click(CurViewID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onStopService();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocClient != null && mLocClient.isStarted())
            mLocClient.stop();
    }


    private void onStopService() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnActivity();
                break;
        }
        return false;
    }


    /**
     * Time in whole seconds of the back press that last showed the hint; null until the first
     * press.
     */
    Long KEYCODE_BACK_CLICK;
    Long KEYCODE_BACK_CLICK_TMP;
    String KEYCODE_BACK_CLICK_NAME = "再按一次返回键关闭程序";

    void returnActivity() {
        DoubleClick();
    }

    /**
     * A second press less than 5 seconds after the remembered one sends the app to the home screen
     * instead of finishing the activity; otherwise the new press becomes the reference and the
     * hint shows again. Example: presses at 100 s and 103 s give 3 < 5 and go home; presses at 100
     * s and 106 s give 6, so 106 becomes the new reference.
     */
    void DoubleClick() {
        if (KEYCODE_BACK_CLICK == null) {
            KEYCODE_BACK_CLICK = System.currentTimeMillis() / 1000;
            Toast.makeText(this, KEYCODE_BACK_CLICK_NAME, Toast.LENGTH_SHORT).show();
        } else {
            KEYCODE_BACK_CLICK_TMP = System.currentTimeMillis() / 1000;
            if (KEYCODE_BACK_CLICK_TMP - KEYCODE_BACK_CLICK < 5) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                KEYCODE_BACK_CLICK = KEYCODE_BACK_CLICK_TMP;
                Toast.makeText(this, KEYCODE_BACK_CLICK_NAME, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each missing permission triggers a request for the whole array with request code 1, so
     * several missing permissions mean several identical requests; if notifications are off, a
     * warning dialog offers to open the notification settings through NotificationsUtils.
     */
    public void InitPermissions() {
        String[] appPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.CAMERA,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        for (String p : appPermissions) {
            if (!checkPermission(p)) {
                getPermission(p, appPermissions);
            }
        }
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("权限设置")
                    .setContentText("\"" + this.getResources().getString(R.string.app_name) + "\"想给您发送通知")
                    .setCancelText("关闭")
                    .setConfirmText("设置")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            NotificationsUtils.requestNotify(MainActivity.this);
                            pDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * True only when the permission is currently granted to this app.
     */
    private boolean checkPermission(String permission) {
        int selfPermission = ActivityCompat.checkSelfPermission(this, permission);
        return selfPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * shouldShowRequestPermissionRationale is true when the user has denied the permission before
     * without choosing not to be asked again, and only then is the toast shown.
     */
    private void getPermission(String permission, String[] permissionsArray) {
        //申请权限
        ActivityCompat.requestPermissions(this, permissionsArray, 1);
        //是否禁用权限
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            //如果禁用权限
            Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs two blocking requests in sequence off the UI thread and reports each to its own
     * handler; what is set again from each result, so a failed first request does not change the
     * second message.
     */
    class GetDataThread extends Thread {
        private int what = 1;

        public void run() {
            Message msg = new Message();
            try {
                // The finally block always sends a message, with what 0 and no object on an
                // exception or null response, so the handler always runs and closes the loading
                // dialog.
                JSONObject o = new HandlerServiceConnection(HandlerServiceParam.GetDicListByCodeParam(), new String[]{""}, new String[]{""}).ConnectionJSONObject();
                this.what = o != null ? 1 : 0;
                msg.obj = o;
            } catch (Exception e) {
                this.what = 0;
            } finally {
                msg.what = this.what;
                GetDataHandler.sendMessage(msg);
            }

            Message msg002 = new Message();
            try {
                // The organisation list is requested only after the dictionary message has been
                // sent, so the first handler may already be running while this request is pending.
                JSONObject o = new HandlerServiceConnection(HandlerServiceParam.GetOrgListParam(), new String[]{""}, new String[]{""}).ConnectionJSONObject();
                this.what = o != null ? 1 : 0;
                msg002.obj = o;
            } catch (Exception e) {
                this.what = 0;
            } finally {
                msg002.what = this.what;
                GetOrgDataHandler.sendMessage(msg002);
            }
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner extends BDAbstractLocationListener {
        /**
         * Checks the fix against every organisation whose Remark is "minLon,minLat|maxLon,maxLat"
         * with plain numbers; other formats are skipped. A match needs MinLon <= longitude <=
         * MaxLon and MinLat >= latitude >= MaxLat, so the first pair's latitude is the upper
         * bound. The loop does not stop at a match, so the last matching organisation in orgList
         * wins. Example: Remark "116.3,40.0|116.5,39.8" matches longitude 116.4, latitude 39.9.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            Message msg = new Message();
            // Stays 0 when the location is null or no box matches, in which case the handler only
            // starts the version check.
            msg.what = 0;
            if (location != null) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                for (int n = 0; n < orgList.size(); n++) {
                    Map<String, Object> orgInfo = orgList.get(n);
                    if (orgInfo.get("Remark").toString().length() != 0) {
                        String[] arrRemark = orgInfo.get("Remark").toString().split("\\|", -1);
                        if (arrRemark.length == 2) {
                            String[] arrMin = arrRemark[0].split("\\,", -1);
                            String[] arrMax = arrRemark[1].split("\\,", -1);
                            if (arrMin.length == 2 && isNumber(arrMin[0]) && isNumber(arrMin[1])) {
                                if (arrMax.length == 2 && isNumber(arrMax[0]) && isNumber(arrMax[1])) {
                                    double MinLon = Double.valueOf(arrMin[0]);
                                    double MinLat = Double.valueOf(arrMin[1]);
                                    double MaxLon = Double.valueOf(arrMax[0]);
                                    double MaxLat = Double.valueOf(arrMax[1]);
                                    boolean flagXY = false;
                                    if (MinLat >= latitude && latitude >= MaxLat) {
                                        flagXY = true;
                                    }
                                    boolean flagX = false;
                                    if (MinLon <= longitude && longitude <= MaxLon) {
                                        flagX = true;
                                    }

                                    if (flagXY && flagX) {
                                        msg.what = 1;
                                        msg.obj = orgInfo.get("OrgID").toString() + "|" + orgInfo.get("Name").toString();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Stopping after the first callback makes this a one-shot fix even though the scan
            // span asks for updates every 1000 ms.
            mLocClient.stop();
            GetGPSHandler.sendMessage(msg);
        }
    }

    /**
     * Starts a client only once and only with fine location permission; without it there is no
     * fix, so GetGPSHandler never runs and the version check never starts.
     */
    private void InitLocation() {
        if (mLocClient == null) {
            if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                mLocClient = new LocationClient(MainActivity.this);
                mLocClient.registerLocationListener(myListener);
                LocationClientOption option = new LocationClientOption();
                option.setScanSpan(1000);
                mLocClient.setLocOption(option);
                mLocClient.start();
            }
        }
    }

    /**
     * 判断是否是数字
     */
    public boolean isNumber(String str) {
        // Accepts unsigned digits, optionally followed by any single character and more digits,
        // because the dot is unescaped; "116.3" and "39" pass, while "-1.5" and an empty string
        // fail, so such Remark entries are skipped.
        String reg = "^[0-9]+(.[0-9]+)?$";
        return str.matches(reg);
    }

    /**
     * what 1 means the server returned a non-empty object for this app's name and version; the
     * marker is shown and a dialog offers to open the APK address built from
     * HandlerServiceConfig.Host and AppNameEN in a viewer.
     */
    Handler GetVersionHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                imgNew.setVisibility(View.VISIBLE);
                new SweetAlertDialog(MainActivity.this)
                        .setTitleText("系统提示")
                        .setContentText("有最新版本是否更新？")
                        .setConfirmText("是")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                Intent intent= new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(HandlerServiceConfig.Host("http://business.example:8100/APK/") + Application.AppNameEN + ".apk");
                                intent.setData(content_url);
                                startActivity(intent);
                            }
                        })
                        .setCancelText("否")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the installed versionName of package "kt." + AppNameEN and sends it with the app name
     * to the version service; a missing package, an exception, or a null or empty response gives
     * what 0, and the finally block always posts the result.
     */
    class GetVersionThread extends Thread {
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            try {
                PackageInfo info = MainActivity.this.getPackageManager().getPackageInfo("kt." + Application.AppNameEN, 0);
                String VERSION = info.versionName;
                JSONObject o = new HandlerServiceConnection(HandlerServiceParam.VerifyVersionParam(), new String[]{
                        "appName", "appVersion"},
                        new String[]{Application.AppNameEN, VERSION}).ConnectionJSONObject();
                msg.what = o != null && o.length() > 0? 1 : 0;
            } catch (Exception e) {
                msg.what = 0;
            } finally {
                GetVersionHandler.sendMessage(msg);
            }
        }
    }
}
