/*
 * Base for trade request parameters; toJsonString returns what JsonSerializer.toJson produces for
 * this object.
 */
package com.seltadex.sdk.data.param.trade;

import java.io.Serializable;

import unnamed.JsonSerializer;

public class SeltadexSdkTradeParamBase implements Serializable {

	public String toJsonString() {
		return new JsonSerializer().toJson(this);
	}

}
