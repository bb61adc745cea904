/*
 * Reads device traits from resources and system properties, and identifiers from system services.
 * The identifier getters catch runtime exceptions, such as a SecurityException for a missing
 * permission, and return null instead, so callers must handle null.
 */
package sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    public static boolean isTablet(Context context) {
        // The size bits of screenLayout are compared against LARGE, so large and xlarge screens
        // count as tablets, while small and normal screens do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A TV build says so in its characteristics (ro.build.characteristics). */
    public static boolean isTv() {
        // An unset property reads as the empty default, which contains no "tv" and so gives false.
        return SystemProperties.get("ro.build.characteristics", "").contains("tv");
    }

    /** The IMEI, or null without READ_PHONE_STATE, a telephony service or a value. */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            return telephonyManager == null ? null : telephonyManager.getImei();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * getImei checks this result for null before using it.
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
