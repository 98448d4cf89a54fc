/*
 * Holds a bank list response read by MessagePack, with a status, banks, a last update time and a
 * broker list in its own nested Broker shape. Field positions follow the Index annotations, and
 * only status is marked NotNullable while the rest may be absent. mergeCache folds a cached bank
 * list into nbkBanks.
 */
package com.lanrovan.sdk.bindacc.protocol.result;

import unnamed.ResponseStatus2;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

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

@Message
public class BAANbkBankListResult {

	@NotNullable
	@Index(0)
	public ResponseStatus2 status;

	@Optional
	@Index(1)
	public List<BAANbkBank> nbkBanks;


	@Optional
	@Index(2)
	public Long lastUptTime;

	@Optional
	@Index(3)
	public List<Broker> brokers;

	@Optional
	@Index(4)
	public Boolean hasVirtualBroker;
	
	@Override
	public String toString() {
		return "BAANbkBankListResult{" +
				"status=" + status +
				", nbkBanks=" + nbkBanks +
				", lastUptTime=" + lastUptTime +
				", brokers=" + brokers +
				", hasVirtualBroker=" + hasVirtualBroker +
				'}';
	}

	/**
	 * Same merge as for brokers, but keyed by bankId: server banks come first with nulls dropped,
	 * then cached banks whose bankId is new, then a stable sort by ascending orderNo. An empty
	 * cache returns early and leaves nbkBanks unchanged. Example: server X(orderNo 5) and cache
	 * X(1), Y(4) give Y, then X taken from the server.
	 */
	public void mergeCache(List<BAANbkBank> cacheBanks){
		if (EmptyChecks.isEmpty(cacheBanks)){
			return;
		}

		List<BAANbkBank> bankList = new ArrayList<>();
		// bankId is a primitive long, boxed into this set for the lookups.
		HashSet<Long> bankIds = new HashSet<>();
		//先添加服务端的
		if (!EmptyChecks.isEmpty(nbkBanks)) {
			for (BAANbkBank bank:nbkBanks
					) {
				if (bank != null){
					bankIds.add(bank.bankId);
					bankList.add(bank);
				}
			}
		}
		//再添加缓存的
		for (BAANbkBank bank:cacheBanks
				) {
			if (bank != null && !bankIds.contains(bank.bankId)){
				bankIds.add(bank.bankId);
				bankList.add(bank);
			}
		}
		//重新排序
		Collections.sort(bankList, new Comparator<BAANbkBank>() {
			@Override
			public int compare(BAANbkBank lhs, BAANbkBank rhs) {
				return lhs.orderNo - rhs.orderNo;
			}
		});
		this.nbkBanks = bankList;
	}

	/**
	 * A broker shape separate from BAABroker: it is identified by id and carries its own list of
	 * login types.
	 */
	@Message
	public static class Broker{
		@Index(0)
		@NotNullable
		public String id;
		@Index(1)
		@Optional
		public String name;
		@Index(2)
		@Optional
		public List<BrokerLoginType> loginTypes;
		@Index(3)
		@NotNullable
		public int orderNo;
		@Index(4)
		@Optional
		public Boolean isAvailable;
	}

	@Message
	public static class BrokerLoginType{
		@Index(0)
		@NotNullable
		public String brokerId;
		@Index(1)
		@NotNullable
		public int typeCode;
		@Index(2)
		@Optional
		public String typeName;
		@Index(3)
		@Optional
		public String compId;
		@Index(4)
		@Optional
		public Integer additionalAuth;
	}
}
