package com.lanrovan.sdk.bindacc.protocol.result;

/**
 * Reply of closeAutoCraw; only its code is read.
 */
public class BAACloseAutoSyncResult extends BAABaseResult<Object> {
}
