/*
 * A msgpack message read by index. status is always present; isBind and associatedPhone may be
 * missing and then read as null.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import unnamed.ResponseStatus2;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * Whether the user has bound a phone, and which.
 */
@Message
public class BAAUserPhoneBindStateResult {

    @Index(0)
    @NotNullable
    public ResponseStatus2 status;

    /**
     * Boxed, so an absent answer is null, not false.
     */
    @Index(1)
    @Optional
    public Boolean isBind;

    @Index(2)
    @Optional
    public String associatedPhone;
}
