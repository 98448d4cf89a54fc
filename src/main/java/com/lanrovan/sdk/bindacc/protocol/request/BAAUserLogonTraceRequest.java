package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks for at most count login records after (forward) lastUpdateTime, in seconds.
 */
@Message
public class BAAUserLogonTraceRequest {

    @Index(0)
    public boolean forward;

    @Index(1)
    public long lastUpdateTime;

    @Index(2)
    @Optional
    public Long count;
}
