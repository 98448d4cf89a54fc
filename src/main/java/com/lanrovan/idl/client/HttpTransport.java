/*
 * Sends okhttp requests through one shared client whose 10-second connect and 20-second read
 * timeouts are set once when the class loads. ask either blocks for the response or enqueues the
 * call, and builder starts a request for a URL.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 基于 okhttp 封装的 http 请求方式
 */
public class HttpTransport {
    private static OkHttpClient mOkHttp = new OkHttpClient();

    static {
        mOkHttp.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttp.setReadTimeout(20, TimeUnit.SECONDS);
    }

    private HttpTransport() {
    }

    public static Response ask(final Request request) throws IOException {
        return mOkHttp.newCall(request).execute();
    }

    /**
     * Returns at once; okhttp calls responseCallback on its own thread.
     */
    public static void ask(final Request request, final com.squareup.okhttp.Callback responseCallback) {
        mOkHttp.newCall(request).enqueue(responseCallback);
    }

    public static Request.Builder builder(String url) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        return requestBuilder;
    }
}
