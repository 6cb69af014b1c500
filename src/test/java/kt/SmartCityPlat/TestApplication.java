package kt.SmartCityPlat;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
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
    /** Application's static fields as they start: Robolectric keeps statics from test to test, the platform does not. */
    private static final Map<Field, Object> startValues = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        // Restores Application's statics before anything in this or the super onCreate reads them.
        restoreStatics();
        // The backend field is static, so the server starts once per JVM on a free port. Later
        // tests only reload its sample data.
        if (backend == null) {
            backend = BackendServer.start(0, "stubs/backend/sample.json");
            System.setProperty("kt.service.host", "http://127.0.0.1:" + backend.getPort());
        } else {
            backend.reset();
        }
        try {
            // These singletons must be cleared before the providers are installed. Otherwise
            // InitializationProvider would find the previous test's instances bound to a dead
            // Application.
            clearStatic("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
            clearStatic("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
            clearStatic("androidx.startup.AppInitializer", "sInstance");
            PackageInfo info = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            // providers is null when the manifest declares none.
            if (info.providers != null) {
                for (ProviderInfo p : info.providers) {
                    Robolectric.setupContentProvider(
                            (Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Called last, so providers are installed before Application.onCreate, in the platform's
        // order.
        super.onCreate();
    }

    private static void restoreStatics() {
        try {
            // Only fields declared on Application itself are covered, not those of its
            // superclasses. Final fields are skipped because they cannot be set.
            for (Field f : Application.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    // The first run records each value; every later run writes the recorded value
                    // back.
                    if (startValues.containsKey(f)) {
                        f.set(null, startValues.get(f));
                    } else {
                        startValues.put(f, f.get(null));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // Setting with a null target works only for a static field; an instance field would throw
        // here.
        f.set(null, null);
    }
}
