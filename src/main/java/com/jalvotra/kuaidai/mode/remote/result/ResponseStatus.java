/*
 * Standard status pair in which 1 means success and 0 means error, so a status field left at 0
 * counts as failure.
 */
package com.jalvotra.kuaidai.mode.remote.result;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class ResponseStatus implements Serializable {
    public static final int ERROR = 0;
    public static final int SUCCESS = 1;

    /**
     * msgpack stores the fields at the positions their Index values give. Changing these values
     * stops data written with the old order from reading back correctly.
     */
    @Index(0)
    public int status;
    @Index(1)
    public String msg;

    public boolean isSuccess() {
        return status == SUCCESS;
    }
    @Override
    public String toString() {
        return "ResponseStatus{"
                + "status=" + status
                + ", msg='" + msg + '\''
                + '}';
    }
}
