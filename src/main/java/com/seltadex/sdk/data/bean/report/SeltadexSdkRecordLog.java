/*
 * One log line for a report, each field written under a one-letter key: t time, f source file, l
 * line, p priority, m text.
 */
package com.seltadex.sdk.data.bean.report;

import com.google.gson.annotations.SerializedName;

public class SeltadexSdkRecordLog {

	@SerializedName(value="t")
	public String Time;

	@SerializedName(value="f")
	public String File;

	@SerializedName(value="l")
	public Integer Line;

	@SerializedName(value="p")
	public String Priority;

	@SerializedName(value="m")
	public String Content;
}
