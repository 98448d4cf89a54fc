/*
 * Sends MessagePack-encoded POST requests through the default Volley queue and exposes each one as
 * an RxJava Observable. sealMsgPackRx validates its input and returns a cold Observable. On
 * subscribe, msgPackRequestBuilder encodes the body and configures the request with
 * MsgPackResponseParser, and the two listener classes pass Volley callbacks back to the
 * subscriber. Failures reach the subscriber through ResultHelper.mapFriendlyError, except
 * token-related codes, which also go to a global ErrorHandler.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.DiskCache;
import unnamed.ErrorHandler;
import unnamed.LogUtils;
import unnamed.ModuleManager;
import rx.Observable;
import unnamed.Preconditions;
import rx.Subscriber;

public class RemoteClient {

    protected static final String CONTENT_TYPE_MSGPACK = "application/x-msgpack";

    /**
     * Returns no extra headers by default; subclasses can override this to supply headers, which
     * are then logged and attached to every request.
     */
    public Map<String, String> getHeaders() {
        return null;
    }

    public <T> Observable<T> sealMsgPackRx(final Object resultData, final String url, final Class<T> resultClass) {
        // Checked when sealMsgPackRx is called, not on subscribe, so a null body fails before any
        // Observable exists.
        Preconditions.checkArgument(resultData != null, "Request to path:" + url + " the result data can't be null!");
        if (LogUtils.enabled) {
            LogUtils.debug("RemoteClient", "request url:" + url);
            LogUtils.debug("RemoteClient", "request headers:" + getHeaders());
        }
        // Each subscription builds and enqueues a fresh request, so subscribing twice sends the
        // POST twice.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                final ByteArrayRequestBuilder<T> builder;
                try {
                    builder = msgPackRequestBuilder(resultClass, resultData, url,
                            new RxResponseListener<>(subscriber), new RxErrorListener(subscriber));
                } catch (RuntimeException e) {
                    // An encoding failure is delivered as onError, and the return keeps anything
                    // from being enqueued.
                    subscriber.onError(e);
                    return;
                }
                VolleyTools.getDefaultRequestQueue().add(builder.build());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Encodes the data up front and wraps any failure in a RuntimeException, which sealMsgPackRx
     * turns into onError.
     */
    private <T> ByteArrayRequestBuilder<T> msgPackRequestBuilder(Class<T> clazz, Object data, String url,
            Response.Listener<T> listener, WacErrorListener errorListener) {
        ByteArrayRequestBuilder<T> builder = new ByteArrayRequestBuilder<>();
        byte[] content = null;
        try {
            if (LogUtils.enabled) {
                LogUtils.debug("RemoteClient", "request content:" + data);
            }
            // Encoding errors are rethrown so that no request is sent without a body.
            content = DiskCache.getMessagePack().write(data);
        } catch (Throwable e) {
            throw new RuntimeException("Request to path:" + url + " content can't be encoded", e);
        }

        builder.setBody(content).setBodyContentType(CONTENT_TYPE_MSGPACK).setUrl(url)
                .setMethod(Request.Method.POST).setErrorListener(errorListener).setResponseListener(listener)
                .setParser(new MsgPackResponseParser<>(clazz)).setHeaders(getHeaders());
        return builder;
    }

    public static class RxErrorListener extends WacErrorListener {

        private final Subscriber subscriber;

        public RxErrorListener(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onErrorResponse(WacError error) {
            if (LogUtils.enabled) {
                LogUtils.errorWithThrowable("RemoteClient", "request failed", error);
            }
            // For 409, 5004 or 5005, the handler is notified if one is registered, and then the
            // raw VolleyError is passed on unmapped. All other codes go through mapFriendlyError,
            // so a ParseError from MsgPackResponseParser, for example, arrives as the parse-failed
            // message.
            if (error.getErrCode() == 409
                    || error.getErrCode() == 5004
                    || error.getErrCode() == 5005) {
                //token失效相关错误码，交给全局错误处理器处理
                ErrorHandler handler = ModuleManager.getInstance().getErrorHandler();
                if (handler != null) {
                    handler.onError(error.getErrCode(), "token失效, 请重新再试");
                }
                subscriber.onError(error.getVolleyError());
            } else {
                subscriber.onError(ResultHelper.mapFriendlyError(error.getVolleyError()));
            }
            subscriber.onCompleted();
        }
    }

    public static class RxResponseListener<T> implements Response.Listener<T> {

        private final Subscriber<? super T> subscriber;

        public RxResponseListener(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(T output) {
            if (LogUtils.enabled) {
                LogUtils.debug("RemoteClient", "response:" + output);
            }
            // Volley delivers one response per request, so the value is emitted once and the
            // sequence then completes.
            subscriber.onNext(output);
            subscriber.onCompleted();
        }
    }
}
