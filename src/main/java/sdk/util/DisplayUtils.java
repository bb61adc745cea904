/*
 * Converts dp to pixels by display density, rounded to the nearest pixel.
 */
package sdk.util;

import android.content.Context;

public class DisplayUtils {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
