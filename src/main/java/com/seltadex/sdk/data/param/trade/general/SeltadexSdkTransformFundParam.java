/*
 * Carries fund code, fund name and trade account for a transform request, set one by one through
 * setters or all at once with setParam.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkTransformFundParam extends SeltadexSdkTradeParamBase {

	@SerializedName(value = "fundCode")
	private String fundCode;
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	@SerializedName(value = "fundName")
	private String fundName;
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	@SerializedName(value = "tradeAcco")
	private String tradeAcco;
	public String getTradeAcco() {
		return tradeAcco;
	}
	public void setTradeAcco(String tradeAcco) {
		this.tradeAcco = tradeAcco;
	}

	/**
	 * Overwrites all three fields, null arguments included.
	 */
	public void setParam(String fundCode, String fundName, String tradeAcco) {
		this.fundCode = fundCode;
		this.fundName = fundName;
		this.tradeAcco = tradeAcco;
	}

}
