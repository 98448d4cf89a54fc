package com.lanrovan.sdk.bindacc.protocol.request;

/**
 * JSON body of entryList: the signed-in user's entries, no fields.
 */
public class BAANbkDetailedEntryListRequest {
}
