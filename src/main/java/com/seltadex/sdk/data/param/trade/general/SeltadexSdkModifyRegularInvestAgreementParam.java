/*
 * Builds a request to change a regular-investment agreement: an agreement number plus an operation
 * code. activate, halt and pause each set both fields in one call with their matching code; the
 * plain setters accept any operType string.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkModifyRegularInvestAgreementParam extends SeltadexSdkTradeParamBase {

	/**
	 * Values that pause, halt and activate respectively write to operType.
	 */
	public static final String PAUSE = "B";
	public static final String HALT = "C";
	public static final String ACTIVATE = "D";

	@SerializedName(value = "agreementNo")
	private String agreementNo;
	public String getAgreementNo() {
		return agreementNo;
	}
	public void setAgreementNo(String agreementNo) {
		this.agreementNo = agreementNo;
	}

	@SerializedName(value = "operType")
	private String operType;
	public String getOperType() {
		return operType;
	}
	public void setOperType(String operType) {
		this.operType = operType;
	}

	public void activate(String agreementNo) {
		this.agreementNo = agreementNo;
		this.operType = ACTIVATE;
	}

	public void halt(String agreementNo) {
		this.agreementNo = agreementNo;
		this.operType = HALT;
	}

	public void pause(String agreementNo) {
		this.agreementNo = agreementNo;
		this.operType = PAUSE;
	}

}
