/*
 * A msgpack message: fields are written in @Index order, so an index must not change. status comes
 * first, and lastUptTime may be absent.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import unnamed.ResponseStatus2;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * The shopping-site login info, cached until lastUptTime changes.
 */
@Message
public class BAANBKTaobaoInfoResults {

    @Index(0)
    @NotNullable
    public ResponseStatus2 status;

    @Index(1)
    @Optional
    public Long lastUptTime;
}
