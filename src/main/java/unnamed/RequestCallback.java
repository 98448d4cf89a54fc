package unnamed;

import java.nio.charset.Charset;

/**
 * The callback of a request to the app's own servers. The answer's bytes go through
 * parseResponse (or parseBytes; as text by default); onResponse (or onResult) then gets whether
 * the answer came from the cache, whether the request succeeded, the parsed result and, on
 * failure, the error text. onFailure (or onError) hears of a request that failed with an
 * exception.
 */
public abstract class RequestCallback<T> {

    /**
     * The answer as the callback wants it: parseBytes's result (the text by default), a screen
     * overriding either.
     */
    @SuppressWarnings("unchecked")
    public T parseResponse(byte[] content) {
        return (T) parseBytes(content);
    }

    public Object parseBytes(byte[] content) {
        return new String(content, Charset.forName("UTF-8"));
    }

    /**
     * Hands on to onResult, the hook's other name, unless a screen overrides it.
     */
    public void onResponse(boolean isCache, boolean success, T result, String errorMsg) {
        onResult(isCache, success, result, errorMsg);
    }

    public void onResult(boolean isCache, boolean success, T result, String errorMsg) {
    }

    public void onFailure(String url, Throwable error) {
        onError(url, error);
    }

    public void onError(String url, Throwable error) {
    }
}
