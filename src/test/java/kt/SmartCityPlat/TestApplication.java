package kt.SmartCityPlat;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.lang.reflect.Field;
import backend.BackendServer;
import org.robolectric.Robolectric;

/**
 * Robolectric uses this instead of Application automatically (same package, "Test" + class name).
 *
 * Robolectric 4.18 does not install the manifest's <provider>s, so do what the platform does:
 * install them (here androidx.startup's InitializationProvider -> WorkManagerInitializer)
 * before Application.onCreate. It also starts the backend stand-in (stubs/backend) on loopback once,
 * points kt.service.host at it, and gives every test the sample data afresh. WorkManager and androidx.startup keep process-wide singletons
 * that Robolectric does not reset between tests, so clear them first: every test then gets a
 * WorkManager bound to its own Application.
 */
public class TestApplication extends Application {
    public static BackendServer backend;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        if (backend == null) {
            backend = BackendServer.start(0, "stubs/backend/sample.json");
            System.setProperty("kt.service.host", "http://127.0.0.1:" + backend.getPort());
        } else {
            backend.reset();
        }
        try {
            clearStatic("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
            clearStatic("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
            clearStatic("androidx.startup.AppInitializer", "sInstance");
            PackageInfo info = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo p : info.providers) {
                    Robolectric.setupContentProvider(
                            (Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
