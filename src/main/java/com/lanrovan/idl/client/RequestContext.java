/*
 * Per-call key-value store plus the request builder that filters edit in turn.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.Request;

public interface RequestContext {
    void put(String key, Object value);

    Object get(String key);

    Request.Builder getRequestBuilder();

    void setRequestBuilder(Request.Builder request);
}
