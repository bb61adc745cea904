/*
 * Returns a new HttpClient on each call, so clients don't share cache settings.
 */
package sdk.util;

import sdk.http.HttpClient;

public class HttpClientFactory {
    public static HttpClient create() {
        return new HttpClient();
    }
}
