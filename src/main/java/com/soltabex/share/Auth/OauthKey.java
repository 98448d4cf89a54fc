/*
 * A plain mutable holder of OAuth 1.0 values. Its setters store each value as given and its
 * getters return it, with nothing checked or derived, so any field is null until it is set.
 */
package com.soltabex.share.Auth;

/**
 * The OAuth 1.0 keys of one client: consumer key and secret, token and token secret, the user id,
 * the verifier and the callback URL.
 */
public class OauthKey {
	private String mCustomKey;
	private String mCustomSecrect;
	/**
	 * If passed to Oauth.getOauthUrl, a null or empty token key leaves out oauth_token, and a null
	 * token secret signs as an empty string in the key.
	 */
	private String mTokenKey;
	private String mTokenSecrect;
	private String mUid;
	/**
	 * If passed to getOauthUrl, a null verifier or callback URL omits oauth_verifier or
	 * oauth_callback, but an empty one is still sent.
	 */
	private String mVerify;
	private String mCallbackUrl;

	public String getCustomKey() {
		return mCustomKey;
	}

	public void setCustomKey(String customKey) {
		mCustomKey = customKey;
	}

	public String getCustomSecrect() {
		return mCustomSecrect;
	}

	public void setCustomSecrect(String customSecrect) {
		mCustomSecrect = customSecrect;
	}

	public String getTokenKey() {
		return mTokenKey;
	}

	public void setTokenKey(String tokenKey) {
		mTokenKey = tokenKey;
	}

	public String getTokenSecrect() {
		return mTokenSecrect;
	}

	public void setTokenSecrect(String tokenSecrect) {
		mTokenSecrect = tokenSecrect;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public String getVerify() {
		return mVerify;
	}

	public void setVerify(String verify) {
		mVerify = verify;
	}

	public String getCallbackUrl() {
		return mCallbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		mCallbackUrl = callbackUrl;
	}
}
