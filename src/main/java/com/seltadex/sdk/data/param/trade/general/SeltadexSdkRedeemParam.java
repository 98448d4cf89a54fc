/*
 * Holds a fund redemption request. The three-argument setParam covers the current fields, while
 * the seven-argument overload also fills four deprecated ones. isNoTradeAcco reports whether a
 * usable trade account was supplied.
 */
package com.seltadex.sdk.data.param.trade.general;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkRedeemParam extends SeltadexSdkTradeParamBase {

	@SerializedName(value = "fundCode")
	private String fundCode;

	@SerializedName(value = "fundName")
	private String fundName;

	@SerializedName(value = "tradeAcco")
	private String tradeAcco;

	@SerializedName(value = "shareType")
	@Deprecated
	private String shareType;

	@SerializedName(value = "usableRemainShare")
	@Deprecated
	private Double usableRemainShare;

	@SerializedName(value = "bankName")
	@Deprecated
	private String bankName;

	@SerializedName(value = "bankAcco")
	@Deprecated
	private String bankAcco;

	/**
	 * Leaves the deprecated fields untouched, so on a fresh object they stay null.
	 */
	public void setParam(String fundCode, String fundName, String tradeAcco) {
		this.fundCode = fundCode;
		this.fundName = fundName;
		this.tradeAcco = tradeAcco;
	}

	public void setParam(String fundCode, String fundName, String tradeAcco, String shareType, Double usableRemainShare, String bankName, String bankAcco) {
		this.fundCode = fundCode;
		this.fundName = fundName;
		this.tradeAcco = tradeAcco;
		this.shareType = shareType;
		this.usableRemainShare = usableRemainShare;
		this.bankName = bankName;
		this.bankAcco = bankAcco;
	}

	public String getFundCode() {
		return fundCode;
	}

	public String getFundName() {
		return fundName;
	}

	public String getTradeAcco() {
		return tradeAcco;
	}

	public boolean isNoTradeAcco() {
		// True for null, "", or "undefined" in any case, e.g. "Undefined"; any other text, even
		// spaces only, counts as an account.
		return TextUtils.isEmpty(tradeAcco) || "undefined".equalsIgnoreCase(tradeAcco);
	}

}
