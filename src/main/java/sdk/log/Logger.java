/*
 * Writes error messages to the Android log under the given tag.
 */
package sdk.log;

import android.util.Log;

public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
