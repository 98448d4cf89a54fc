package unnamed;

/**
 * Answer of one request to the loan servers: the body is turned into T by parseResponse (on the
 * network thread), then onResponse runs on the main thread. A request that fails calls
 * onFailure with its path, then onResponse with success false and the error's message.
 */
public abstract class RequestCallback<T> {

    public abstract T parseResponse(byte[] response);

    public abstract void onResponse(boolean fromCache, boolean success, T response, String errorMsg);

    public void onFailure(String requestPath, Throwable error) {
    }
}
