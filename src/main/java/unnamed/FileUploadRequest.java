/*
 * Volley POST request that uploads a file's raw bytes to a path under the configured base URL with
 * caller-given headers, and delivers the reply JSON to a listener only when its errorCode is 0.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传
 */
public class FileUploadRequest extends Request {
    private File file;
    private Map<String, String> headers;
    private Response.Listener<JSONObject> successListener;

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(Object json) {
        // Volley hands back the object produced by parseNetworkResponse, which on success is
        // always a JSONObject.
        deliverJsonResponse((JSONObject) json);
    }

    public FileUploadRequest(String url, File file, Map<String, String> header,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The base URL is read once at construction and joined as is, e.g. base B and url
        // "/avatar" give B + "/avatar" with no slash added.
        super(Method.POST, UrlProvider.getBaseUrl() + url, errorListener);
        this.successListener = listener;
        this.file = file;
        this.headers = header;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded with the platform default charset.
            String jsonString = new String(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt yields 0 when errorCode is absent, so a reply such as {"data":1} counts as
            // success; any other value, or invalid JSON, becomes a VolleyError carrying the
            // response.
            if (jsonObject.optInt("errorCode") == 0) {
                return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.error(new VolleyError(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Response.error(new VolleyError(response));
    }

    protected void deliverJsonResponse(JSONObject response) {
        successListener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole file is read into memory in 1 KB chunks on each call; if opening or reading
        // fails, the Request default body is sent instead.
        try {
            FileInputStream fi = new FileInputStream(file);
            BufferedInputStream bi = new BufferedInputStream(fi);
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int n = 0;
            while (-1 != (n = bi.read(buffer))) {
                baos.write(buffer, 0, n);
            }
            bi.close();
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the caller's map as given.
        return headers;
    }
}
