/*
 * Robolectric test of the map screens: MapActivity shows the point and title passed as extras, and
 * the ViewActivity picker fills its address from the last known GPS fix. Tapping the map changes
 * that address, the location button restores the fix, and the add button returns latitude,
 * longitude and address as the result.
 */
package kt.SmartCityPlat.Map;

import static kt.SmartCityPlat.Jobs.click;
import static kt.SmartCityPlat.Jobs.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import kt.SmartCityPlat.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric so the location service and activity results are shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    @Test
    public void theMapShowsAGivenPointAndThePickerReturnsTheDevicesFix() {
        // Lat and Lng are passed as floats, and MapActivity keeps them as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("Lat", 47.30f).putExtra("Lng", 132.45f).putExtra("Title", "东湖小区");
        MapActivity map = start(MapActivity.class, intent);
        assertEquals("东湖小区", ((TextView) map.findViewById(R.id.txtMainTitle)).getText().toString());
        assertEquals(47.30f, map.lat, 0);
        assertEquals(132.45f, map.lng, 0);
        // A volume key press is not consumed and does not finish the screen.
        assertFalse("volume keys are left to the system", map.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(map.isFinishing());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.3);
        fix.setLongitude(132.45);
        // The permission and the last known fix are set before the picker starts, so it can read
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ViewActivity picker = start(ViewActivity.class, new Intent());
        // Idling the main looper lets the picker write the fix to the address field, formatted to
        // six decimals.
        shadowOf(Looper.getMainLooper()).idle();
        TextView address = picker.findViewById(R.id.edAddress);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.btnAdd).getVisibility());
        assertEquals("47.300000,132.450000", address.getText().toString());

        View area = picker.findViewById(R.id.mapview);
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // A tap on the map area replaces the address with another point.
        assertNotEquals("47.300000,132.450000", address.getText().toString());
        click(picker, R.id.btnLocation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the location button is pressed, the address is back at the device's
        // fix.
        assertEquals("47.300000,132.450000", address.getText().toString());

        click(picker, R.id.btnAdd);
        // Add finishes with result code 1; Lat and Lng come back as short strings while Address
        // keeps six decimals.
        assertEquals(1, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("47.3", result.getStringExtra("Lat"));
        assertEquals("132.45", result.getStringExtra("Lng"));
        assertEquals("47.300000,132.450000", result.getStringExtra("Address"));
        assertTrue(picker.isFinishing());
    }
}
