package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

/**
 * Asks for the shopping-site login info changed after lastUptTime.
 */
@Message
public class BAANBKTaobaoInfoRequest {

    @Index(0)
    public long lastUptTime;
}
