package com.lanrovan.sdk.bindacc.protocol.request;

/**
 * JSON body of closeAutoCraw.
 */
public class BAACloseAutoSyncRequest {
    public long entryId;
}
