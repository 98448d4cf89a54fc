package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.VolleyError;

import unnamed.BusinessError;

/**
 * A failed request as its listeners see it: the Volley error it wraps, and one code for it.
 */
public class WacError extends Exception {

    private final VolleyError volleyError;

    public WacError(VolleyError volleyError) {
        super(volleyError.getMessage(), volleyError);
        this.volleyError = volleyError;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    /**
     * The business code of a BusinessError (such as 5004 or 5005), else the HTTP status of the
     * answer, else 0 when no answer came.
     */
    public int getErrCode() {
        if (volleyError instanceof BusinessError) {
            return ((BusinessError) volleyError).getCode();
        }
        return volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : 0;
    }
}
