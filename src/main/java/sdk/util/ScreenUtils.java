/*
 * Reads the current display size in pixels and whether the orientation is portrait from the
 * context's resources; SplashAdView uses the width and height to fill the screen.
 */
package sdk.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
