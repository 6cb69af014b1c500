/*
 * Keeps a static list of open activities so the app can finish all of them at once. addActivity
 * first drops entries that are finishing or destroyed, then appends the new one. close asks every
 * listed activity to finish, and exit does the same and then ends the process with System.exit(0).
 */
package kt.Base.Helper;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SystemExit extends Application {


    /**
     * Holds the added activities; finished or destroyed ones are dropped at the next add.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    private SystemExit() {
    }

    private static SystemExit instance;
    // 单例模式中获取唯一的SystemExit实例
    private static SystemExit getInstance() {
        if(null == instance) {
            instance = new SystemExit();
        }
        return instance;
    }

    // 添加Activity到容器中
    public static void addActivity(Activity activity)  {
        // 先移除已结束的Activity，免得容器一直引用它们
        for (Iterator<Activity> it = activityList.iterator(); it.hasNext(); ) {
            Activity added = it.next();
            if (added.isFinishing() || added.isDestroyed()) it.remove();
        }
        // No duplicate check is made, so adding the same activity twice lists it twice.
        activityList.add(activity);
    }

    //遍历所有Activity并finish
    public static void exit() {
        close();
        System.exit(0);
    }

    public static void close(){
        // close does not empty the list; finished activities are removed only on a later
        // addActivity call.
        for(Activity activity:activityList) {
            activity.finish();
        }
    }
}
