/*
 * Turns null into an empty string and passes other strings through.
 */
package sdk.util;

public class StringUtils {
    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
