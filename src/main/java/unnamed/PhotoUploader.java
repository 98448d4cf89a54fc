/*
 * Reads a photo file, wraps it with a token and an optional picInfo in a multipart body, and posts
 * it through Volley's default request queue. The listener first hears onPhotoTaken, then exactly
 * one of onUploadSuccess or onUploadFailure. Failures before the request (no bytes, a body that
 * can't be written) are reported at once on the calling thread, while the server's answer or a
 * network error comes through the request's listeners. setListener must be called before upload,
 * because every path calls the listener.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;
import com.jalvotra.kuaidai.vo.TakePicParameter;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one photo file to the address a TakePicParameter gives and tells its listener the
 * outcome on the main thread.
 */
public class PhotoUploader {

    /**
     * Every callback gets the file's absolute path, so one listener can tell apart the uploads of
     * several files.
     */
    public interface PhotoUploadListener {
        /** The server keeps the photo under url. */
        void onUploadSuccess(String filePath, String url);

        void onUploadFailure(String filePath, String errorMessage);

        /** The photo is about to go up. */
        void onPhotoTaken(String filePath);
    }

    private final File file;
    /**
     * Optional: while it is null, the form carries only the token.
     */
    private String picInfo;
    private PhotoUploadListener listener;

    public PhotoUploader(File file) {
        this.file = file;
    }

    public void setPicInfo(String picInfo) {
        this.picInfo = picInfo;
    }

    public void setListener(PhotoUploadListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the file as the "image" part of a multipart form, with the parameter's token and the
     * photo's details (picInfo), to the parameter's upload URL. The server answers {status, msg,
     * data}: status 1 with the photo's URL as data, otherwise msg tells why it refused.
     */
    public void upload(TakePicParameter parameter) {
        // The path is taken once and handed to every callback, including the ones that run after
        // the response arrives.
        final String path = file.getAbsolutePath();
        listener.onPhotoTaken(path);
        byte[] photo = FileUtils.readFileBytes(file);
        // A missing or unreadable file ends the upload here, before any network call.
        if (photo == null) {
            listener.onUploadFailure(path, "no photo at " + path);
            return;
        }
        // The form holds only the token part when picInfo is null, otherwise the token and then
        // picInfo; the token goes through StringValidator.nullToEmpty first.
        FormPart[] parts = picInfo == null
                ? new FormPart[]{new FormPart("token", StringValidator.nullToEmpty(parameter.getToken()))}
                : new FormPart[]{new FormPart("token", StringValidator.nullToEmpty(parameter.getToken())), new FormPart("picInfo", picInfo)};
        MultipartEntity entity = new MultipartEntity(new ByteArrayInputStream(photo), parts, file.getName());
        // The whole multipart body is written into memory because the request builder takes a byte
        // array.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            entity.writeTo(body);
        } catch (IOException e) {
            listener.onUploadFailure(path, e.getMessage());
            return;
        }
        // The content type comes from the same entity, so the boundary it names matches the bytes
        // that were just written.
        Request<String> request = new ByteArrayRequestBuilder<String>()
                .setMethod(Request.Method.POST)
                .setUrl(parameter.getUploadUrl())
                .setBody(body.toByteArray())
                .setBodyContentType(entity.getContentType().getValue())
                .setParser(new com.lanrovan.lib.wacvolley.toolbox.ResponseParser<String>() {
                    @Override
                    public Response<String> parse(NetworkResponse response) {
                        // Decodes the body with the platform's default charset; the status code is
                        // not checked here.
                        return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
                    }
                })
                .setResponseListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String answer) {
                        try {
                            JSONObject json = new JSONObject(answer);
                            ResponseStatus status = ResponseParser.parseStatus(json);
                            if (status.isSuccess()) {
                                // optString gives an empty string when the answer has no data.
                                listener.onUploadSuccess(path, json.optString("data"));
                            } else {
                                listener.onUploadFailure(path, status.msg);
                            }
                        } catch (JSONException e) {
                            // A body that isn't JSON is reported as a failure with the parser's
                            // message.
                            listener.onUploadFailure(path, e.getMessage());
                        }
                    }
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // Network and HTTP errors from Volley end here.
                        listener.onUploadFailure(path, error.getMessage());
                    }
                })
                .build();
        VolleyTools.getDefaultRequestQueue().add(request);
    }
}
