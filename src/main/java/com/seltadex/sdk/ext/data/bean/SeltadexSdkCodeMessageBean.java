package com.seltadex.sdk.ext.data.bean;

import com.google.myjson.annotations.SerializedName;

/**
 * When the JSON omits them, Code stays "0" and Message stays "".
 */
public class SeltadexSdkCodeMessageBean extends SeltadexSdkTradeBaseBean {

    @SerializedName(a = "Code")
    public String Code = "0";

	@SerializedName(a = "Message")
    public String Message = "";
}
