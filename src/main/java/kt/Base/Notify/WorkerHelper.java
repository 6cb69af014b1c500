/*
 * Run by WorkManager to start polling for the newest notification on its own HandlerThread. doWork
 * quits any thread left from an earlier run, which the static field keeps, then starts a new one
 * and posts runnable. runnable calls NotifyServiceThread and reposts itself 30000 ms later on the
 * same handler. Each poll sends the app, user and organisation ids, and a non-empty JSON reply is
 * passed to NotificationHelper.show.
 */
package kt.Base.Notify;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Application;

import org.json.JSONObject;

public class WorkerHelper extends Worker {

    /**
     * The field is static so that a later Worker instance can reach and quit the thread started by
     * an earlier one; handler belongs to each instance.
     */
    private static HandlerThread handlerThread;
    private Handler handler;

    public WorkerHelper(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // 上次运行留下的轮询线程先退出，进程里只留一个
        if (handlerThread != null) handlerThread.quit();
        handlerThread = new HandlerThread("NotifyServiceThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.post(runnable);
        // Returns success as soon as polling is scheduled; the HandlerThread keeps running after
        // the Worker finishes, until the next run replaces it.
        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    // 每30秒轮询一次最新通知
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            NotifyServiceThread();
            // The next poll is posted only after this fetch returns, so polls start 30 s after the
            // previous one ends, not on a fixed clock. Quitting the thread's looper stops the
            // chain.
            handler.postDelayed(runnable, 30000);
        }
    };

    public void NotifyServiceThread() {
        try {
            String param = HandlerServiceParam.GetLastNotifyParam();

            // Parallel to val below: each name is sent with the value at the same index.
            String[] key = new String[]{
                    "AppID", "UserID",
                    "OrgID", "OrgLevel",
            };
            String[] val = new String[]{
                    Application.AppID,
                    (Application.IsLogin() ? Application.userModel.getID() : ""),
                    Application.OrgID, Application.OrgLevel,
            };
            HandlerServiceConnection HSC = new HandlerServiceConnection(param, key, val);
            //加载通知对象
            JSONObject JO = HSC.ConnectionJSONObject();
            // A null or empty reply posts nothing. If any of the four keys is missing, getString
            // throws and no notification is shown.
            if (JO != null && JO.length() > 0) {
                // The column code argument is PathAddresString joined with DetailPageUrl, and the
                // column name is fixed. The bare DetailPageUrl is passed as Content, which
                // NotificationHelper puts in the url extra.
                NotificationHelper.show(Application.getInstance(),
                        HandlerServiceConfig.PathAddresString + JO.getString("DetailPageUrl"),
                        "通知",
                        JO.getString("Title"),
                        JO.getString("Abstract"),
                        JO.getString("ReleaseDate"),
                        JO.getString("DetailPageUrl"));
            }
        } catch (Exception e) {
            // Catching the exception here lets run still reach postDelayed, so one failed poll
            // does not stop the polling.
            e.printStackTrace();
        }
    }
}
