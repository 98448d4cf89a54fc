/*
 * Upload answer made of a ResponseStatus and a token string.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class UploadPicResult implements IResult {
    public ResponseStatus status;
    public String token;

    @Override
    public ResponseStatus getResponseStatus() {
        return status;
    }
}
