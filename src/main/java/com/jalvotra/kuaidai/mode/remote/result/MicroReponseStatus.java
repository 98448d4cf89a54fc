/*
 * Status for the code/error format. Unlike ResponseStatus, 0 means success, and data holds the raw
 * payload string.
 */
package com.jalvotra.kuaidai.mode.remote.result;

public class MicroReponseStatus extends ResponseStatus {

    public static final int SUCCESS = 0;
    public String data;

    @Override
    public boolean isSuccess() {
        return status == SUCCESS;
    }
}
