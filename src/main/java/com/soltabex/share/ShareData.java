/*
 * Serializable holder for one share message: title, text, link, local image path and an integer
 * type. Each String getter turns null into "", so readers never get null text, even after a setter
 * stores null.
 */
package com.soltabex.share;

import java.io.Serializable;

/**
 * 分享的消息封装类
 * */
public class ShareData implements Serializable{
	private static final long serialVersionUID = 1L;
	private String mTitle;
	private String mContent;
	private String mUrl;
	private int mType;
	private String mImagePath;

	public ShareData() {
	}

	/**
	 * Title stays null, so getTitle returns "", and type stays 0 until setType is called.
	 */
	public ShareData(String content, String url, String imagePath) {
		mContent = content;
		mUrl = url;
		mImagePath = imagePath;
	}

	public String getTitle() {
		return mTitle == null ? "" : mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getImagePath() {
		return mImagePath == null ? "" : mImagePath;
	}

	public void setLocalImagePath(String imagePath) {
		this.mImagePath = imagePath;
	}

	public String getContent() {
		return mContent == null ? "" : mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getUrl() {
		return mUrl == null ? "" : mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public void setType(int type){
		this.mType = type;
	}

	/**
	 * An int field, so this returns 0 when setType was never called.
	 */
	public int getType(){return mType;}
	
}
