/*
 * Collects device, OS, client and user details plus a list of log entries into one report. The
 * constructor fills Device from Build.MODEL; appendLog either adds a ready entry or builds one
 * from a level and text, stamping it with the calling file, line and local time.
 */
package com.seltadex.sdk.data.bean.report;

import android.annotation.SuppressLint;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeltadexSdkReportRecord {

	public enum LogLevel {
		VERBOSE,
		DEBUG,
		INFO,
		WARNING,
		ERROR,
		FATAL
	}

	@SerializedName(value="id")
	public String Id;

	@SerializedName(value="device")
	public String Device;

	@SerializedName(value="os")
	public String Os;

	@SerializedName(value="os_version")
	public String OsVersion;

	@SerializedName(value="client")
	public String Client;

	@SerializedName(value="client_version")
	public String ClientVersion;

	@SerializedName(value="username")
	public String UserName;

	@SerializedName(value="logs")
	public List<SeltadexSdkRecordLog> Logs;

	/**
	 * Logs is not created here, so a list must be assigned before either appendLog runs, or add
	 * throws NullPointerException.
	 */
	public SeltadexSdkReportRecord() {
		Device = Build.MODEL;
	}

	public void appendLog(SeltadexSdkRecordLog log) {
		Logs.add(log);
	}

	public void appendLog(LogLevel level, String content) {
		// caller's frame
		StackTraceElement st = new Throwable().getStackTrace()[1];

		SeltadexSdkRecordLog log = new SeltadexSdkRecordLog();
		// File and Line come from stack frame 1, the code that called this overload; calling it
		// through a helper records the helper's position instead.
		log.File = st.getFileName();
		log.Line = st.getLineNumber();
		log.Time = getLogTime();
		// Stores the enum constant name, e.g. WARNING.
		log.Priority = level.toString();
		log.Content = content;

		Logs.add(log);
	}

	@SuppressLint("SimpleDateFormat")
	private static String getLogTime() {
		// Local time in the default time zone with no offset; the literal '000' pads the three
		// millisecond digits to six, so .123 becomes .123000.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'");
		return df.format(new Date());
	}

}
