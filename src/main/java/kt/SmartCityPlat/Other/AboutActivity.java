/*
 * Shows the app's version name from the package manager and starts ServiceVersionHelper from the
 * update button. On Android 6.0 and later, the click first checks the overlay permission. Without
 * it, the system settings page for this package opens and no service starts, so the user has to
 * press the button again after granting it.
 */
package kt.SmartCityPlat.Other;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import kt.Base.DownloadService.ServiceVersionHelper;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

/**
 * 关于：应用名称、版本号；检查更新交给 ServiceVersionHelper（查询 VerifyVersion，有新版本则下载安装）
 */
public class AboutActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_about);
        initBack("关于");
        try {
            ((TextView) findViewById(R.id.txtVersion)).setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ServiceVersionHelper 的提示框是悬浮窗（Android 6.0 起须用户允许“显示在其他应用上层”）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AboutActivity.this)) {
                    // The "package:" URI opens the overlay setting for this app alone rather than
                    // the full list of apps.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                    return;
                }
                // isShowDialog：提示“已是最新版本”，或下载新版本后安装
                startService(new Intent(AboutActivity.this, ServiceVersionHelper.class).putExtra("isShowDialog", true));
            }
        });
    }
}
