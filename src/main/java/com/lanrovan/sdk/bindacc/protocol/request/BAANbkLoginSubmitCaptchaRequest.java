package com.lanrovan.sdk.bindacc.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Answers the captcha of the login task tId.
 */
@Message
public class BAANbkLoginSubmitCaptchaRequest {

    @Index(0)
    @Optional
    public String tId;

    @Index(1)
    @Optional
    public String captcha;
}
