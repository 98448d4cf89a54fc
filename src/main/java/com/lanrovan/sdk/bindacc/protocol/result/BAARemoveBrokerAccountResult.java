package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * Reply of removeBrokerAccount; only its code is read.
 */
public class BAARemoveBrokerAccountResult extends BAABaseResult<Object> {
}
