/*
 * A msgpack message of the records asked for. status always comes first; records may be absent, in
 * which case the field is null.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.util.List;

import unnamed.ResponseStatus2;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * The user's bank login records asked for.
 */
@Message
public class BAAUserLogonTraceResult {

    @Index(0)
    @NotNullable
    public ResponseStatus2 status;

    @Index(1)
    @Optional
    public List<BAAUserLogonRecord> records;
}
