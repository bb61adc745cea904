/*
 * Checks that an activity is non-null, not finishing and not destroyed.
 */
package sdk.util;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
