/*
 * Maps a version manifest: version string, build number, two more integer settings and the list of
 * per-file path/MD5 pairs. Fields are public and also have plain getters and setters; the numbers
 * are boxed Integer, so an unset value reads as null rather than 0 and callers must check before
 * unboxing.
 */
package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionManifestBean extends SeltadexSdkDataBean {

	@SerializedName(value = "version")
	public String version;
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	@SerializedName(value = "buildNo")
	public Integer buildNo;
	public Integer getBuildNo() {
		return buildNo;
	}
	public void setBuildNo(Integer buildNo) {
		this.buildNo = buildNo;
	}

	@SerializedName(value = "separateWebView")
	public Integer separateWebView;
	public Integer getSeparateWebView() {
		return separateWebView;
	}
	public void setSeparateWebView(Integer separateWebView) {
		this.separateWebView = separateWebView;
	}

	@SerializedName(value = "pluginBundleVersion")
	public Integer pluginBundleVersion;
	public Integer getPluginBundleVersion() {
		return pluginBundleVersion;
	}
	public void setPluginBundleVersion(Integer pluginBundleVersion) {
		this.pluginBundleVersion = pluginBundleVersion;
	}

	/**
	 * The JSON key is md5List, not the field name. Each entry is a FileMD5Bean, whose equals
	 * compares path and MD5, so entries from two manifests can be matched with list or set
	 * operations.
	 */
	@SerializedName(value = "md5List")
	public List<FileMD5Bean> fileMD5List;
	public List<FileMD5Bean> getFileMD5List() {
		return fileMD5List;
	}
	public void setFileMD5List(List<FileMD5Bean> fileMD5List) {
		this.fileMD5List = fileMD5List;
	}
}
