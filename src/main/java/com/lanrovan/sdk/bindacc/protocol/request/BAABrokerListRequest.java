package com.lanrovan.sdk.bindacc.protocol.request;

/**
 * JSON body of list_brokers: brokers changed after lastModifyTime.
 */
public class BAABrokerListRequest {
    public long lastModifyTime;
}
