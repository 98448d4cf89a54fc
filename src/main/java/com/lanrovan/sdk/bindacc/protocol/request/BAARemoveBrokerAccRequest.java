package com.lanrovan.sdk.bindacc.protocol.request;

/**
 * JSON body of removeBrokerAccount.
 */
public class BAARemoveBrokerAccRequest {
    public long accountId;
}
