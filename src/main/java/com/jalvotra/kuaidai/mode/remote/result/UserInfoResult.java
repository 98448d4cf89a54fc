/*
 * Puts status, user profile and tokens in one msgpack message. checkEmail is a Boolean, so it can
 * be null when absent, unlike the primitive in UserAuthToken.
 */
package com.jalvotra.kuaidai.mode.remote.result;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class UserInfoResult implements IResult{
    @Index(0)
    public ResponseStatus status;
    @Index(1)
    public Boolean checkEmail;
    @Index(2)
    public UserInfo userInfo;
    @Index(3)
    public UserAuthToken userAuthToken;

    @Override
    public ResponseStatus getResponseStatus() {
        return status;
    }
}
