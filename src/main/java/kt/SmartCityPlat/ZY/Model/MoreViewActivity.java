/*
 * Shows the buttons past the ninth from the home-page list. onCreate parses the "json" extra sent
 * by ModelFrameLayout1 and walks AppButtonList from index 9, putting entry i into slot i - 9. Each
 * slot gets its label and icon and a click that picks the screen from Param1, using nearly the
 * same table as the home page. Any parse or lookup failure is caught and printed, and the screen
 * stays open with whatever slots were filled before it.
 */
package kt.SmartCityPlat.ZY.Model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.Base.ParentActivity;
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

public class MoreViewActivity extends ParentActivity {
    /**
     * Holds the whole response sent by the home page; the shown code reads it only inside
     * onCreate.
     */
    JSONObject jsonObject;
    /**
     * Five slots, so list indices 9 to 13 (the 10th to 14th buttons) can be shown, with index i
     * using element i - 9 of each array.
     */
    int[] ctr_ids = {R.id.GN001, R.id.GN002, R.id.GN003, R.id.GN004, R.id.GN005};
    int[] ctr_imgs = {R.id.GN001_img, R.id.GN002_img, R.id.GN003_img, R.id.GN004_img, R.id.GN005_img};
    int[] ctr_txts = {R.id.GN001_txt, R.id.GN002_txt, R.id.GN003_txt, R.id.GN004_txt, R.id.GN005_txt};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zy_more);
        ButterKnife.bind(this);
        initBack("更多");
        try {
            // The intent needs extras holding a "json" string; without them the exception goes to
            // the catch and no slot is filled.
            Bundle bundle = this.getIntent().getExtras();
            jsonObject = new JSONObject(bundle.getString("json"));
            JSONArray jsonArray = jsonObject.getJSONArray("AppButtonList");

            // 前9个按钮已在首页显示，这里从第10个开始
            for (int i = 9; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                final String param = jsonObject1.getString("Param1");
                ((TextView) this.findViewById(ctr_txts[i - 9])).setText(jsonObject1.getString("Name"));
                ImageLoader.getInstance().displayImage(HandlerServiceConfig.uRLAddresString + jsonObject1.getString("PicUrl"),
                        ((ImageView) this.findViewById(ctr_imgs[i - 9])), Application.options);
                this.findViewById(ctr_ids[i - 9]).setVisibility(View.VISIBLE);
                this.findViewById(ctr_ids[i - 9]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ListActivity is the default, so a Param1 that matches no case opens it
                        // with an empty ColumnCode and ColumnName.
                        Intent intent = new Intent(MoreViewActivity.this, ListActivity.class);
                        //用Bundle携带数据
                        Bundle bundle = new Bundle();
                        //携带ColumnCode
                        String columnCode = "";
                        //携带ColumnName
                        String columnName = "";
                        // Same Param1 table as ModelFrameLayout1, except bmyl, which builds its
                        // address here from the user's card number.
                        switch (param) {
                            case "ssgj": //实时公交
                                intent = new Intent(MoreViewActivity.this, SiteActivity.class);
                                columnCode = "https://web.chelaile.net.cn/wwd/index?src=app_zhihuijiansanjiang ";
                                columnName = "实时公交";
                                break;
                            case "hcbc": //火车班次
                                intent = new Intent(MoreViewActivity.this, SiteActivity.class);
                                columnCode = HandlerServiceConfig.PathAddresString + "CMS_Articele/ArticeleShow?id=353d197a-8118-11e9-8562-d8d38597b4c2";
                                columnName = "火车班次";
                                break;
                            case "hbbccx": //航班班次
                                intent = new Intent(MoreViewActivity.this, SiteActivity.class);
                                columnCode = HandlerServiceConfig.PathAddresString + "CMS_Articele/ArticeleShow?id=890b570c-81db-11e9-bd55-d8d38597b4c2";
                                columnName = "航班班次";
                                break;
                            case "kyxl": //客运线路
                                intent = new Intent(MoreViewActivity.this, SiteActivity.class);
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
                                intent = new Intent(MoreViewActivity.this, SiteActivity.class);
                                // A new CommonMethod.Guid() value is appended on each click, so
                                // each click builds a different address.
                                columnCode = HandlerServiceConfig.wPathAddresString + "comQuery.htm?t=" + CommonMethod.Guid();
                                columnName = "所属社区";
                                break;
                            // This case and the three after it start their screen with no extras
                            // and return, so the bundle code below is skipped.
                            case "dj":
                                startActivity(new Intent(MoreViewActivity.this, ViewActivity.class));
                                return;
                            case "yey":
                                startActivity(new Intent(MoreViewActivity.this, MainActivity.class));
                                return;
                            case "jjrx": //紧急热线
                                startActivity(new Intent(MoreViewActivity.this, ListUrgentAtctivity.class));
                                return;
                            case "bmrx": //部门热线
                                startActivity(new Intent(MoreViewActivity.this, HotlineTypeListActivity.class));
                                return;
                            case "bmyl": //便民医疗
                                intent = new Intent(MoreViewActivity.this, HisSiteActivity.class);
                                // Stays empty when Application.userModel is null, which leaves the
                                // address ending in "cardid=".
                                String CardNo = "";
                                if (Application.userModel != null) {
                                    CardNo = Application.userModel.getMedicalCardNo();
                                }
                                // Example: card number 123 gives wPathAddresString +
                                // "main.aspx?cardid=123".
                                columnCode = HandlerServiceConfig.wPathAddresString + "main.aspx?cardid=" + CardNo;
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
            // Parse errors and view lookup errors end up here alike; the activity stays open with
            // whatever slots were filled before the failure.
            ex.printStackTrace();
        }
    }
}
