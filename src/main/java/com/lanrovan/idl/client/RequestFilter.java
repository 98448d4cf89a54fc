package com.lanrovan.idl.client;

/**
 * Changes a call's request before it is sent.
 */
public interface RequestFilter {
    void filter(RequestContext ctx);
}
