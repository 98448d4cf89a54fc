/*
 * A msgpack message: status always comes first. progresses may be absent, so a null list has to be
 * handled like an empty one.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import java.util.List;

import unnamed.ResponseStatus2;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * The import progress of each entry asked for.
 */
@Message
public class BAANbkImportProgressResult {

    @Index(0)
    @NotNullable
    public ResponseStatus2 status;

    @Index(1)
    @Optional
    public List<BAANbkImportProgress> progresses;
}
