/*
 * Activity with no layout of its own that asks the user whether to update. On yes, it hands the
 * download of the new APK to the system DownloadManager, which saves it under the public Downloads
 * directory. On either answer, it finishes itself. NotificationVersionHelper's notification opens
 * this activity.
 */
package kt.Base.DownloadService;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;

public class NotificationDialog extends Activity {
    Context mContext;
    DownloadManager manager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is fetched before the dialog is shown so the positive button can enqueue the
        // download straight away.
        manager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("最新版更新提示");
        builder.setMessage("是否更新最新版？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try{
                    // This is the same path the request writes to below: external storage, then
                    // the Downloads folder, then the download file name from Application.
                    String downloadpath =  new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(Environment.DIRECTORY_DOWNLOADS).append(File.separator).append(Application.getDownloadFileName()).toString();
                    File file = new File(downloadpath);
                    // A copy left from an earlier download is removed first so the new download
                    // can take the same file name.
                    if(file.exists()){
                        file.delete();
                    }
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(HandlerServiceConfig.Host("http://203.0.113.10:8100/APK/")+ Application.getDownloadFileName()));
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    // The download is kept out of the Downloads app list.
                    request.setVisibleInDownloadsUi(false);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Application.getDownloadFileName());
                    manager.enqueue(request);
                    Toast.makeText(NotificationDialog.this,"开始下载",Toast.LENGTH_LONG).show();
                }catch (Exception e)
                {
                    Toast.makeText(NotificationDialog.this,"请启动程序后再更新",Toast.LENGTH_LONG).show();
                }
                finish();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
