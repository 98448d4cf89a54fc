/*
 * One imported bank entry as Gson reads it: its bank, name and input type, its import time, status
 * and error text, its password and deletion flags, and a nullable real-name authentication flag.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Message;

@Message
public class BAANbkEntry{

    @SerializedName(value = "mId")
    public long mId;

    /**
     * The bank object is nested whole, with its login types, rather than referenced by id.
     */
    @SerializedName(value = "nbkBank")
    public BAANbkBank nbkBank;

    @SerializedName(value = "entryName")
    public String entryName;

    @SerializedName(value = "nbkInputType")
    public int nbkInputType;


    @SerializedName(value = "importedTime")
    public long importedTime;

    @SerializedName(value = "errMsg")
    public String errMsg;

    @SerializedName(value = "hasPwd")
    public boolean hasPwd;
          
    @SerializedName(value = "importedStatus")
    public int importedStatus;

    /**
     * A String, unlike the numeric ids mId and bankId.
     */
    @SerializedName(value = "importingTid")
    public String importingTid;

    @SerializedName(value = "isDeleted")
    public boolean isDeleted;
    
    /**
     * Boxed Boolean, so null means the server sent no value, which is distinct from false. The
     * primitive flags above read as false when their key is missing.
     */
    @SerializedName(value = "realNameAuthentication")
    public Boolean realNameAuthentication;

    @Override
    public String toString() {
        return "BAANbkEntry{" +
                "nbkBank=" + nbkBank +
                ", entryName='" + entryName + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", hasPwd=" + hasPwd +
                ", importedStatus=" + importedStatus +
                ", importedTime=" + importedTime +
                ", importingTid='" + importingTid + '\'' +
                ", isDeleted=" + isDeleted +
                ", mId=" + mId +
                ", nbkInputType=" + nbkInputType +
                ", realNameAuthentication=" + realNameAuthentication +
                '}';
    }
}
