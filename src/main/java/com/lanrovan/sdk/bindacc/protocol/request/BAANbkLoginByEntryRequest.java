package com.lanrovan.sdk.bindacc.protocol.request;

import com.lanrovan.sdk.bindacc.protocol.vo.BAAIdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Starts a login with a bound entry. password is as in BAANbkLoginRequest, or absent to use the
 * saved one.
 */
@Message
public class BAANbkLoginByEntryRequest {

    @Index(0)
    public long entryId;

    @Index(1)
    @Optional
    public String password;

    @Index(2)
    public boolean isSavePwd;

    @Index(3)
    @Optional
    public BAAIdentificationInfo identification;
}
