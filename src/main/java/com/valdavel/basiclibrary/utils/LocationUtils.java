/*
 * Reads the locations already cached by Android's LocationManager and turns the most accurate one
 * into a LocationPoint; it never requests a fresh fix.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.valdavel.basiclibrary.bean.LocationPoint;

import java.util.List;

public class LocationUtils {

    /**
     * Among the enabled providers, keeps the fix with the smallest accuracy value, which is its
     * estimated error radius. Providers with no cached fix are skipped, and null comes back when
     * none has one. The app needs location permission, or the framework throws SecurityException.
     */
    private static Location getLastKnownLocation(Context context) {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        List<String> providers = mLocationManager.getProviders(true);
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;

    }

    public static LocationPoint getLocationPoint(Context context) {
        Location lastKnownLocation = getLastKnownLocation(context);
        if (lastKnownLocation != null) {
            LocationPoint locationPoint = new LocationPoint(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            return locationPoint;
        }
        // With no cached fix, callers get a LocationPoint from the no-argument constructor rather
        // than null.
        return new LocationPoint();
    }
}
