package com.lanrovan.idl.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters run in the order they were added: the before-filters ahead of the body, the
 * after-filters once the body and its sign are set.
 */
public class RequestFilterChain {
    private final List<RequestFilter> before = new ArrayList<>();
    private final List<RequestFilter> after = new ArrayList<>();

    public void addBefore(RequestFilter filter) {
        before.add(filter);
    }

    public void addAfter(RequestFilter filter) {
        after.add(filter);
    }

    public void filterBefore(RequestContext ctx) {
        for (RequestFilter filter : before) {
            filter.filter(ctx);
        }
    }

    public void filterAfter(RequestContext ctx) {
        for (RequestFilter filter : after) {
            filter.filter(ctx);
        }
    }
}
