/*
 * request either builds a URL-encoded form for a POST or passes no form for a GET. execute then
 * runs the connection on a shared cached thread pool and posts the outcome to the main looper. The
 * body type is found by reflection, so the callback's class must list ResponseCallback with a
 * concrete type argument as its first declared interface. Otherwise the cast or index throws on
 * the calling thread, for example with a lambda. A non-2xx code still goes to onResponse with a
 * code-and-reason message, while any exception goes to onFailure.
 */
package sdk.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.linkin.common.net.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each request off the main thread and calls its callback on the main thread. A 2xx body is
 * read into the callback's type argument: JSON through Gson, an image for Bitmap, nothing for Object.
 */
public class HttpClient {
    /**
     * One pool is shared by every client; it creates threads as needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private boolean useCache = true;

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** GETs the url. */
    public <T> void request(String url, ResponseCallback<T> callback) {
        execute(url, null, callback);
    }

    /** POSTs the params form-encoded. */
    public <T> void request(String url, RequestParams params, ResponseCallback<T> callback) {
        // Pairs are joined with '&', each key and value UTF-8 URL-encoded: key "a b" with value
        // "x&y" becomes "a+b=x%26y".
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> pair : params.getParams()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8));
        }
        // With no params the form is empty but not null, so the request is still a POST, with an
        // empty body.
        execute(url, form.toString(), callback);
    }

    private <T> void execute(final String url, final String form, final ResponseCallback<T> callback) {
        final RequestInfo requestInfo = new RequestInfo(url);
        // For new ResponseCallback<Bitmap>() {...} this yields Bitmap.class, which read uses to
        // pick how the body is decoded.
        final Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        final Handler main = new Handler(Looper.getMainLooper());
        // The setting is copied on the caller's thread, so a later setUseCache call doesn't change
        // a request already queued.
        final boolean cache = useCache;
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setUseCaches(cache);
                // A null form keeps the connection's default GET; only a form switches it to POST
                // with output.
                if (form != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Sending and waiting for the status happen here, so a refused connection throws
                // at this point and ends in onFailure.
                int code = connection.getResponseCode();
                // The body is read only for 2xx codes; any other code gets a message such as "404
                // Not Found" and null data.
                ResponseInfo<T> responseInfo = ResponseInfo.isSuccess(code)
                        ? new ResponseInfo<>(code, HttpClient.<T>read(connection, type), null)
                        : new ResponseInfo<>(code, null, code + " " + connection.getResponseMessage());
                connection.disconnect();
                main.post(() -> callback.onResponse(requestInfo, responseInfo));
            } catch (Exception e) {
                // An exception from connecting, writing the form or reading the body is reported
                // instead of a response, so the caller gets one of the two callbacks.
                main.post(() -> callback.onFailure(requestInfo, e));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(HttpURLConnection connection, Type type) throws IOException {
        // An Object type argument skips the body and gives null data even on success.
        if (type == Object.class) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            // decodeStream returns null for bytes it can't decode, and that null is turned into an
            // IOException so the caller gets onFailure.
            if (type == Bitmap.class) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not an image: " + connection.getURL());
                }
                return (T) bitmap;
            }
            // Any other type goes through Gson; an empty body makes fromJson return null, which
            // also becomes an IOException.
            T data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
            if (data == null) {
                throw new IOException("empty body: " + connection.getURL());
            }
            return data;
        }
    }
}
