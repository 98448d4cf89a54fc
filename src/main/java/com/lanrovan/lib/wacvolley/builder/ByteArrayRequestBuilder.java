/*
 * Collects the parts of an HTTP request through chained setters and turns them into a Volley
 * request with build. The built request keeps a reference to the builder. Its method, URL and
 * error listener are fixed when build runs. Its body, content type, parser and response listener
 * are read from the builder each time Volley asks for them. Headers and a retry policy are handed
 * to the request inside build.
 */
package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a WacRequest that sends a raw body and reads its answer through the given parser.
 * Without setMethod the request is a POST, as WacRequest's default.
 */
public class ByteArrayRequestBuilder<T> {

    private int method = Request.Method.POST;
    private String url;
    private byte[] body;
    private String bodyContentType;
    /**
     * Holds the headers gathered by setHeaders and addHeader; a later value for the same name
     * replaces the earlier one.
     */
    private final Map<String, String> headers = new HashMap<>();
    private ResponseParser<T> parser;
    private Response.Listener<T> responseListener;
    private WacErrorListener errorListener;
    private RetryPolicy retryPolicy;

    public ByteArrayRequestBuilder<T> setMethod(int method) {
        this.method = method;
        return this;
    }

    public ByteArrayRequestBuilder<T> setUrl(String url) {
        this.url = url;
        return this;
    }

    public ByteArrayRequestBuilder<T> setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public ByteArrayRequestBuilder<T> setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    /**
     * A null map adds nothing.
     */
    public ByteArrayRequestBuilder<T> setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public ByteArrayRequestBuilder<T> addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public ByteArrayRequestBuilder<T> setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return this;
    }

    public ByteArrayRequestBuilder<T> setResponseListener(Response.Listener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public ByteArrayRequestBuilder<T> setErrorListener(WacErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ByteArrayRequestBuilder<T> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public Request<T> build() {
        // Calling setters on the builder after build still changes the body, content type, parser
        // and response listener of the built request, but not its method or URL.
        BuiltRequest<T> request = new BuiltRequest<>(this);
        request.addHeaders(headers);
        // Without a policy, the request keeps the one WacRequest gives it.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    private static class BuiltRequest<T> extends WacRequest<T> {
        private final ByteArrayRequestBuilder<T> spec;

        BuiltRequest(ByteArrayRequestBuilder<T> spec) {
            super(spec.method, spec.url, spec.errorListener);
            this.spec = spec;
        }

        @Override
        public byte[] getBody() {
            return spec.body;
        }

        @Override
        public String getBodyContentType() {
            // Without an explicit type, WacRequest's own content type is sent.
            return spec.bodyContentType != null ? spec.bodyContentType : super.getBodyContentType();
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            // The base class's parse still runs, but its result is dropped and the answer comes
            // only from the parser, so a request built without setParser throws a
            // NullPointerException here.
            super.parseNetworkResponse(response);
            return spec.parser.parse(response);
        }

        @Override
        protected void deliverResponse(T response) {
            // With no response listener, the parsed result is discarded.
            if (spec.responseListener != null) {
                spec.responseListener.onResponse(response);
            }
        }
    }
}
