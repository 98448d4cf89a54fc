/*
 * Turns a standard envelope response into a model object. The base URL is prefixed to the endpoint
 * path, and parsing checks result_code first, then builds a fresh instance of the given class and
 * delivers whatever its fromJson returns.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

/**
 * Api Request
 */
public class JsonModelRequest<T extends JsonModel> extends ApiRequest<T> {

    private final Class<T> type;

    public JsonModelRequest(int method, String url, Map<String, String> params, Class<T> type,
            Response.Listener<T> listener,
            WacErrorListener errorListener) {
        super(method, ChannelInitializer.getBaseUrl() + "/" + url, params,listener, errorListener);
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        super.parseNetworkResponse(networkResponse);

        ApiResult envelope = parseEnvelope(networkResponse);
        T data = null;
        int code = envelope.code;
        String message = envelope.message;
        // A non-zero code wins over any data; String.valueOf turns a null message into the text
        // null.
        if (code != 0) {
            return Response.error(new BusinessError(code, String.valueOf(message)));
        }
        try {
            // type.newInstance needs an accessible no-argument constructor; if it fails, message
            // becomes a fixed text and data stays null. A null data object or a null fromJson
            // result also ends in a BusinessError below.
            data = envelope.data != null ? (T) type.newInstance().fromJson(envelope.data) : null;
        } catch (IllegalAccessException | InstantiationException e) {
            message = "网络错误";
        }
        if (data == null) {
            return Response.error(new BusinessError(message));
        }
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

}
