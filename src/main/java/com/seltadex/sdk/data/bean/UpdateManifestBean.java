/*
 * Holds update metadata read under the key on each annotated field, plus two unannotated fields
 * for client state: an ETag and a last-check time in seconds. getEtag only exposes the stored ETag
 * while enableEtag is true, and touch records the current time.
 */
package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.atomic.AtomicLong;

public class UpdateManifestBean extends SeltadexSdkDataBean {

    /**
     * 使用版本号
     */
	@SerializedName(value = "version")
    private String version;

    /**
     * 编译版本号
     */
	@SerializedName(value = "buildNo")
    private int buildNo;

    /**
     * 更新包的MD5
     */
	@SerializedName(value = "md5")
    private String md5;

    /**
     * 更新包的URL
     */
	@SerializedName(value = "updateURL")
    private String updateURL;

	/**
     * 更新包描述
     */
	@SerializedName(value = "updateDescribe")
    private String updateDescribe;

    /**
     * 版本文件列表的MD5，用于比较是否发生更改
     */
	@SerializedName(value = "versionManifestMD5")
    private String versionManifestMD5;

    /**
     * 启用etag，默认为是（true）
     */
	@SerializedName(value = "enableEtag")
	private Boolean enableEtag = true;

	/**
	 * Seconds since the epoch of the latest touch call; 0 until touch is first called. Being
	 * atomic, it can be set from any thread without locking.
	 */
	private AtomicLong lastCheckTimestamp = new AtomicLong(0);
    private String etag;

	public Boolean getEnableEtag() {
		return enableEtag;
	}
	public void setEnableEtag(Boolean enableEtag) {
		this.enableEtag = enableEtag;
	}

	/**
	 * With enableEtag false this returns "" whatever is stored; enableEtag must not be null, since
	 * unboxing null here throws NullPointerException.
	 */
	public String getEtag() {
		return enableEtag ? etag : "";
	}
	public void setEtag(String etag) {
		this.etag = etag;
	}
	public void touch() {
		// Integer division drops the milliseconds, so 12345 ms is stored as 12.
		this.lastCheckTimestamp.set(System.currentTimeMillis() / 1000);
	}

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public int getBuildNo() {
		return buildNo;
	}
	public void setBuildNo(int buildNo) {
		this.buildNo = buildNo;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public String getUpdateURL() {
		return updateURL;
	}
	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}
	public String getUpdateDescribe() {
		return updateDescribe;
	}
	public void setUpdateDescribe(String updateDescribe) {
		this.updateDescribe = updateDescribe;
	}
	public String getVersionManifestMD5() {
		return versionManifestMD5;
	}
	public void setVersionManifestMD5(String versionManifestMD5) {
		this.versionManifestMD5 = versionManifestMD5;
	}
}
