package com.lanrovan.sdk.bindacc.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

import unnamed.StringValidator;

/**
 * One bank login: when (logonTime, in seconds), with which account name and bank.
 */
@Message
public class BAAUserLogonRecord {

    @Index(0)
    @NotNullable
    public long logonTime;

    @Index(1)
    @Optional
    public String name;

    @Index(2)
    @Optional
    public String bankName;

    /**
     * The same login when time, name and bank agree, so a fetched record replaces its cached copy.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BAAUserLogonRecord)) {
            return false;
        }
        BAAUserLogonRecord other = (BAAUserLogonRecord) o;
        return logonTime == other.logonTime && StringValidator.equals(name, other.name)
                && StringValidator.equals(bankName, other.bankName);
    }
}
