/*
 * Sends a request object as the body of a POST to a path through the default Volley queue, and
 * returns the decoded reply as an Observable. The serializer field encodes the request in
 * request() and decodes the reply in the parser inner class, so setSerializer changes both
 * directions. Volley reports the outcome to ErrorListener or SuccessListener, and both wrap the
 * same Subscriber. The parser picks which one fires by returning a success or an error Response.
 * Each subscription queues a new request.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.extension.remote.protocol.msgpack.MsgPackSerialization;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BaseRemoteClient {

    /**
     * Starts as a MsgPackSerialization. Its type() becomes the body content type.
     */
    private Serializer serializer = new MsgPackSerialization();

    public void setSerializer(Serializer serializer) {
        this.serializer = serializer;
    }

    /**
     * Subclass hook that returns null here. Its result is logged and passed to the builder's
     * setHeaders on every request.
     */
    protected Map<String, String> getHeaders() {
        return null;
    }

    /**
     * timeout and retryNum go to Volley's DefaultRetryPolicy as the initial timeout in
     * milliseconds and the retry count, with a backoff multiplier of 1.0. A null request fails the
     * argument check when this method is called, not when the Observable is subscribed.
     */
    protected <RESPONSE> Observable<RESPONSE> request(final Object request, final String path, final Class<RESPONSE> eClass, final int timeout, final int retryNum) {
        //argument check
        Preconditions.checkArgument(request != null, "Request to path:" + path + " the request can't be null!");

        // Runs once for each subscription and queues a separate request each time. subscribeOn and
        // observeOn below keep both the call and the delivery on the main thread.
        return Observable.create(new Observable.OnSubscribe<RESPONSE>() {
            @Override
            public void call(Subscriber<? super RESPONSE> callback) {
                if (Logger2.logEnabled) {
                    Logger2.error("BaseRemoteClient", "request url:" + path);
                    Logger2.error("BaseRemoteClient", "request headers:" + getHeaders());
                }

                ByteArrayRequestBuilder builder = new ByteArrayRequestBuilder<>();

                //encode body
                byte[] data;
                try {
                    data = serializer.serialize(request);
                    if (Logger2.logEnabled) {
                        Logger2.error("BaseRemoteClient", "request body:" + new String(data));
                    }
                } catch (Throwable e) {
                    // If serialization fails, the stream ends with onError and no request is
                    // queued.
                    callback.onError(e);
                    return;
                }

                // The parser decides whether the reply counts as success or error, and Volley then
                // calls the matching listener.
                builder.setBodyContentType(serializer.type())
                        .setBody(data)
                        .setUrl(path)
                        .setMethod(Request.Method.POST)
                        .setErrorListener(new ErrorListener(callback))
                        .setResponseListener(new SuccessListener<RESPONSE>(callback))
                        .setParser(new VolleyResponseParser<RESPONSE>(eClass))
                        .setHeaders(getHeaders())
                        .setRetryPolicy(new DefaultRetryPolicy(timeout, retryNum, 1.0f));
                // add only enqueues the request. The subscriber hears back later, and only through
                // the two listeners.
                VolleyTools.getDefaultRequestQueue().add(builder.build());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a raw reply into a Volley Response, using the outer serializer to decode into
     * responseClass. Only status 200 is decoded. Any other status, or a failed decode, becomes an
     * error Response that is routed to ErrorListener.
     */
    public class VolleyResponseParser<RESPONSE> implements ResponseParser {

        private Class<RESPONSE> responseClass;

        public VolleyResponseParser(Class<RESPONSE> eClass) {
            this.responseClass = eClass;
        }

        @Override
        public Response<RESPONSE> parse(NetworkResponse networkResponse) {
            if (Logger2.logEnabled) {
                Logger2.error("BaseRemoteClient", "response body:" + new String(networkResponse.data));
            }
            Response<RESPONSE> returnResponse = null;
            // A reply with any other status takes the else branch, for example 204, even though
            // 204 is a success code.
            if (networkResponse.statusCode == 200) {
                try {
                    //如果顺利的话，这里就结束了都...
                    RESPONSE response = serializer.deSerialize(networkResponse.data, responseClass);
                    returnResponse = Response.success(response, HttpHeaderParser.parseCacheHeaders(networkResponse));
                } catch (Throwable e) {
                    // Catching Throwable turns any decode failure into a ParseError, which Volley
                    // delivers as an error.
                    returnResponse = Response.error(new ParseError(e));
                }
            } else {
                //服务器返回异常状态码的问题...
                VolleyError volleyError = new VolleyError("服务器返回未知状态码 " + networkResponse.statusCode + " ，无法解析！");
                // The message reports the unexpected status code in Chinese, for example 500, and
                // this text is what reaches the error path.
                returnResponse = Response.error(volleyError);
            }
            return returnResponse;
        }
    }

    /**
     * Maps Volley's WacError through ResultHelper.mapFriendlyError, then hands the result to the
     * subscriber as its error.
     */
    public class ErrorListener extends WacErrorListener {
        private final Subscriber callback;

        public ErrorListener(Subscriber callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(WacError arg0) {
            if (Logger2.logEnabled) {
                Logger2.error("BaseRemoteClient", "request failed", arg0);
            }
            callback.onError(ResultHelper.mapFriendlyError(arg0.getVolleyError()));
            callback.onCompleted();
        }

    }

    /**
     * Emits the decoded value once and then completes, so each request Observable yields at most
     * one item.
     */
    public class SuccessListener<T> implements Response.Listener<T> {
        private final Subscriber<? super T> callback;

        public SuccessListener(Subscriber<? super T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(T response) {
            if (Logger2.logEnabled) {
                Logger2.error("BaseRemoteClient", "response obj:" + response);
            }
            // The value may be whatever the serializer returned for the reply body.
            callback.onNext(response);
            callback.onCompleted();
        }
    }

}
