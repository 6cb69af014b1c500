/*
 * Posts a single update-available notification, and tapping it opens NotificationDialog. The
 * manager, intent and notification are built once and kept in static fields. Later Start calls and
 * Awaken just post the same notification again under the same ID, which replaces the one already
 * shown.
 */
package kt.Base.DownloadService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import kt.SmartCityPlat.R;

public class NotificationVersionHelper {
    static NotificationManager notificationManager;
    static Notification notification;
    static Intent intent;
    static PendingIntent pendingIntent;
    /**
     * A string resource id is used only as a fixed integer, so every post targets the same
     * notification slot.
     */
    static int notificationID = R.string.app_name_en;//Notification ID 设置
    static String tickerText = "有新版本需要更新";

    /**
     * Awaken reads the static manager and notification, so it needs a prior Start call; otherwise
     * notificationManager is null.
     */
    public static void Start(Context Context){
        if(notificationManager == null) {
            notificationManager = (NotificationManager) Context.getSystemService(Context.NOTIFICATION_SERVICE);
            //跳转界面
            intent = new Intent(Context, NotificationDialog.class);
            // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 0 and refreshes
            // its extras if it already exists.
            pendingIntent = PendingIntent.getActivity(Context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            //通知渠道（同 NotificationHelper），Android 8.0 起没有渠道的通知不显示
            String ChannelID = Context.getResources().getString(R.string.app_name_en) + "_TZ";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.createNotificationChannel(new NotificationChannel(ChannelID, Context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            //发送Notification
            notification = new NotificationCompat.Builder(Context, ChannelID)
                    .setSmallIcon(R.mipmap.ic_launcher) //设置图标
                    .setWhen(System.currentTimeMillis()) //获取系统时间
                    .setContentIntent(pendingIntent)
                    .setContentTitle(Context.getResources().getText(R.string.app_name)) //标题
                    .setContentText(tickerText).build();
            notification.flags |= Notification.FLAG_ONGOING_EVENT; //点击不删除
            notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击删除
            notification.defaults |= Notification.DEFAULT_SOUND;
            notificationManager.notify(notificationID, notification);
        }
        else
            notificationManager.notify(notificationID, notification);
    }

    public static void Awaken(){
        notificationManager.notify(notificationID, notification);
    }
}
