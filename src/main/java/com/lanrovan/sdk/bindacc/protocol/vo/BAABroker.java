/*
 * Describes one broker, mapped by Gson from JSON keys and by MessagePack from field positions 0 to
 * 5, all marked NotNullable.
 */
package com.lanrovan.sdk.bindacc.protocol.vo;

import com.google.gson.annotations.SerializedName;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

/**
 * 券商信息
 */
@Message
public class BAABroker{
	/**
	 * 虚拟券商的id
	 */
	public static final String VIRTUAL_BROKER_ID = "2";
	
	@SerializedName(value = "brokerId")
	@Index(0)
	@NotNullable
	public String brokerId;

	@SerializedName(value = "name")
    @Index(1)
	@NotNullable
    public String name;

	@SerializedName(value = "orderNo")
    @Index(2)
	@NotNullable
	public int orderNo;

	@SerializedName(value = "tradeable")
	@Index(3)
	@NotNullable
	public boolean tradEnable;

	@SerializedName(value = "valid")
	@Index(4)
	@NotNullable
	public boolean valid;

	/**
	 * Filled from the JSON key isHidder. The key and the field name differ, so renaming the field
	 * leaves the key unchanged.
	 */
	@SerializedName(value = "isHidder")
	@Index(5)
	@NotNullable
	public boolean isHide;

	@Override
	public String toString() {
		return "BAABroker{" +
				"brokerId='" + brokerId + '\'' +
				", name='" + name + '\'' +
				", orderNo=" + orderNo +
				", tradEnable=" + tradEnable +
				", valid=" + valid +
				", isHide=" + isHide +
				'}';
	}
}
