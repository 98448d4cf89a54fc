/*
 * Holds the fields of a dividend-method change request, each under two keys: camelCase and all
 * lowercase. setParam is the only writer and fills both copies from one argument, so serialized
 * output carries each value under both spellings.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkModifyDividendParam extends SeltadexSdkTradeParamBase {

	@SerializedName(value = "fundCode")
	private String fundCode;
	
	/**
	 * Lowercase twin of fundCode; the other fields ending in 1 follow the same pattern, and
	 * nothing in this class reads them.
	 */
	@SerializedName(value = "fundcode")
	private String fundCode1;

	@SerializedName(value = "fundName")
	private String fundName;
	
	@SerializedName(value = "fundname")
	private String fundName1;

	@SerializedName(value = "shareType")
	private String shareType;
	
	@SerializedName(value = "sharetype")
	private String shareType1;

	@SerializedName(value = "tradeAcco")
	private String tradeAcco;
	
	@SerializedName(value = "tradeacco")
	private String tradeAcco1;

	@SerializedName(value = "melonMethod")
	private String melonMethod;
	
	@SerializedName(value = "melonmethod")
	private String melonMethod1;

	@SerializedName(value = "bankName")
	private String bankName;
	
	@SerializedName(value = "bankname")
	private String bankName1;

	@SerializedName(value = "bankCard")
	private String bankCard;
	
	@SerializedName(value = "bankcard")
	private String bankCard1;

	/**
	 * Each pair is set from one argument, e.g. fundCode "000001" yields both "fundCode":"000001"
	 * and "fundcode":"000001"; a null argument leaves both keys null.
	 */
	public void setParam(String fundCode, String fundName, String shareType, String tradeAcco, String melonMethod, String bankName, String bankCard) {
		this.fundCode = fundCode;
		this.fundCode1 = this.fundCode;

		this.fundName = fundName;
		this.fundName1 = this.fundName;

		this.shareType = shareType;
		this.shareType1 = this.shareType;

		this.tradeAcco = tradeAcco;
		this.tradeAcco1 = this.tradeAcco;

		this.melonMethod = melonMethod;
		this.melonMethod1 = this.melonMethod;

		this.bankName = bankName;
		this.bankName1 = this.bankName;

		this.bankCard = bankCard;
		this.bankCard1 = this.bankCard;
	}

}
