/*
 * Checks that MapLocationManager keeps the last good GPS fix and warns when a later update finds
 * none. The permission is granted before getInstance, so the test expects location to start at
 * once, without a permission answer. The first idle() runs only tasks already due, which is enough
 * for the first fix; the repeating update needs the clock moved with idleFor.
 */
package com.cocos.game.AdManagerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapLocationManagerTest {

    @Test
    public void keepsTheFixThenToastsWhenLocationIsOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager device = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(device).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MapLocationManager.getInstance(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.9, MapLocationManager.getLocationInfo().latitude, 1e-9);
        assertEquals(116.4, MapLocationManager.getLocationInfo().longitude, 1e-9);
        assertNull(ShadowToast.getTextOfLatestToast());

        // the next update, after the 2 s interval, finds no fix; the exit 2 s later never runs here
        shadowOf(device).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A missing fix only brings the toast; the stored coordinates stay as they were.
        assertEquals("请检查定位是否开启", ShadowToast.getTextOfLatestToast());
        assertEquals(39.9, MapLocationManager.getLocationInfo().latitude, 1e-9);
    }
}
