package com.lanrovan.sdk.bindacc.protocol.request;

/**
 * JSON body of disableEntry.
 */
public class BAANbkEntryDisableRequest {
    public long entryId;
}
