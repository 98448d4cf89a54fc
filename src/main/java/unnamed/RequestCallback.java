package unnamed;

import java.nio.charset.Charset;

/**
 * The callback of a request to the app's own servers. The answer's bytes go through
 * parseResponse, which hands on to parseBytes (as text by default); onResponse then gets whether
 * the answer came from the cache, whether the request succeeded, the parsed result and, on
 * failure, the error text.
 * onFailure hears of a request that failed with an exception.
 */
public abstract class RequestCallback<T> {

    public T parseResponse(byte[] content) {
        return parseBytes(content);
    }

    /**
     * The answer's bytes as the result, unless parseResponse is overridden: as text by default.
     */
    @SuppressWarnings("unchecked")
    public T parseBytes(byte[] content) {
        return (T) new String(content, Charset.forName("UTF-8"));
    }

    public abstract void onResponse(boolean isCache, boolean success, T result, String errorMsg);

    public void onFailure(String url, Throwable error) {
    }
}
