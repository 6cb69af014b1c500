/*
 * Drives ServiceGPSHelper through Robolectric's location shadow and checks the coordinates it
 * stores in the app's Application class. Starting the service with GPS off must show a toast
 * prompt. Starting it with GPS on must copy the last known fix, follow later simulated fixes, and
 * report 0.0 once the provider is turned off. Destroying it must leave no location listener
 * registered. A nested shadow lets GpsStatus listener calls succeed, so the service can start at
 * Robolectric's API level.
 */
package kt.Base.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** 设备的 GPS 由 ShadowLocationManager 代替 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceGPSHelperTest.TargetSdk28LocationManager.class)
public class ServiceGPSHelperTest {
    @Test
    public void keepsTheGpsFixInTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // The grant is made on the application once, so both service starts below run with
        // fine-location permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the provider off this first start only shows the prompt; its controller is not kept
        // and is never destroyed.
        Robolectric.buildService(ServiceGPSHelper.class, new Intent(app, ServiceGPSHelper.class)).create().startCommand(0, 1);
        assertEquals("请开启GPS导航...", ShadowToast.getTextOfLatestToast());

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is set before the second start, so the service must read it at start-up rather
        // than wait for an update.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(47.25, 132.50));
        ServiceController<ServiceGPSHelper> service = Robolectric.buildService(ServiceGPSHelper.class,
                new Intent(app, ServiceGPSHelper.class)).create().startCommand(0, 1);
        // Coordinates are compared as text, so 132.50 is expected as 132.5, the shortest form of
        // the double.
        assertFix("47.25", "132.5");
        gps.simulateLocation(fix(47.30, 132.60));
        // Idling the main looper delivers the simulated location to the listener the service
        // registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertFix("47.3", "132.6");
        // Turning the provider off while running must reset the stored fix to zero rather than
        // keep the last one.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFix("0.0", "0.0");
        service.destroy();
        // An empty listener list after destroy shows the service removed its registration.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    private static void assertFix(String lat, String lng) {
        // Both values are joined into one string, so a mismatch reports latitude and longitude
        // together.
        assertEquals(lat + "," + lng, kt.SmartCityPlat.Application.getLatitude() + "," + kt.SmartCityPlat.Application.getLongitude());
    }

    /** Robolectric 按 API 级别拒绝 GpsStatus；真机只对 targetSdk 31 起的应用拒绝，本应用是 28 */
    @Implements(LocationManager.class)
    public static class TargetSdk28LocationManager extends ShadowLocationManager {
        /**
         * Returning true reports the GpsStatus listener as added instead of letting Robolectric
         * reject it at its API level.
         */
        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return true;
        }

        /**
         * Removal does nothing, matching an add that never stored the listener.
         */
        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        }
    }

    /**
     * Builds a GPS-provider fix stamped with the current wall-clock time.
     */
    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
