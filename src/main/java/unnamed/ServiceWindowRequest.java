/*
 * A Volley GET request that sends the given headers and decodes the body into a JSONObject. It
 * uses the charset named in the response headers, or UTF-8 if none is named, and hands the result
 * to a single success listener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceWindowRequest extends WacRequest {

    private final Response.Listener<JSONObject> listener;

    private static final String contentType = String.format("application/json; charset=%s", "utf-8");

    public ServiceWindowRequest(Map<String,String> headers, String url, Response.Listener<JSONObject> listener,
                            WacErrorListener errorListener) {
        // 0 is the GET method
        super(0, url, errorListener);
        this.listener = listener;
        this.addHeaders(headers);
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        super.parseNetworkResponse(response);
        Response<JSONObject> wacResponse;
        try {
            // A decoding or JSON failure becomes a ParseError response instead of a success.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // parseCacheHeaders derives the cache entry from response headers such as
            // Cache-Control and ETag.
            wacResponse = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            wacResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
            wacResponse = Response.error(new ParseError(je));
        }
        return wacResponse;
    }

    @Override
    protected void deliverResponse(Object response) {
        deliverJson((JSONObject) response);
    }

    protected void deliverJson(JSONObject jsonResponse) {
        if (listener != null) {
            listener.onResponse(jsonResponse);
        }
    }

}
