package sdk.http;

/**
 * The request that an answer belongs to.
 */
public class RequestInfo {
    /**
     * Only the url is kept, so two POSTs to one url look alike.
     */
    public final String url;

    public RequestInfo(String url) {
        this.url = url;
    }
}
