/*
 * Shows the static other_agr layout under a back bar titled with the agreement's name; nothing
 * else happens here.
 */
package kt.SmartCityPlat.Other;

import android.os.Bundle;

import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

/**
 * 用户协议与隐私政策（文字在 strings_agr.xml）
 */
public class AgrActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_agr);
        initBack("用户协议与隐私政策");
    }
}
