/*
 * Finds the newest cached fix across the enabled location providers without asking for a new one.
 */
package sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {
    /** The newest last-known location of the enabled providers; null without a location permission or a fix. */
    public static Location getLocation(Context context) {
        // Either the fine or the coarse permission is enough; only when both are missing does it
        // return null.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // Only enabled providers are listed; with none enabled the loop doesn't run and the result
        // is null.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The fix with the largest time wins: a fix at 1000 and one at 2000 gives the second,
            // and equal times keep the first.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
