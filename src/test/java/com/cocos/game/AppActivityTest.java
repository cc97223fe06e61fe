/*
 * Starts AppActivity and checks its startup wiring: the ad app id read from appconfig.json, the
 * channel id handed to DeviceIDManager, and a location permission request. It then answers that
 * request and expects location to begin.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.cocos.game.AdManagerNew.AppConfigManager;
import com.cocos.game.AdManagerNew.DeviceIDManager;
import com.cocos.game.AdManagerNew.MapLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startReadsConfigAndStartsLocationOnGrant() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertEquals("5001121", AppConfigManager.getInstance(null).getAppConfig().adAppId);
        assertEquals(AppActivity.CHANNEL_ID, DeviceIDManager.getChannelId());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Passes only if MapLocationManager.LOCATION_REQUEST_CODE is 10001, since
        // onRequestPermissionsResult compares against it; the request itself depends on the
        // bundled config's gps being "true".
        assertEquals(10001, request.requestCode);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The permission and the fix are set before the result is delivered, so startLocation
        // finds both in place when it runs.
        activity.onRequestPermissionsResult(10001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31.23, MapLocationManager.getLocationInfo().latitude, 1e-9);
        assertEquals(121.47, MapLocationManager.getLocationInfo().longitude, 1e-9);
    }
}
