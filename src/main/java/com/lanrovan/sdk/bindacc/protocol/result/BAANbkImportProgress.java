/*
 * A msgpack message decoded by index. entryId and status are always sent; message and
 * processPercent may be absent.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * One entry's import: status 1 done, 2 importing, anything else failed.
 */
@Message
public class BAANbkImportProgress {

    @Index(0)
    @NotNullable
    public long entryId;

    @Index(1)
    @NotNullable
    public int status;

    @Index(2)
    @Optional
    public String message;

    /**
     * Boxed so a missing percentage reads as null instead of 0.
     */
    @Index(3)
    @Optional
    public Integer processPercent;
}
