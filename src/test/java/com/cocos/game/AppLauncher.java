/*
 * Turns each call string into a class name, a method name and String arguments, finds the method
 * by reflection and invokes it with no target. The looper settles after startup and after every
 * call, so answers and timers land before the next call.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

/**
 * Runs the app in Robolectric, the host, for stubs/run-app (not a test: surefire runs it only when
 * named). It grants the location permission, gives the device an ANDROID_ID (-Dandroid.id) and a
 * GPS fix (-Dfix=LAT,LNG or none), builds AppActivity, then makes the game script's calls (-Dcalls,
 * separated by ';'), each pkg.Class.method(arg,…) of a public static method, on the main thread as
 * the engine does, and prints what each returns as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Without -Dandroid.id a fixed default is written, so the device id is the same from run
        // to run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("android.id", "3f2a9c61b8e0d475"));
        String fix = System.getProperty("fix", "39.9042,116.4074");
        if (!fix.equals("none")) {
            // The value must be two numbers joined by one comma; anything else throws here.
            String[] latLng = fix.split(",");
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(latLng[0]));
            location.setLongitude(Double.parseDouble(latLng[1]));
            location.setTime(System.currentTimeMillis());
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            int open = call.indexOf('(');
            // The last dot before '(' separates class from method:
            // "com.cocos.game.AppActivity.onLogin(tok, 42)" gives class
            // com.cocos.game.AppActivity, method onLogin and arguments "tok" and "42". A call
            // without both '(' and ')' cannot be parsed.
            int dot = call.lastIndexOf('.', open);
            String inner = call.substring(open + 1, call.lastIndexOf(')')).trim();
            // Arguments stay Strings and are split at every comma, so a method with parameters of
            // other types fails in invoke, and no argument can hold a comma.
            Object[] args = inner.isEmpty() ? new Object[0] : Arrays.stream(inner.split(",")).map(String::trim).toArray();
            String name = call.substring(dot + 1, open).trim();
            // The first public method with that name and parameter count wins, and getMethods has
            // no fixed order, so overloads with the same count can't be told apart; a non-static
            // method fails with the null target.
            Method method = Arrays.stream(Class.forName(call.substring(0, dot).trim()).getMethods())
                    .filter(m -> m.getName().equals(name) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(call));
            System.out.println("call " + call.trim() + " -> " + new Gson().toJson(method.invoke(null, args)));
            settle();
        }
    }

    /** Runs the main looper and 7 s of its clock while the server's answers come in. */
    private static void settle() throws InterruptedException {
        // 70 rounds of a 50 ms sleep take about 3.5 s of real time while the looper clock moves 7
        // s.
        for (int i = 0; i < 70; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
