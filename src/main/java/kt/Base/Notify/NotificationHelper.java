/*
 * Posts a news notification whose tap sends a broadcast carrying a column code, column name, URL
 * and notification id. show increments the static notifiId and builds a broadcast PendingIntent
 * keyed by that id. It builds the notification with Notification.Builder on a channel for Android
 * O and later, and with NotificationCompat.Builder on earlier versions. On O and later the channel
 * is registered with the manager once per process, tracked by isChannel, before the first notify.
 * ReceiverHelper reads the NotifiId extra to cancel the notification that was tapped.
 */
package kt.Base.Notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import kt.SmartCityPlat.R;

public class NotificationHelper {

    /**
     * The counter is incremented before use, so the first notification gets id 1. The same value
     * is both the PendingIntent request code and the notify id, so each call adds a new
     * notification instead of replacing the last one.
     */
    static int notifiId = 0;
    /**
     * Becomes true once the channel has been registered; being static, it is false again in each
     * new process.
     */
    static boolean isChannel = false;

    public static void show(Context context, String ColumnCode, String ColumnName,
                            String Title, String Abstract, String ReleaseDate,
                            String Content) {
        notifiId++;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("ColumnCode", ColumnCode);
        bundle.putString("ColumnName", ColumnName);
        // The url extra carries Content, the detail path. Title and Abstract are used only as the
        // notification's text.
        bundle.putString("url", Content);
        bundle.putInt("NotifiId", notifiId);
        intent.putExtras(bundle);
        intent.setAction("kt.SmartCityPlat.Base.Notify");
        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code. Because each
        // call uses a fresh notifiId, earlier notifications keep their own extras.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, notifiId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The same channel id must reach both the Notification.Builder below and
        // createNotificationChannel, or notifications on O and later would point at a channel that
        // was never registered.
        String ChannelID = context.getResources().getString(R.string.app_name_en) + "_TZ";
        String ChannelName = context.getResources().getString(R.string.app_name);
        NotificationChannel notificationChannel = null;
        Notification notification = null;
        //普通Notification

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isChannel) {
            notificationChannel = new NotificationChannel(ChannelID, ChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知
            notification = new Notification.Builder(context, ChannelID)
                    .setContentTitle(Title)
                    .setContentText(Abstract)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(mPendingIntent)
                    .setTicker(ChannelName)
                    .setGroupSummary(false)//是否组
                    .setGroup("group")//分组
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)//默认震动、声音
                    .build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setContentTitle(Title)
                    .setContentText(Abstract)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setTicker(ChannelName)
                    .setGroupSummary(false)//是否组
                    .setGroup("group")//分组
                    .setContentIntent(mPendingIntent)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);//默认震动、声音
            notification = mBuilder.build();
        }
        // This assignment replaces every flag the builder set with exactly auto-cancel and
        // ongoing. An ongoing notification cannot be swiped away, so it goes away on tap or
        // through ReceiverHelper's cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later the channel has to exist before notify is called with its id, so
        // registration happens here, just ahead of the notify call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isChannel) {
            mNotifyMgr.createNotificationChannel(notificationChannel);
            isChannel = true;
        }
        mNotifyMgr.notify(notifiId, notification);
    }

}
