package com.lanrovan.sdk.bindacc.protocol.request;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks for the import progress of the given entries.
 */
@Message
public class BAANbkImportProgressRequest {

    @Index(0)
    @Optional
    public List<Long> entryIds;
}
