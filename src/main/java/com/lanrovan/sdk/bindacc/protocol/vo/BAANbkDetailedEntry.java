/*
 * Pairs one bank entry with the brief accounts linked to it, as Gson reads them from the entry and
 * briefAccounts keys.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.msgpack.annotation.Message;

@Message
public class BAANbkDetailedEntry{

    @SerializedName(value = "entry")
    public BAANbkEntry entry;

    @SerializedName(value = "briefAccounts")
    public List<BAANbkBriefAccount> briefAccounts;

    @Override
    public String toString() {
        return "NbkDetailedEntry{" +
                "entry=" + entry +
                ", briefAccounts=" + briefAccounts +
                '}';
    }
}
