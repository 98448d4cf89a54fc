/*
 * Carries the Gson-read payload of an entry listing response: bank entries with the brief accounts
 * tied to each, a last update time, and broker account entries.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABrokerDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkDetailedEntry;

import java.util.List;

/**
 * 流水返回data结构
 */
public class BAANbkDetailedEntryListResult extends BAABaseResult<BAANbkDetailedEntryListResult.Data> {

    public class Data{

        @SerializedName(value = "entries")
        public List<BAANbkDetailedEntry> entries;

        /**
         * Boxed Long, so it stays null when the key is absent instead of reading as 0.
         */
        @SerializedName(value = "lastUptTime")
        public Long lastUptTime;

        @SerializedName(value = "brokerDetailedEntries")
        public List<BAABrokerDetailedEntry> brokerDetailedEntries;

        @Override
        public String toString() {
            return "Data{" +
                    "entries=" + entries +
                    ", lastUptTime=" + lastUptTime +
                    ", brokerDetailedEntries=" + brokerDetailedEntries +
                    '}';
        }
    }
}
