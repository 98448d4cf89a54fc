/*
 * Describes one login type of a bank: a bank id, a type code, an account hint, a password hint, a
 * parse rule string and an availability flag. Gson maps it by key and MessagePack by positions 0
 * to 5, and only the first two fields are marked NotNullable.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAANbkBankLoginType {

    @SerializedName(value = "nbkBankId")
    @Index(0)
    @NotNullable
    public long nbkBankId;

    @SerializedName(value = "type")
    @Index(1)
    @NotNullable
    public int type;

    @SerializedName(value = "accHint")
    @Index(2)
    @Optional
    public String accHint;

    @SerializedName(value = "pwdHint")
    @Index(3)
    @Optional
    public String pwdHint;

    @SerializedName(value = "parseRule")
    @Index(4)
    @Optional
    public String parseRule;

    /**
     * Boxed Boolean, so a missing value stays null, which callers must tell apart from false.
     */
    @SerializedName(value = "isAvailable")
    @Index(5)
    @Optional
    public Boolean isAvailable;

    @Override
    public String toString() {
        return "BAANbkBankLoginType{" +
                "nbkBankId=" + nbkBankId +
                ", type=" + type +
                ", accHint='" + accHint + '\'' +
                ", pwdHint='" + pwdHint + '\'' +
                ", parseRule='" + parseRule + '\'' +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
