package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;

/**
 * A request to a JSON endpoint. It sends no body, so, like Volley's JsonObjectRequest without a
 * body, it is a GET.
 */
public class JsonObjectRequestBuilder<T> extends ByteArrayRequestBuilder<T> {

    public JsonObjectRequestBuilder() {
        setMethod(Request.Method.GET);
    }

    public JsonObjectRequestBuilder<T> setHttpPath(String url) {
        setUrl(url);
        return this;
    }
}
