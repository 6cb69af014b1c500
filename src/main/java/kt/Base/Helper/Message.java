/*
 * Shows a short toast; it must run on a thread with a Looper, normally the main thread.
 */
package kt.Base.Helper;

import android.content.Context;
import android.widget.Toast;

public class Message {

    //提示消息
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
