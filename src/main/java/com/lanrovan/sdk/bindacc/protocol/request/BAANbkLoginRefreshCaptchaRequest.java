package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks the login task tId for a new captcha.
 */
@Message
public class BAANbkLoginRefreshCaptchaRequest {

    @Index(0)
    @Optional
    public String tId;
}
