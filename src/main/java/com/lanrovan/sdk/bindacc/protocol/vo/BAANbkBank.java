/*
 * Describes one bank, readable by Gson from JSON keys and by MessagePack from field positions 0 to
 * 6. bankId is the key mergeCache uses to drop cached duplicates, and orderNo is its sort key.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAANbkBank {


    @SerializedName(value = "bankId")
    @Index(0)
    @NotNullable
    public long bankId;

    @SerializedName(value = "bankName")
    @Index(1)
    @NotNullable
    public String bankName;

    /**
     * The only field marked Optional here, so MessagePack may leave it null while the others must
     * be present.
     */
    @SerializedName(value = "phone")
    @Index(2)
    @Optional
    public String phone;

    @SerializedName(value = "orderNo")
    @Index(3)
    @NotNullable
    public int orderNo;

    @SerializedName(value = "isAvailable")
    @Index(4)
    @NotNullable
    public boolean isAvailable;

    @SerializedName(value = "hasSmsCaptcha")
    @Index(5)
    @NotNullable
    public boolean hasSmsCaptcha;

    /**
     * Filled from the JSON key nbkInputTypeInfos, and each entry carries its own nbkBankId.
     */
    @SerializedName(value = "nbkInputTypeInfos")
    @Index(6)
    @NotNullable
    public List<BAANbkBankLoginType> loginTypes;

    @Override
    public String toString() {
        return "BAANbkBank{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", phone='" + phone + '\'' +
                ", orderNo=" + orderNo +
                ", isAvailable=" + isAvailable +
                ", hasSmsCaptcha=" + hasSmsCaptcha +
                ", loginTypes=" + loginTypes +
                '}';
    }
}
