package unnamed;

import java.nio.charset.Charset;

/**
 * The callback of a request to the app's own servers. The answer's bytes go through
 * parseResponse (as text by default); onResponse then gets whether the answer came from the
 * cache, whether the request succeeded, the parsed result and, on failure, the error text.
 * onFailure hears of a request that failed with an exception.
 */
public abstract class RequestCallback<T> {

    @SuppressWarnings("unchecked")
    public T parseResponse(byte[] content) {
        return (T) new String(content, Charset.forName("UTF-8"));
    }

    public abstract void onResponse(boolean isCache, boolean success, T result, String errorMsg);

    public void onFailure(String url, Throwable error) {
    }
}
