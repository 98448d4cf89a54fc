package com.lanrovan.sdk.bindacc.protocol.request;

import com.lanrovan.sdk.bindacc.protocol.vo.BAAIdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Starts a login with a new account. password is the key digest followed by the RSA ciphertext
 * in hex, or absent.
 */
@Message
public class BAANbkLoginRequest {

    @Index(0)
    public int accType;

    @Index(1)
    public long bankId;

    @Index(2)
    @Optional
    public String entryName;

    @Index(3)
    @Optional
    public String password;

    @Index(4)
    public boolean isSavePwd;

    @Index(5)
    @Optional
    public BAAIdentificationInfo identification;

    @Index(6)
    @Optional
    public String alipayCookies;

    @Index(7)
    @Optional
    public String taobaoCookies;
}
