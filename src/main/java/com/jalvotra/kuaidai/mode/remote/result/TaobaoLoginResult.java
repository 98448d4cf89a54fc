/*
 * Login answer with its own string status, message and numeric statusId, kept apart from the
 * ResponseStatus that getResponseStatus returns.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class TaobaoLoginResult implements IResult{
    /**
     * This string status is not the same as responseStatus; toString prints this one, not
     * responseStatus.
     */
    public String status;
    public String message;
    public long statusId;
    public ResponseStatus responseStatus;

    @Override
    public String toString() {
        return "TaobaoLoginResult{"
                + "statusId="
                + statusId
                + ", msg='"
                + message
                + '\''
                + ", status='"
                + status
                + '\''
                + '}';
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
