/*
 * Carries one value, applySerial, set through setParam and serialized under the same key.
 */
package com.seltadex.sdk.data.param.trade.general;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public class SeltadexSdkCancelOrderParam extends SeltadexSdkTradeParamBase {

	@SerializedName(value = "applySerial")
	private String applySerial;

	public void setParam(String applySerial) {
		this.applySerial = applySerial;
	}

}
