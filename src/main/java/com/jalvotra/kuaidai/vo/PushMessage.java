/*
 * Stores one push notification's title, description, url, news id, int alert style and two custom
 * content strings as a serializable value object. It also holds string constants for keys and URL
 * schemes and int constants for alert styles. The class only keeps and returns what callers set;
 * it never reads its own constants or checks a style value against them.
 */
package com.jalvotra.kuaidai.vo;

import java.io.Serializable;

public class PushMessage implements Serializable {

	public static final String INTENT_KEY1 = "key1";
	public static final String INTENT_KEY2 = "key2";

	public static final String PUSH_STYLE = "notification_basic_style";
	public final static String PUSH_NEWS_ID = "newsId";
	public static final String PUSH_TITLE = "title";
	public static final String PUSH_DESCRIPTION = "description";
	public static final String PUSH_CUSTOM = "custom_content";
	public static final String PUSH_URL = "pushOpenUrl";
	public static final String PUSH_MSG_URL = "url";
	public static final String URL_SCHEME_HTTP = "http";
	public static final String URL_SCHEME_HTTPS = "https";

	public static final String PUSH_ERROR_URL = "http://updates.example/update.htm";
	/**
	 * A fixed serialVersionUID keeps Java deserialization of stored instances working after
	 * compatible edits to this class.
	 */
	private static final long serialVersionUID = 5923968997329644438L;

	/**
	 * Leaves every field at its initializer: empty strings and style 0, which equals
	 * ALERT_STYLE_SILENT.
	 */
	public PushMessage() {

	}

	/**
	 * Custom contents 1 and 2 keep their empty-string defaults; a null argument replaces the
	 * matching empty default with null.
	 */
	public PushMessage(String title, String description, String url, int style, String newsId) {
		super();
		this.mTitle = title;
		this.mDescription = description;
		this.mUrl = url;
		this.mStyle = style;
		this.mNewsId = newsId;
	}

	public static final int ALERT_STYLE_SILENT = 0;

	public static final int ALERT_STYLE_ALL = 1;

	public static final int ALERT_STYLE_SOUND = 2;

	public static final int ALERT_STYLE_VIBRATE = 3;

	public static final int ALERT_STYLE_LIGHTS = 4;

	private String mTitle = "";

	private String mDescription = "";

	private String mUrl = "";

	private String mNewsId = "";

	private int mStyle = 0;

	/**
	 * Package-private, so code in this package can read or write both custom contents without the
	 * accessors.
	 */
	String mCustomContent1 = "";

	String mCustomContent2 = "";

	public String getmNewsId() {
		return mNewsId;
	}

	public void setmNewsId(String mNewsId) {
		this.mNewsId = mNewsId;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public int getStyle() {
		return mStyle;
	}

	public void setStyle(int style) {
		this.mStyle = style;
	}

	public String getCustomContent1() {
		return mCustomContent1;
	}

	public String getCustomContent2() {
		return mCustomContent2;
	}

	public void setCustomContent1(String customContent1) {
		this.mCustomContent1 = customContent1;
	}

	public void setCustomContent2(String customContent2) {
		this.mCustomContent2 = customContent2;
	}

}
