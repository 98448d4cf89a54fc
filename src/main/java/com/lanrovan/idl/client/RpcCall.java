/*
 * Turns a call on a service proxy into an HTTP request. The URL comes from the app name, the
 * interface name without "Service" and the method name. Before-filters, body serialization with
 * its MD5 sign header and after-filters then edit the request builder in that order. ResponseReply
 * then decodes the reply into the callback's type or reports an error.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.lanrovan.idl.common.Retry;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.idl.service.ServiceKeyUtil;
import com.lanrovan.pack.factory.Cast;
import com.lanrovan.pack.factory.CastFactory;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 远程调用过程：
 * 1、 序列化请求数据
 * 2、 使用http发起请求
 * 3、 根据返回码序列化返回成功与失败消息
 */
public class RpcCall implements InvocationHandler {
    private String appName;

    public RpcCall(String appName) {
        this.appName = appName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) {
        // The callback must be the last declared parameter; every argument before it is payload.
        Class<?>[] paramTypes = method.getParameterTypes();
        if (paramTypes.length == 0
                || !(Callback.class.isAssignableFrom(paramTypes[paramTypes.length - 1]))) {
            throw new IllegalArgumentException("RequestHandler should be the last parameter at: " + method.getName());
        }

        Callback<Object> callback = (Callback<Object>) args[paramTypes.length - 1];

        try {
            // Order matters: before-filters run first so headers such as "dt" exist when writePack
            // picks the serializer from it, and after-filters see the final body and sign header.
            callback.setRequestBuilder(HttpTransport.builder(url(method)));
            callback.getRequestFilterChain().filterBefore(callback);
            callback.setRequestBuilder(writePack(callback.getRequestBuilder(), args));
            callback.getRequestFilterChain().filterAfter(callback);

            call(callback.getRequestBuilder().build(), new ResponseReply(callback), method.isAnnotationPresent(Retry.class));
        } catch (Exception e) {
            // Any failure while building the request goes to the callback instead of the proxy
            // caller.
            callback.caught(null, e);
        }

        // Results arrive only through the callback; the proxied method itself always gets null.
        return null;
    }

    /**
     * Example: appName "fin", interface PositionService, method get gives the location from
     * RpcAppLocation for "fin" followed by "/r/fin/Position/get".
     */
    protected String url(Method method) throws Exception {
        String domain = ServiceKeyUtil.getServiceDomainFromClass(method.getDeclaringClass().getSimpleName());// 服务名称

        if (appName == null) {
            throw new Exception("appName is null!");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(RpcAppLocation.get(this.appName)).append(ServiceKeyUtil.PATH_START);
        builder.append(appName).append(ServiceKeyUtil.PATH_SEP);
        builder.append(domain).append(ServiceKeyUtil.PATH_SEP);
        builder.append(method.getName());
        return builder.toString();
    }

    protected Request.Builder writePack(Request.Builder builder, Object[] args) throws Exception {

        //序列化请求数据
        if (args != null && args.length > 1) {
            Object[] argsx = new Object[args.length - 1];
            for (int xi = 0; xi < argsx.length; xi++) {
                argsx[xi] = args[xi];
            }

            // A temporary build exposes the "dt" header and the URL, which the builder itself does
            // not offer.
            Request tmp = builder.build();
            byte[] data = CastFactory.getCast(tmp.header("dt")).cast(argsx, false);

            builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), data));

            //MD5
            String url = tmp.urlString();
            int start = url.lastIndexOf("/r/");
            if (start == -1) {
                throw new Exception("request error");
            }

            url = url.substring(start);
            String md5 = MD5Util.checkSum(url.getBytes(), data);
            if (md5 != null) {
                builder.addHeader("sign", md5);
            } else {
                throw new Exception("request error");
            }
        }
        return builder;
    }

    private void call(Request req, ResponseReply handler, boolean autoRetry) {
        // A call cancelled before this point is never sent.
        if (!handler.callback.isCancel()) {
            HttpTransport.ask(req, handler);
        }
    }

    static class ResponseReply implements com.squareup.okhttp.Callback {
        protected final Callback<Object> callback;

        public ResponseReply(Callback<Object> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Response response) throws IOException {
            //反序列化返回的数据
            if (!callback.isCancel()) {
                // A 503 carrying an X-Maintenance header becomes a maintenance error; its body is
                // closed unread.
                if (response.code() == 503 && response.header("X-Maintenance") != null) {
                    response.body().close();
                    callback.caught(new ResultError("503", "服务维护中，请稍后再试"), null);
                } else {
                    // The serializer is chosen by the response's own "dt" header.
                    Cast cast = CastFactory.getCastHasNull(response.header("dt"));

                    try {
                        // The body is read inside the try, so an IOException here reaches the callback.
                        byte[] receive = response.body().bytes();
                        if (response.isSuccessful()) {
                            // Void callbacks get onSuccess(null) and the body is not decoded.
                            if (callback.getType() == Void.class) {
                                callback.onSuccess(null);
                            } else {
                                Object obj = cast.cast(receive, callback.getType());
                                callback.onSuccess(obj);
                            }
                        } else {
                            //错误的
                            if (cast != null) {
                                final Object obj = cast.cast(receive, ResultError.class);
                                callback.caught((ResultError) obj, null);
                            } else {
                                callback.caught(new ResultError(response.code() + "", receive != null ? new String(receive, "utf-8") : ""),
                                        null);
                            }
                        }
                    } catch (Exception e) {
                        callback.caught(null, e);
                    }
                }
            } else {
                // A cancelled call still closes the body but never notifies the callback.
                response.body().close();
            }
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // Network failures are reported only if the call is still live.
            if (!callback.isCancel()) {
                callback.caught(null, e);
            }
        }
    }

}
