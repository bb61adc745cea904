package sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public class AppUtils {
    /** The Wi-Fi MAC address the system gives, or null where there is none. */
    public static String getMacAddress(Context context) {
        // The application context keeps the WifiManager from holding on to an Activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }

    public static String getOsVersion() {
        // This is the release string, such as "13", not the API level.
        return Build.VERSION.RELEASE;
    }
}
