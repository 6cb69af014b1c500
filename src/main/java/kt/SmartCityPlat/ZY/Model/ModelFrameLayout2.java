/*
 * Fragment with three fixed buttons, each opening SiteActivity on an outside web page. ButterKnife
 * sends all three clicks to btn_Click, which picks the address and title by view id.
 */
package kt.SmartCityPlat.ZY.Model;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import kt.SmartCityPlat.Other.SiteActivity;
import kt.SmartCityPlat.R;

public class ModelFrameLayout2 extends Fragment {
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zy_model2, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * The ids listed here must match the cases below; an id that has no case would open
     * SiteActivity with an empty ColumnCode and ColumnName.
     */
    @OnClick({R.id.btnTQYB, R.id.btnKDCX, R.id.btnJSYH})
    public void btn_Click(View view) {
        // Every button here opens SiteActivity, so only the bundle changes: ColumnCode holds the
        // page address and ColumnName the title, for example btnKDCX gets the parcel-tracking
        // title.
        Intent intent = new Intent(view.getContext(), SiteActivity.class);
        //用Bundle携带数据
        Bundle bundle = new Bundle();
        //携带ColumnCode
        String columnCode = "";
        //携带ColumnName
        String columnName = "";
        switch (view.getId()) {
            case R.id.btnTQYB:
                columnCode = "http://tianqi.moji.com";
                columnName = "天气预报";
                break;
            case R.id.btnKDCX:
                columnCode = "https://m.kuaidi100.com/app/?coname=kuaidi100";
                columnName = "快递查询";
                break;
            case R.id.btnJSYH:
                columnCode = "http://m.ccb.com/cn/home/indexv3m.html";
                columnName = "建设银行";
                break;
        }
        //携带ColumnCode
        bundle.putString("ColumnCode", columnCode);
        //携带ColumnName
        bundle.putString("ColumnName", columnName);

        intent.putExtras(bundle);

        startActivity(intent);
    }
}
