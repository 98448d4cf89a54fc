/*
 * Plain RequestContext backed by an unsynchronized HashMap. The request builder stays null until
 * setRequestBuilder is called, so a filter that reads it earlier gets null.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SimpleRequestContext implements RequestContext {
    private Map<String, Object> ctxValues = new HashMap<>();
    private Request.Builder request = null;

    @Override
    public void put(String key, Object value) {
        ctxValues.put(key, value);
    }

    @Override
    public Object get(String key) {
        return ctxValues.get(key);
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return request;
    }

    @Override
    public void setRequestBuilder(Request.Builder pre) {
        this.request = pre;
    }
}
