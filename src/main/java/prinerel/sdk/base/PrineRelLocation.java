/*
 * Keeps the most recent last-known fix across the enabled providers, read once when PrineRel.init
 * calls start; later reads return that fix without refreshing it.
 */
package prinerel.sdk.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, taken when PrineRel starts and the app holds a location permission.
 */
public class PrineRelLocation {
    private static PrineRelLocation instance;

    private Location mLocation;

    static void start(Context context) {
        // The instance is created before the permission check, so isStarted turns true even when
        // no permission lets a fix be read; isFound then stays false.
        instance = new PrineRelLocation();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getLastKnownLocation can throw SecurityException; it is printed, and any fix found
        // before it is kept.
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Newest by timestamp wins: with fixes at 1000 and 3000 ms the later one is kept
                // whatever the provider order.
                if (location != null && (instance.mLocation == null || location.getTime() > instance.mLocation.getTime())) {
                    instance.mLocation = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean isStarted() {
        return instance != null;
    }

    public static PrineRelLocation getInstance() {
        return instance;
    }

    public boolean isFound() {
        return mLocation != null;
    }

    public Location location() {
        return mLocation;
    }

    /**
     * Call only when isFound is true; with no fix this dereferences null.
     */
    public double latitude() {
        return mLocation.getLatitude();
    }

    public double longitude() {
        return mLocation.getLongitude();
    }
}
