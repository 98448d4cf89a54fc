package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks for the state of the login task tId.
 */
@Message
public class BAANbkLoginStatusRequest {

    @Index(0)
    @Optional
    public String tId;
}
