/*
 * Returns a fresh random UUID string on each call.
 */
package sdk.util;

import java.util.UUID;

public class IdUtils {
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
