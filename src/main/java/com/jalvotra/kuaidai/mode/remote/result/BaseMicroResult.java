/*
 * Base for results whose status uses the code/error format, where 0 means success.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class BaseMicroResult implements IResult {
    public MicroReponseStatus status;

    @Override
    public MicroReponseStatus getResponseStatus() {
        return status;
    }
}
