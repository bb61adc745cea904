package sdk.http;

/**
 * Called on the main thread: onResponse for every HTTP answer, onFailure when none came or its body
 * can't be read. T is the type the body is read into.
 */
public interface ResponseCallback<T> {
    /**
     * For a non-2xx code, data is null and errorMsg is set.
     */
    void onResponse(RequestInfo requestInfo, ResponseInfo<T> responseInfo);

    void onFailure(RequestInfo requestInfo, Throwable throwable);
}
