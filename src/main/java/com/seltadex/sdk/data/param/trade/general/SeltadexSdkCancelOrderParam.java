package com.seltadex.sdk.data.param.trade.general;

import com.google.myjson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkCancelOrderParam extends SeltadexSdkTradeParamBase {

	@SerializedName(a = "applySerial")
	private String applySerial;

	/**
	 * The only value sent, under the JSON key applySerial.
	 */
	public void setParam(String applySerial) {
		this.applySerial = applySerial;
	}

}
