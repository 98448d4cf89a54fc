/*
 * Short account summary attached to a bank entry, read by Gson from keys that match the field
 * names, including the spelling acountHolder.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

public class BAANbkBriefAccount {

    @SerializedName(value = "accId")
    public long accId;

    @SerializedName(value = "acountHolder")
    public String acountHolder;

    @SerializedName(value = "cardNos")
    public String cardNos;

    @Override
    public String toString() {
        return "NbkBriefAccount{" +
                "accId=" + accId +
                ", acountHolder='" + acountHolder + '\'' +
                ", cardNos='" + cardNos + '\'' +
                '}';
    }
}
