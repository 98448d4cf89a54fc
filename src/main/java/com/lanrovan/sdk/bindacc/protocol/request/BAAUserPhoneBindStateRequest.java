package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Asks whether the signed-in user has bound a phone; no fields.
 */
@Message
public class BAAUserPhoneBindStateRequest {
}
