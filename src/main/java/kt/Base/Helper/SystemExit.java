package kt.Base.Helper;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class SystemExit extends Application {


    /**
     * Holds every added Activity for the life of the process; nothing removes entries, so finished
     * activities stay referenced.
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
        activityList.add(activity);
    }

    //遍历所有Activity并finish
    public static void exit() {
        close();
        // Finishes every tracked Activity first, then kills the process with status 0.
        System.exit(0);
    }

    public static void close(){
        for(Activity activity:activityList) {
            activity.finish();
        }
    }
}
