package deviceid;

import android.app.Application;
import android.provider.Settings;

/**
 * Device id library stand-in: the device's ANDROID_ID.
 */
public class DeviceIdProvider {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** The flag is ignored: ANDROID_ID is the only id here. */
    public static String getDeviceId(boolean flag) {
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
