/*
 * Base for this client's requests: the constructor picks the URL form from the HTTP method and
 * adds the current user's token header. deliverResponse hands a parsed result to the listener, and
 * parseEnvelope reads the common result_code, result_msg and data wrapper for subclasses to turn
 * into success or error. For POST, PUT and PATCH the URL is left as given and params are returned
 * by getParams; any other method appends them to the URL as a query string.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api Request
 */
public abstract class ApiRequest<T> extends WacRequest<T> {
    private final Response.Listener<T> listener;
    private final Map<String, String> params;

    public ApiRequest(int method, String url, Map<String, String> params,
            Response.Listener<T> listener,
            WacErrorListener errorListener) {
        // The URL is worked out by static helpers inside the super call, because no instance field
        // can be used before super runs.
        super(method, isBodyMethod(method) ? url : buildUrl(url, params), errorListener);
        this.params = params;
        this.listener = listener;

        // The token is read once, at construction, so the request keeps the token that was current
        // when it was built.
        this.addHeader("token", ModuleManager.getInstance().getUserInfo().getToken());
    }

    /**
     * Appends key=value& per entry and drops the last character. For example, tid 42 and page 2
     * give url?tid=42&page=2, in the map's iteration order; an empty map drops the question mark,
     * leaving url unchanged. Values are appended as given.
     */
    private static String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        Set<Map.Entry<String, String>> entrys = params.entrySet();
        for (Map.Entry<String, String> e: entrys) {
            sb.append(e.getKey()).append("=").append(e.getValue()).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    private static boolean isBodyMethod(int method) {
        return method == Method.POST || method == Method.PUT || method == Method.PATCH;
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Decodes with the charset from the headers, or the platform default if that one is
     * unsupported. Missing or null fields keep code 0, message null and data null. A body that is
     * not a JSON object leaves code 0 and sets a fixed message, so subclasses see a success code
     * with no data and report an error carrying that message.
     */
    protected ApiResult parseEnvelope(NetworkResponse networkResponse) {
        ApiResult envelope = new ApiResult();
        String jsonString;
        try {
            jsonString = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(networkResponse.data);
        }

        try {
            JSONObject result = new JSONObject(jsonString);
            if (!result.isNull("result_code")) {
                envelope.code = result.optInt("result_code");
            }
            if (!result.isNull("result_msg")) {
                envelope.message = result.optString("result_msg");
            }
            if (!result.isNull("data")) {
                // optJSONObject gives null when data is not an object, e.g. an array, and
                // subclasses treat that as no data.
                envelope.data = result.optJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            envelope.message = "网络异常";
        }

        return envelope;
    }

}
