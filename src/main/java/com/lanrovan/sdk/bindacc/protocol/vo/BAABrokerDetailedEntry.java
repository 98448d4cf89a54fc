/*
 * Holds one broker account row of an entry listing, read by Gson only.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

public class BAABrokerDetailedEntry {

    @SerializedName(value = "brokerId")
    public String brokerId;

    @SerializedName(value = "brokerName")
    public String brokerName;

    /**
     * Primitive long, so a missing key reads as 0. toString prints only the four string fields.
     */
    @SerializedName(value = "accountId")
    public long accountId;

    @SerializedName(value = "fundAccount")
    public String fundAccount;

    @SerializedName(value = "accountHolder")
    public String accountHolder;

    @Override
    public String toString() {
        return "BrokerDetailedEntry{" +
                "brokerId='" + brokerId + '\'' +
                ", brokerName='" + brokerName + '\'' +
                ", fundAccount='" + fundAccount + '\'' +
                ", accountHolder='" + accountHolder + '\'' +
                '}';
    }
}
