package com.lanrovan.sdk.bindacc.protocol.result;

import unnamed.ResponseStatus2;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

/**
 * State of a bank login task: status 200 logged in (entryId set), 201 still running, 410 and 411
 * failed; otherwise a verification asks the user for a captcha.
 */
@Message
public class BAANbkLoginStatusResult {

    @Index(0)
    @NotNullable
    public ResponseStatus2 status;

    @Index(1)
    @Optional
    public String taskId;

    @Index(2)
    @Optional
    public Long entryId;

    @Index(3)
    @Optional
    public Verification verification;

    /**
     * A captcha as a Base64 image or as text, valid for verificationValidTime milliseconds.
     */
    @Message
    public static class Verification {

        @Index(0)
        @Optional
        public String verificationByImg;

        @Index(1)
        @Optional
        public String verificationByText;

        @Index(2)
        @Optional
        public Long verificationValidTime;

        @Index(3)
        @NotNullable
        public boolean canRefresh;

        @Index(4)
        @Optional
        public String hintInfo;
    }
}
