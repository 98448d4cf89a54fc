/*
 * Holds a broker list response whose Data can be read by Gson from JSON keys or by MessagePack
 * from field positions. Data also folds a cached broker list into the fresh one: mergeCache
 * combines server and cache entries keyed by brokerId, server entries first, then sorts them by
 * orderNo and replaces brokers with the result.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

import unnamed.EmptyChecks;

/**
 * 证券列表结果类
 */
public class BAABrokerListResult extends BAABaseResult<BAABrokerListResult.Data> {

    /**
     * Each field carries both a Gson name and a MessagePack index, and MessagePack reads fields by
     * the index order 0 to 2.
     */
    @Message
    public static class Data {

        @SerializedName(value = "lastModTime")
        @Index(0)
        @NotNullable
        public long lastModTime;

        @SerializedName(value = "brokers")
        @Index(1)
        @Optional
        public List<BAABroker> brokers;

        @SerializedName(value = "isSupperVirtualBroker")
        @Index(2)
        @Optional
        public boolean isSupperVirtualBroker;

        /**
         * When EmptyChecks reports the cache empty, it returns at once and leaves brokers as
         * received and unsorted. Server entries are all kept, even with repeated ids. A cache
         * entry is added only if its brokerId has not been seen yet, and null entries are dropped
         * on both sides. Example: server A(orderNo 2), B(1) and cache B(3), C(0) give C, then B
         * from the server, then A.
         */
        public void mergeCache(List<BAABroker> cacheBrokers) {
            if (EmptyChecks.isEmpty(cacheBrokers)){
                // 缓存为空时无需合并
                return;
            }

            List<BAABroker> brokerList = new ArrayList<>();
            HashSet<String> brokerIds = new HashSet<>();
            //先添加服务端的
            if (!EmptyChecks.isEmpty(brokers)) {
                for (BAABroker broker:brokers
                     ) {
                    if (broker != null){
                        brokerIds.add(broker.brokerId);
                        brokerList.add(broker);
                    }
                }
            }
            //再添加缓存的
            for (BAABroker broker:cacheBrokers
                 ) {
                if (broker != null && !brokerIds.contains(broker.brokerId)){
                    brokerIds.add(broker.brokerId);
                    brokerList.add(broker);
                }
            }
            //重新排序
            Collections.sort(brokerList, new Comparator<BAABroker>() {
                @Override
                public int compare(BAABroker lhs, BAABroker rhs) {
                    return lhs.orderNo - rhs.orderNo;
                }
            });
            this.brokers = brokerList;
        }


        @Override
        public String toString() {
            return "Data{" +
                    "lastModTime=" + lastModTime +
                    ", brokers=" + brokers +
                    ", isSupperVirtualBroker=" + isSupperVirtualBroker +
                    '}';
        }
    }
}
