/*
 * Result that carries only a ResponseStatus, as built by ResponseParser.parseBaseResponse. The
 * status is null when the input was null.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class BaseResponseResult implements IResult {
    public ResponseStatus status;

    @Override
    public ResponseStatus getResponseStatus() {
        return status;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }
}
