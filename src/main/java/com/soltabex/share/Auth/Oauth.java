package com.soltabex.share.Auth;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OAuth 1.0 request signing with HMAC-SHA1.
 */
public class Oauth {

	/**
	 * Signs a request over its URL, method, the oauth_* values and the request's own parameters.
	 * The oauth_* values and the signature are appended to queryString as a query; the returned
	 * URL carries them and the request's parameters. Returns null when signing fails.
	 */
	public String getOauthUrl(String url, String method, String customKey, String customSecrect,
			String tokenKey, String tokenSecrect, String verify, String callbackUrl,
			List<PostParameter> parameters, StringBuffer queryString) {
		List<PostParameter> oauth = new ArrayList<PostParameter>();
		oauth.add(new PostParameter("oauth_consumer_key", customKey));
		oauth.add(new PostParameter("oauth_signature_method", "HMAC-SHA1"));
		oauth.add(new PostParameter("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000)));
		oauth.add(new PostParameter("oauth_nonce", Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE)));
		oauth.add(new PostParameter("oauth_version", "1.0"));
		if (tokenKey != null && tokenKey.length() > 0) {
			oauth.add(new PostParameter("oauth_token", tokenKey));
		}
		if (verify != null) {
			oauth.add(new PostParameter("oauth_verifier", verify));
		}
		if (callbackUrl != null) {
			oauth.add(new PostParameter("oauth_callback", callbackUrl));
		}
		List<PostParameter> all = new ArrayList<PostParameter>(oauth);
		all.addAll(parameters);
		String base = method.toUpperCase() + "&" + encode(url) + "&" + encode(join(all));
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			String key = encode(customSecrect) + "&" + encode(tokenSecrect);
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			String signature = Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP);
			PostParameter signed = new PostParameter("oauth_signature", signature);
			oauth.add(signed);
			all.add(signed);
		} catch (Exception e) {
			return null;
		}
		queryString.append(join(oauth));
		return url + "?" + join(all);
	}

	/** name=value pairs, percent-encoded and sorted by name, then value, joined with '&'. */
	private static String join(List<PostParameter> params) {
		List<String[]> pairs = new ArrayList<String[]>();
		for (PostParameter p : params) {
			pairs.add(new String[] { encode(p.mName), encode(p.mValue) });
		}
		Collections.sort(pairs, new Comparator<String[]>() {
			@Override
			public int compare(String[] a, String[] b) {
				int c = a[0].compareTo(b[0]);
				return c != 0 ? c : a[1].compareTo(b[1]);
			}
		});
		StringBuilder sb = new StringBuilder();
		for (String[] pair : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair[0]).append('=').append(pair[1]);
		}
		return sb.toString();
	}

	/** RFC 3986 percent-encoding; null encodes as empty. */
	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
		} catch (java.io.UnsupportedEncodingException neverHappen) {
			return value;
		}
	}
}
