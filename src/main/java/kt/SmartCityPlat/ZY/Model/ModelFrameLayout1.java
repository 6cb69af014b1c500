/*
 * Shows up to nine function buttons on a home-page fragment, built from a list the server returns.
 * onCreateView inflates the layout and starts a GetDataThread, which fetches the button list for
 * Application.ParentOrgID and ParentOrgLevel and posts it to GetDataHandler. The handler passes
 * the result to onInitData only when the message has what 1. onInitData labels each slot, loads
 * its icon, makes it visible and sets a click that picks the target screen from the entry's
 * Param1. With more than nine entries a "more" slot opens MoreViewActivity and passes it the whole
 * response.
 */
package kt.SmartCityPlat.ZY.Model;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.DangJian.ViewActivity;
import kt.SmartCityPlat.Hotline.HotlineTypeListActivity;
import kt.SmartCityPlat.Hotline.ListUrgentAtctivity;
import kt.SmartCityPlat.NS.MainActivity;
import kt.SmartCityPlat.News.ListActivity;
import kt.SmartCityPlat.Other.HisSiteActivity;
import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelFrameLayout1 extends Fragment {

    /**
     * Root of the inflated layout; onInitData and every click handler find slots and the context
     * through it, so it must be set before data arrives.
     */
    View view;
    /**
     * Parallel arrays: index i of ctr_ids, ctr_imgs and ctr_txts is the container, icon and label
     * of slot i, and all three hold nine ids in the same order.
     */
    int[] ctr_ids = {R.id.GN001, R.id.GN002, R.id.GN003, R.id.GN004, R.id.GN005, R.id.GN006, R.id.GN007, R.id.GN008, R.id.GN009};
    int[] ctr_imgs = {R.id.GN001_img, R.id.GN002_img, R.id.GN003_img, R.id.GN004_img, R.id.GN005_img, R.id.GN006_img, R.id.GN007_img, R.id.GN008_img, R.id.GN009_img};
    int[] ctr_txts = {R.id.GN001_txt, R.id.GN002_txt, R.id.GN003_txt, R.id.GN004_txt, R.id.GN005_txt, R.id.GN006_txt, R.id.GN007_txt, R.id.GN008_txt, R.id.GN009_txt};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zy_model1, container, false);
        ButterKnife.bind(this, view);
        new ModelFrameLayout1.GetDataThread().start();
        return view;
    }

    /**
     * Starts a new fetch on a new thread each call; each result that arrives runs onInitData again
     * over the same slots.
     */
    public void GetData() {
        new ModelFrameLayout1.GetDataThread().start();
    }

    /**
     * Expects an "AppButtonList" array whose entries carry Param1, Name and PicUrl strings; a
     * missing key throws into the catch below, and slots already filled stay as they are.
     */
    private void onInitData(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("AppButtonList");

            // Example: with 12 entries the "more" slot is shown and passes all 12, so
            // MoreViewActivity can show entries 10 to 12; with 9 or fewer this slot is not
            // touched.
            if (jsonArray.length() > 9) {
                view.findViewById(R.id.GN010).setVisibility(View.VISIBLE);
                view.findViewById(R.id.GN010).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getContext(), MoreViewActivity.class);
                        //用Bundle携带数据
                        Bundle bundle = new Bundle();

                        //携带完整按钮列表
                        bundle.putString("json", jsonObject.toString());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
            // Only the nine slots of the arrays above are filled; the rest show in MoreViewActivity.
            for (int i = 0; i < jsonArray.length() && i < 9; i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // Read once for each slot and captured by that slot's listener, so each button
                // routes by its own entry.
                final String param = jsonObject1.getString("Param1");

                ((TextView) view.findViewById(ctr_txts[i])).setText(jsonObject1.getString("Name"));
                // The icon address is the entry's PicUrl appended to
                // HandlerServiceConfig.uRLAddresString, loaded with the shared
                // Application.options.
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + jsonObject1.getString("PicUrl"),
                        ((ImageView) view.findViewById(ctr_imgs[i])), Application.options);
                view.findViewById(ctr_ids[i]).setVisibility(View.VISIBLE);
                view.findViewById(ctr_ids[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ListActivity is the default, so a Param1 that matches no case opens it
                        // with an empty ColumnCode and ColumnName.
                        Intent intent = new Intent(view.getContext(), ListActivity.class);
                        //用Bundle携带数据
                        Bundle bundle = new Bundle();
                        //携带ColumnCode
                        String columnCode = "";
                        //携带ColumnName
                        String columnName = "";
                        // SiteActivity cases pass a full web address as ColumnCode, while
                        // ListActivity cases pass a short column code; for example "bdzx" opens
                        // ListActivity with ColumnCode "dtxw" and its local-news label.
                        switch (param) {
                            case "ssgj": //实时公交
                                intent = new Intent(view.getContext(), SiteActivity.class);
                                columnCode = "https://web.chelaile.net.cn/wwd/index?src=app_zhihuijiansanjiang ";
                                columnName = "实时公交";
                                break;
                            case "hcbc": //火车班次
                                intent = new Intent(view.getContext(), SiteActivity.class);
                                columnCode = HandlerServiceConfig.PathAddresString + "CMS_Articele/ArticeleShow?id=353d197a-8118-11e9-8562-d8d38597b4c2";
                                columnName = "火车班次";
                                break;
                            case "hbbccx": //航班班次
                                intent = new Intent(view.getContext(), SiteActivity.class);
                                columnCode = HandlerServiceConfig.PathAddresString + "CMS_Articele/ArticeleShow?id=890b570c-81db-11e9-bd55-d8d38597b4c2";
                                columnName = "航班班次";
                                break;
                            case "kyxl": //客运线路
                                intent = new Intent(view.getContext(), SiteActivity.class);
                                columnCode = HandlerServiceConfig.PathAddresString + "CMS_Articele/ArticeleShow?id=2a86eca6-81db-11e9-98a3-d8d38597b4c2";
                                columnName = "客运线路";
                                break;
                            case "bdzx": //本地资讯
                                columnCode = "dtxw";
                                columnName = "本地资讯";
                                break;
                            case "fgwj": //法规文件
                                columnCode = "zfwj";
                                columnName = "法规文件";
                                break;
                            case "bslc": //办事流程
                                columnCode = "bslc";
                                columnName = "办事流程";
                                break;
                            case "xzgg": //行政公告
                                columnCode = "zfgg";
                                columnName = "行政公告";
                                break;
                            case "sssq": //所属社区
                                intent = new Intent(view.getContext(), SiteActivity.class);
                                // A new CommonMethod.Guid() value is appended on each click, so
                                // each click builds a different address.
                                columnCode = HandlerServiceConfig.wPathAddresString + "comQuery.htm?t=" + CommonMethod.Guid();
                                columnName = "所属社区";
                                break;
                            // This case and the three after it start their screen with no extras
                            // and return, so the bundle code below is skipped.
                            case "dj":
                                startActivity(new Intent(view.getContext(), ViewActivity.class));
                                return;
                            case "yey":
                                startActivity(new Intent(view.getContext(), MainActivity.class));
                                return;
                            case "jjrx": //紧急热线
                                startActivity(new Intent(view.getContext(), ListUrgentAtctivity.class));
                                return;
                            case "bmrx": //部门热线
                                startActivity(new Intent(view.getContext(), HotlineTypeListActivity.class));
                                return;
                            case "bmyl": //便民医疗
                                // Opens HisSiteActivity with a fixed address and title; unlike
                                // MoreViewActivity, nothing from the user goes into the address.
                                intent = new Intent(view.getContext(), HisSiteActivity.class);
                                if (Application.userModel != null) {
                                    Application.userModel.getMedicalCardNo();
                                }
                                columnCode = "https://hljnk.imedway.cn/wehospital/microsite/nav/patcenter";
                                columnName = "在线挂号";
                                break;
                        }
                        //携带ColumnCode
                        bundle.putString("ColumnCode", columnCode);
                        //携带ColumnName
                        bundle.putString("ColumnName", columnName);

                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Tied to the looper of the thread that builds the fragment, so onInitData runs there. A
     * message with what 0 is ignored and the slots are left unchanged.
     */
    Handler GetDataHandler = new Handler() {

        // 复写这个方法来处理消息
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onInitData((JSONObject) msg.obj);
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 获取数据
     */
    public class GetDataThread extends Thread {
        /**
         * Starts at 1 and is set to 0 when the response is null or the call throws; finally then
         * sends exactly one message for each run.
         */
        private int what = 1;

        @Override
        public void run() {
            Message msg = new Message();
            try {

                // The names and values are parallel arrays, so "OrgID" pairs with ParentOrgID and
                // "OrgLevel" with ParentOrgLevel, and their order must match.
                JSONObject jsonObject = new HandlerServiceConnection(HandlerServiceParam.GetAppButtonListParam(),
                        new String[]{"OrgID", "OrgLevel"},
                        new String[]{Application.ParentOrgID, Application.ParentOrgLevel}
                ).ConnectionJSONObject();
                what = jsonObject == null ? 0 : 1;
                msg.obj = jsonObject;
            } catch (Exception e) {
                what = 0;
            } finally {
                msg.what = what;
                // Sending from finally means a failed fetch still posts a message; in that case
                // msg.obj is null or was never set.
                GetDataHandler.sendMessage(msg);
            }
        }
    }
}
