/*
 * Checks the server for a newer app version when started with a network connection, then either
 * downloads and opens the new APK itself or hands off to a notification helper. onStart reads the
 * isShowDialog extra and posts a runnable to a new HandlerThread. There, DownloadServiceThread
 * sends the app name and installed version name to the version-check endpoint. A non-empty reply
 * means an update. With isShowDialog set, an overlay dialog appears and DownladThread saves the
 * APK to AppSavePath, then messages DownladHandler, which dismisses that dialog and launches the
 * installer on success. Otherwise the reply's "result" is stored and NotificationVersionHelper is
 * started.
 */
package kt.Base.DownloadService;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.Base.Helper.CommonMethod;
import kt.SmartCityPlat.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceVersionHelper extends  Service
{
	private Context mContext = this;
	Boolean isShowDialog = false;
	private HandlerThread handlerThread;
	private Handler handler;

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);

		// Without a network connection the start does nothing and no check runs.
		if (CommonMethod.IsNowNetWorkState(mContext))
		{
			isShowDialog = intent.getBooleanExtra("isShowDialog", false);
			InitDownload();
		}
	}

	private void InitDownload()
	{
		handlerThread = new HandlerThread("DownloadServiceThread");
		handlerThread.start();
		// The handler is built only after start(), because getLooper needs the started thread; the
		// blocking HTTP query then runs off the main thread.
		handler = new Handler(handlerThread.getLooper());
		handler.post(runnable);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	PackageInfo packageInfo;

	JSONObject jsonObject;
	Runnable runnable = new Runnable()
	{
		public void run()
		{
			DownloadServiceThread();
		}

	};

	public void DownloadServiceThread()
	{
		try
		{

			String packageName = "kt." + Application.AppNameEN;
			// If no package named "kt." plus AppNameEN is installed, the exception below is logged
			// and no request is made.
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
			String nowversion = packageInfo.versionName;
			HandlerServiceConnection serviceConnection = new HandlerServiceConnection(
					HandlerServiceParam.VerifyVersionParam(), new String[] { "appName", "appVersion" }, new String[] {
							Application.AppNameEN,
							nowversion
					});
			jsonObject = serviceConnection.ConnectionJSONObject();
			// A null reply covers connection and JSON failures as well as an empty body, so those
			// cases also take the up-to-date branch.
			if (jsonObject != null && jsonObject.length() > 0)
			{
				try
				{
					if (isShowDialog)
					{
						builder = new AlertDialog.Builder(getApplicationContext());
						builder.setTitle("数据更新提示");
						builder.setMessage("正在下载新版本...");
						builder.setCancelable(false);
						dialog = builder.create();
						// An overlay window type lets the service show a dialog without an
						// activity; TYPE_APPLICATION_OVERLAY applies from Android O,
						// TYPE_SYSTEM_ALERT before it.
						dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
						dialog.show();
						new DownladThread().start();
					}
					else
					{
						Application.setDownloadFileName(jsonObject.getString("result"));
						NotificationVersionHelper.Start(mContext);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				if (isShowDialog)
				{
					builder = new AlertDialog.Builder(getApplicationContext());
					builder.setTitle("数据更新提示");
					builder.setMessage("已是最新版本");
					dialog = builder.create();
					dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					dialog.show();
				}
			}
			isShowDialog = false;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	AlertDialog.Builder builder = null;
	Dialog dialog = null;
	private String AppURL = HandlerServiceConfig.uRLAddresString + "/APK/" + Application.AppNameEN + ".apk";
	/**
	 * createNewFile does not make parent folders, so a missing /sdcard/<AppNameEN> directory ends
	 * the copy with an IOException and result 0.
	 */
	private String AppSavePath = "/sdcard/" + Application.AppNameEN + "/app.apk";
	private int FileLength;
	private int DownedFileLength = 0;

	class DownladThread extends Thread
	{
		@Override
		public void run()
		{
			Message message = new Message();
			DownedFileLength = 0;
			try
			{
				URLConnection conn = new URL(AppURL).openConnection();
				if (conn.getReadTimeout() == 5)
				{
					Log.i("---------->", "当前网络有问题");
				}
				InputStream inStream = conn.getInputStream();
				FileOutputStream outstream = null;

				try
				{
					File mAppFile = new File(AppSavePath);
					if (!mAppFile.exists())
						mAppFile.createNewFile();

					outstream = new FileOutputStream(mAppFile);
					byte[] buffer = new byte[256];
					FileLength = conn.getContentLength();
					int Length;
					// 读到流结束为止（长度未知时为 -1）；未收全则不安装
					while ((Length = inStream.read(buffer)) != -1)
					{
						DownedFileLength += Length;
						outstream.write(buffer, 0, Length);
						Log.i("-------->", DownedFileLength + "");
					}
					// Example: a Content-Length of 1000 with 1000 bytes read gives 1, and 900
					// bytes read gives 0; an unknown length of -1 gives 1 for any count.
					message.what = DownedFileLength < FileLength ? 0 : 1;
				}
				catch (IOException e)
				{
					e.printStackTrace();
					message.what = 0;
				}
				finally
				{
					if (inStream != null)
					{
						try
						{
							inStream.close();
						}
						catch (IOException e1)
						{
						}
					}
					if (outstream != null)
					{
						try
						{
							outstream.close();
						}
						catch (IOException e)
						{
						}
					}
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				message.what = 0;
			}
			finally
			{
				// Sent on every path, so the dialog is dismissed even after a failed download.
				DownladHandler.sendMessage(message);
			}
		}

	}

	/**
	 * Created while the service is constructed, so its messages are handled on the main thread's
	 * looper.
	 */
	private Handler DownladHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			dialog.dismiss();

			if (msg.what == 1)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.parse("file://" + new File(AppSavePath).toString()),
						"application/vnd.android.package-archive");

				mContext.startActivity(intent);
			}

		}
	};

}
