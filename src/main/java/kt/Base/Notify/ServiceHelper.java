/*
 * A start-only service that holds a single fetch of the latest notification. onStart calls
 * InitNotify, which runs nothing. NotifyServiceThread, reachable through runnable, sends the app
 * id, and the user id when logged in, to the request built from HandlerServiceParam. It reads the
 * length of a non-null reply and posts no notification.
 */
package kt.Base.Notify;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;

import org.json.JSONObject;

public class ServiceHelper extends Service {

    private HandlerThread handlerThread;
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        InitNotify();
    }

    private void InitNotify() {
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            NotifyServiceThread();
        }
    };

    public void NotifyServiceThread() {
        try {
            String param = HandlerServiceParam.GetLastNotifyParam();

            // key and val are parallel arrays: the name at key[i] is sent with the value at
            // val[i], so both need the same order and length. UserID is sent as an empty string
            // when nobody is logged in.
            String[] key = new String[]{
                    "AppID", "UserID",
                };
            String[] val = new String[]{
                    Application.AppID,
                    (Application.IsLogin() ? Application.userModel.getID() : ""),
            };
            HandlerServiceConnection HSC = new HandlerServiceConnection(param, key, val);
            //加载通知对象
            JSONObject JO = HSC.ConnectionJSONObject();
            if (JO != null) {
                int len = JO.length();
            }
        } catch (Exception e) {
            // Any exception from building or running the request is printed, and the method
            // returns normally.
            e.printStackTrace();
        }
    }
}
