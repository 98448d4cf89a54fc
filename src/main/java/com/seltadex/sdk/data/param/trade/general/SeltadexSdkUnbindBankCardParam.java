/*
 * Carries trade account, bank name and card number for an unbind request, all set together through
 * setParam.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkUnbindBankCardParam extends SeltadexSdkTradeParamBase {

	@SerializedName(value = "tradeAcco")
	private String tradeAcco;

	@SerializedName(value = "bankName")
	private String bankName;

	/**
	 * Named bankAcco here but serialized under the key bankCard.
	 */
	@SerializedName(value = "bankCard")
	private String bankAcco;

	public void setParam(String tradeAcco, String bankName, String bankAcco) {
		this.tradeAcco = tradeAcco;
		this.bankName = bankName;
		this.bankAcco = bankAcco;
	}
}
