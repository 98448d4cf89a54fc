package com.lanrovan.idl.client;

import com.lanrovan.idl.service.ResultError;

import java.lang.reflect.Type;

/**
 * The last argument of every service call: it carries the call's filters and context, and takes
 * the decoded result or the failure.
 */
public interface Callback<T> extends RequestContext {
    RequestFilterChain getRequestFilterChain();

    void addBeforeFiler(RequestFilter filer);

    void addAfterFiler(RequestFilter filer);

    /**
     * The type the answer is decoded into.
     */
    Type getType();

    void onSuccess(T t);

    /**
     * A server error (error set) or a local failure (e set).
     */
    void caught(ResultError error, Throwable e);

    boolean isCancel();

    void cancel();
}
