/*
 * Handles the broadcast sent when a notification from NotificationHelper is tapped. It cancels the
 * notification named by the NotifiId extra and, for the "kt.SmartCityPlat.Base.Notify" action,
 * opens ContentActivity with the same extras.
 */
package kt.Base.Notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kt.SmartCityPlat.News.ContentActivity;

public class ReceiverHelper extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getInt returns 0 if the key is missing, and NotificationHelper's ids start at 1.
        int NotifiId = bundle.getInt("NotifiId");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The cancel runs before the action is checked, so it happens for any action this receiver
        // gets.
        notificationManager.cancel(NotifiId);

        if (intent.getAction().equals("kt.SmartCityPlat.Base.Notify")) {
            Intent mainIntent = new Intent(context, ContentActivity.class);
            mainIntent.putExtras(bundle);
            // NEW_TASK is needed because the activity is started from a receiver's context rather
            // than from an activity.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }
}
