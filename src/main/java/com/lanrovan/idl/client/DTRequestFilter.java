/*
 * Adds a "dt" header to each request: "p" when built with "p", and "j" for any other value, null
 * included.
 */
package com.lanrovan.idl.client;

/**
 * 数据协议过滤器
 */
public class DTRequestFilter implements RequestFilter {
    private String dt = "p";

    public DTRequestFilter(String dt) {
        if (!"p".equals(dt)) {
            this.dt = "j";
        }
    }

    @Override
    public void filter(RequestContext ctx) {
        ctx.getRequestBuilder().addHeader("dt", dt);
    }
}
