package com.seltadex.sdk.data.bean.report;

import com.google.myjson.annotations.SerializedName;

/**
 * Single-letter JSON keys keep each log entry short in the report.
 */
public class SeltadexSdkRecordLog {

	@SerializedName(a="t")
	public String Time;

	@SerializedName(a="f")
	public String File;

	@SerializedName(a="l")
	public Integer Line;

	@SerializedName(a="p")
	public String Priority;

	@SerializedName(a="m")
	public String Content;
}
