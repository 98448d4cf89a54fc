/*
 * Holds a fund buy request whose buyAction is one of the two ACTION constants. Two setParam
 * overloads fill three or all six fields, and any action string is accepted as given.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkPurchaseFundParam extends SeltadexSdkTradeParamBase {

    public static final String ACTION_SUBSCRIBE = "S";      // 认购
    public static final String ACTION_PURCHASE = "P";       // 申购

	/**
	 * Every field starts as an empty string, so fields never set serialize as "" instead of null.
	 */
	@SerializedName(value = "buyAction")
	private String buyAction = "";

	@SerializedName(value = "fundCode")
	private String fundCode = "";

	@SerializedName(value = "fundName")
	private String fundName = "";

	@SerializedName(value = "fundRiskLevel")
	private String fundRiskLevel = "";

	@SerializedName(value = "shareType")
	private String shareType = "";

	@SerializedName(value = "fundType")
	private String fundType = "";
	
	/**
	 * Sets only action, code and name; risk level, share type and fund type keep their current
	 * values, "" on a fresh object.
	 */
	public void setParam(String buyAction, String fundCode, String fundName) {
		this.buyAction = buyAction;
		this.fundCode = fundCode;
		this.fundName = fundName;
	}

    public void setParam(String buyAction, String fundCode, String fundName,
                         String fundRiskLevel, String shareType, String fundType) {
        this.buyAction = buyAction;
        this.fundCode = fundCode;
        this.fundName = fundName;
        this.fundRiskLevel = fundRiskLevel;
        this.shareType = shareType;
        this.fundType = fundType;
    }
}
