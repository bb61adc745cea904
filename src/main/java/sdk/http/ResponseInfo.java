package sdk.http;

/**
 * One HTTP answer: its code, and the body read into the callback's type for a 2xx code, else the
 * error message.
 */
public class ResponseInfo<T> {
    /**
     * Exactly one of data and errorMsg is set by HttpClient, decided by the code.
     */
    public final int code;
    public final T data;
    public final String errorMsg;

    public ResponseInfo(int code, T data, String errorMsg) {
        this.code = code;
        this.data = data;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return isSuccess(code);
    }

    static boolean isSuccess(int code) {
        // The bounds are 200 to 299 inclusive. A 204 counts as success, and a 301 does not.
        return code >= 200 && code < 300;
    }

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
