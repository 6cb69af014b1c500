/*
 * Shows a non-cancelable horizontal progress dialog while a background thread downloads the app's
 * APK to a fixed file on external storage, then opens the package installer on that file. The
 * worker thread only updates the two length fields and posts messages. The handler, tied to the
 * thread that created the dialog, turns message 1 into a percentage, message 2 into dismiss (which
 * launches the install) and message 3 into a plain close with no install.
 */
package kt.Base.DownloadService;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;

public class DownloadDialog extends ProgressDialog {
    private DownloadDialog downloadDialog;
    private int DownedFileLength = 0;//已经下载的
    private int FileLength;//文件总长度
    Context context;

    //更新界面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int i = DownedFileLength * 100 / FileLength;
                    if (i <= 100)
                        downloadDialog.setProgress(i);
                    break;
                case 2:
                    // This goes through the overridden dismiss, so the installer is started.
                    downloadDialog.dismiss();
                    break;
                case 3://下载失败，只关闭进度框，不安装
                    // This calls ProgressDialog's dismiss directly and skips the override that
                    // would start the install.
                    DownloadDialog.super.dismiss();
                    break;
            }

        }
    };

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    public DownloadDialog(Context context) {
        super(context);
        this.context = context;
        // Only this constructor sets context and downloadDialog, and both the handler and dismiss
        // rely on them.
        downloadDialog = this;
    }

    public void show(String name) {
        setCancelable(false);
        setTitle("更新中");
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        this.show();
        setProgress(0);
        //下载文件 apk
        DownedFileLength = 0;
        // Network work runs off the calling thread, and any exception escaping DownFile closes the
        // dialog through message 3.
        new Thread() {
            public void run() {
                try {
                    DownFile(HandlerServiceConfig.Host("http://203.0.113.10:8100/APK/")+ Application.AppNameEN +".apk");
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(3);
                }
            }
        }.start();
    }

    /**
     * 安装软件
     */
    @Override
    public void dismiss() {
        // The dialog closes first, then the system is asked to view the downloaded file as an APK
        // in a new task, which is needed when the context is not an activity.
        super.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File("/sdcard/"+ Application.AppNameEN +"/app.apk");
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    /**
     * 下载文件
     *
     * @param URL 下载路径
     */
    private void DownFile(String URL) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(URL);
            URLConnection conn = url.openConnection();
            if (conn.getReadTimeout() == 5) {
                Log.i("---------->", "当前网络有问题");
            }
            in = conn.getInputStream();
            File file = new File("/sdcard/"+ Application.AppNameEN +"/app.apk");
            if (!file.exists())
                file.createNewFile();
            out = new FileOutputStream(file);
            byte[] data = new byte[256];
            // Every progress message divides by this Content-Length value.
            FileLength = conn.getContentLength();//获得网络长度
            int realLength;
            while ((realLength = in.read(data)) != -1) {//下载文件，读到流结束为止（长度未知时为 -1）
                DownedFileLength += realLength;//获取已经下载的长度
                out.write(data, 0, realLength);
                Log.i("-------->", DownedFileLength + "");
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
            //下载完成，发送消息；未收全则只关闭进度框
            Message msg = new Message();
            // A stream that ends short of Content-Length, for example 1500 of 2048 bytes, is
            // treated as a failure and is not installed.
            msg.what = DownedFileLength < FileLength ? 3 : 2;
            handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        } finally {
            // Close errors are ignored so that both streams still get closed.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

    }


}
