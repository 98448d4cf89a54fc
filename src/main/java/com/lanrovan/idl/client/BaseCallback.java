/*
 * Base for typed RPC callbacks that carries per-call state through one request. It holds the
 * business result type, a before/after filter chain, a key-value context, the request builder
 * being assembled and a cancel flag. RpcCall reads all of these while building, sending and
 * decoding the call.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.Request;
import com.lanrovan.idl.service.ResultError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseCallback<T> implements Callback<T> {
    private final Type type;//业务数据类型

    private final Map<String, Object> ctxValues;
    private final RequestFilterChain filerChain;

    private Request.Builder request = null;
    /**
     * volatile because cancel() may be called on one thread while the HTTP response thread checks
     * isCancel().
     */
    private volatile boolean cancel = false;

    public BaseCallback() {
        // The type argument is read from the direct superclass, so a subclass must name a concrete
        // type, e.g. new BaseCallback<UserPositions>(){} yields UserPositions; a raw subclass
        // fails with ClassCastException.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        filerChain = new RequestFilterChain();
        ctxValues = new HashMap<>();
    }

    @Override
    public RequestFilterChain getRequestFilterChain() {
        return filerChain;
    }

    @Override
    public void addBeforeFiler(RequestFilter filer) {
        filerChain.addBefore(filer);
    }

    @Override
    public void addAfterFiler(RequestFilter filer) {
        filerChain.addAfter(filer);
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public void caught(ResultError error, Throwable e) {
    }

    @Override
    public Object get(String key) {
        return ctxValues.get(key);
    }

    @Override
    public void put(String key, Object value) {
        ctxValues.put(key, value);
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return request;
    }

    @Override
    public void setRequestBuilder(Request.Builder request) {
        this.request = request;
    }

    @Override
    public boolean isCancel() {
        return cancel;
    }

    @Override
    public void cancel() {
        cancel = true;
    }
}
