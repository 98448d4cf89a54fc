/*
 * Photo info that Gson decodes from the data string; ResponseParser sets the status afterwards.
 * getOrder boxes the int field, so it never returns null and gives 0 when order was absent.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class PhotoInfoResult implements IResult{
    private ResponseStatus status;
    private int order;

    public PhotoInfoResult() {
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return status;
    }
}
