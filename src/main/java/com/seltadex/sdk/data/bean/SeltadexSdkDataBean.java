/*
 * Base bean whose toString returns whatever JsonSerializer.toJson produces for the object.
 */
package com.seltadex.sdk.data.bean;

import java.io.Serializable;

import unnamed.JsonSerializer;

public class SeltadexSdkDataBean implements Serializable {

	@Override
	public String toString() {
		return new JsonSerializer().toJson(this);
	}
}
