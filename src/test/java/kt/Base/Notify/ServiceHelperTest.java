package kt.Base.Notify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import kt.SmartCityPlat.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelperTest {
    /** InitNotify 在第一版中就是空的：启动后不向 GetLastNotify 取通知，留给 WorkerHelper 的轮询 */
    @Test
    public void startingItTakesNoNoticeFromThePoller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ServiceHelper.class, new Intent(app, ServiceHelper.class)).create().startCommand(0, 1).destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestApplication.backend.table("notifyReads").isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
