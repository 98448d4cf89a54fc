/*
 * Sends one multipart image body as a POST. It passes no params, so the URL keeps no query string,
 * and getBody serialises the MultipartEntity. On success the envelope's data object is delivered
 * as is; a non-zero result_code or a missing data object becomes a BusinessError for the error
 * listener.
 */
package unnamed;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * ImageUpload Request
 */
public class ImageUploadRequest extends ApiRequest<JSONObject> {

    private MultipartEntity entity;

    public ImageUploadRequest(int method, String url,
            MultipartEntity multipartEntity,
            Response.Listener<JSONObject> listener, WacErrorListener errorListener) {
        // Params are null; because the method is a body method, the constructor never builds a
        // query string from them.
        super(method, ChannelInitializer.getBaseUrl() + "/" + url, null, listener, errorListener);

        entity = multipartEntity;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(final NetworkResponse networkResponse) {
        super.parseNetworkResponse(networkResponse);
        ApiResult envelope = parseEnvelope(networkResponse);
        JSONObject data = envelope.data;
        String message = envelope.message;
        // The code is checked first: a non-zero code gives a BusinessError with that code and
        // message, while code 0 with no data object gives one with the message only.
        if (envelope.code != 0) {
            return Response.error(new BusinessError(envelope.code, message));
        }
        if (data == null) {
            return Response.error(new BusinessError(message));
        }
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(networkResponse));

    }

    @Override
    public byte[] getBody() {
        // The entity is written into memory. On IOException a log line is written and the
        // request fails instead of sending a partial body.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            entity.writeTo(bos);
        } catch (IOException e) {
            Log.e("", "IOException writing to ByteArrayOutputStream");
            throw new IllegalStateException("Failed to write multipart body", e);
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The value carries the boundary string that the entity writes before each part.
        return entity.getContentType().getValue();
    }

}
