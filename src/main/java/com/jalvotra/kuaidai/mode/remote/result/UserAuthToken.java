/*
 * Authentication tokens and their expiry times, kept as strings and serialised with msgpack in the
 * order of the Index annotations. toString prints every field, both tokens included.
 */
package com.jalvotra.kuaidai.mode.remote.result;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class UserAuthToken {
    /**
     * The Index values fix each field's position in the msgpack data. Keep them as they are, and
     * give any new field a new index.
     */
    @Index(0)
    public String token;
    @Index(1)
    public String tokenExpire;
    @Index(2)
    public String refreshToken;
    @Index(3)
    public String refreshTokenExpire;
    @Index(4)
    public boolean checkEmail;//是否验证邮件

    @Override
    public String toString() {
        return "UserAuthToken{"
                + "token='"
                + token
                + '\''
                + ", tokenExpire='"
                + tokenExpire
                + '\''
                + ", refreshToken='"
                + refreshToken
                + '\''
                + ", refreshTokenExpire='"
                + refreshTokenExpire
                + '\''
                + ", checkEmail="
                + checkEmail
                + '}';
    }
}
