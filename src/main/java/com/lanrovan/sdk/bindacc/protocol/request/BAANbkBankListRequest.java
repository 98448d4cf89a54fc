package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks for the bank list; lastUpdateTime, absent without a cache, asks for the changes since.
 */
@Message
public class BAANbkBankListRequest {

    @Index(0)
    @Optional
    public Long lastUpdateTime;
}
