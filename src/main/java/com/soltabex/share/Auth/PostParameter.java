/*
 * A mutable name-value pair. Oauth percent-encodes both parts and encodes a null as empty.
 */
package com.soltabex.share.Auth;

/**
 * One request parameter.
 */
public class PostParameter {
	public String mName;
	public String mValue;

	public PostParameter(String name, String value) {
		mName = name;
		mValue = value;
	}
}
