/*
 * Gson bean mapping the JSON keys Code and Message, whose fields start as "0" and an empty string.
 */
package com.seltadex.sdk.ext.data.bean;

import com.google.gson.annotations.SerializedName;

public class SeltadexSdkCodeMessageBean extends SeltadexSdkTradeBaseBean {

    @SerializedName(value = "Code")
    public String Code = "0";

	@SerializedName(value = "Message")
    public String Message = "";
}
