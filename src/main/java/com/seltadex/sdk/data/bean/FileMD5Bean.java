/*
 * Pairs a file path with its MD5 value and gives the pair value semantics: two instances with
 * equal path and MD5, nulls included, compare equal and hash alike.
 */
package com.seltadex.sdk.data.bean;

import com.google.gson.annotations.SerializedName;

public class FileMD5Bean extends SeltadexSdkDataBean {

	public FileMD5Bean() {}

	public FileMD5Bean(String path, String md5) {
		Path = path;
		Md5 = md5;
	}

	@SerializedName(value = "Path")
	private String Path;
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}

	@SerializedName(value = "MD5")
	private String Md5;
	public String getMd5() {
		return Md5;
	}
	public void setMd5(String md5) {
		Md5 = md5;
	}

	@Override
	public int hashCode() {
		// Hashes the text "path, md5", e.g. path "a/b.js" and MD5 "3f" hash as "a/b.js, 3f"; a
		// null field prints as "null", which keeps equal objects at equal hashes.
		String content = String.format("%s, %s", Path, Md5);
		return content.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FileMD5Bean)) return false;

		FileMD5Bean fileMd5 = (FileMD5Bean) o;
		return (Path == null ? fileMd5.Path == null : Path.equals(fileMd5.Path))
				&& (Md5 == null ? fileMd5.Md5 == null : Md5.equals(fileMd5.Md5));
	}
}
