/*
 * Runs a token-based OAuth2 login and a link share over HTTP. getAuthorizeURL builds the
 * authorization URL and stores a random state. getAccessToken parses the redirect, checks that
 * state, stores the access token and requests the open id, which handleHttpResult saves in the
 * refresh-token slot. share sends both values from mData, and onHttpResultHandle turns the reply
 * into true, false or an exception, so these calls must run in that order. The remaining overrides
 * return fixed false, null or empty values, and post does nothing.
 */
package com.soltabex.share.Auth;

import android.content.Context;
import android.os.RemoteException;

import com.soltabex.aidl.IWeiboData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QQZone extends Weibo {
	/**
	 * Null until getAuthorizeURL runs, and while it is null every getAccessToken call fails its
	 * state check.
	 */
	private String mAuthorizeState;

	protected QQZone(IWeiboData data) throws RemoteException {
		super(data);
	}

	@Override
	public String getAuthorizeURL() throws RemoteException {
		// A fresh state for each URL means only the redirect from the latest authorization page
		// can pass getAccessToken.
		mAuthorizeState = Long.toHexString(new SecureRandom().nextLong());
		LinkedList<PostParameter> params = new LinkedList<PostParameter>();
		params.add(new PostParameter("which", "ConfirmPage"));
		params.add(new PostParameter("response_type", "token"));
		params.add(new PostParameter("client_id", mData.getAppKey()));
		params.add(new PostParameter("redirect_uri", URLEncoder
				.encode(REDIRECT)));
		params.add(new PostParameter("scope", "all"));
		params.add(new PostParameter("state", mAuthorizeState));
		params.add(new PostParameter("display", "mobile"));
		String url = AUTHORIZE + "?" + generateQueryParams(params, false);
		return url;
	}

	@Override
	public boolean getAccessToken(String result) throws RemoteException {
		boolean bOK = false;
		if (result == null || result.length() < 1) {
			return bOK;
		}

		// With no '?', indexOf gives -1 and i becomes 0, so the whole string is parsed. For
		// "…success.jsp?#access_token=abc&state=1f", res is "#access_token=abc&state=1f" until the
		// '#' is stripped below.
		int i = result.indexOf("?") + 1;
		if (i < 0) {
			return bOK;
		}

		String res = result.substring(i);
		if (res.startsWith("#")) {
			res = res.substring(1);
		}

		Hashtable<String, String> tables = parseResult(res);
		if (tables == null || tables.size() < 1) {
			return bOK;
		}

		String remoteState = tables.get("state");
		if (remoteState == null || !remoteState.equals(mAuthorizeState)) {
			return bOK;
		}

		String browserError = tables.get("browser_error");
		// A missing browser_error passes; only a present value other than "0" fails.
		if (browserError != null && !browserError.equals("0")) {
			return bOK;
		}

		String accessToken = tables.get("access_token");
		if (accessToken == null || accessToken.length() < 1) {
			return bOK;
		}

		// Set before the open id request, so it stays true even when that request stores no open
		// id and the method returns false.
		mHasGotToken = true;

		mData.setToken(accessToken);
		mOauthKey.setTokenKey(accessToken);

		// the open id request fills in the refresh token via handleHttpResult
		LinkedList<PostParameter> params = new LinkedList<PostParameter>();
		params.add(new PostParameter("access_token", accessToken));
		params.add(new PostParameter("format", "json"));
		httpGet(OPEN_ID, generateQueryParams(params, false), false);
		// True only if a non-empty value is in the refresh-token slot, where handleHttpResult puts
		// the open id, once httpGet returns.
		bOK = ((mData.getRefreshToken() != null) && (mData.getRefreshToken()
				.length() >= 1));

		return bOK;
	}

	@Override
	public void post(String message, InputStream pic) {
		
	}

	@Override
	protected void handleHttpResult(int code, String result)
			throws RemoteException {
		if (result == null || result.length() < 1) {
			return;
		}

		// The first brace block that is not JSON or lacks "openid" throws JSONException and stops
		// the loop.
		List<String> list = parseParserResult(result);
		for (String item : list) {
			try {
				JSONObject json = new JSONObject(new JSONTokener(item));
				String openid = json.getString("openid");
				if (openid != null && openid.length() > 0) {
					// Also kept as the token secret in mOauthKey.
					mData.setRefreshToken(openid);
					mOauthKey.setTokenSecrect(openid);
					mHasGotAccess = true;
				}
			} catch (JSONException e) {
				break;
			}
		}
	}

	/**
	 * Collects each "{...}" run that has no inner '{'. So callback( {"openid":"o"} ); yields just
	 * the object, and a nested object yields only its innermost block.
	 */
	private List<String> parseParserResult(String string) {
		List<String> resultList = new LinkedList<String>();
		Pattern pattern = Pattern.compile("(\\{[^\\{]*\\})");
		Matcher matcher = pattern.matcher(string);
		while (matcher.find()) {
			resultList.add(matcher.group());
		}
		return resultList;
	}

	@Override
	public boolean createFriendship(String paramString) {
		return false;
	}

	@Override
	public boolean destroyFriendship(String paramString) {
		return false;
	}

	@Override
	public boolean isFriend(String paramString) {
		return false;
	}

	@Override
	public String getUserId() {
		return null;
	}

	@Override
	public String getUserNickName() {
		return "";
	}

	@Override
	public String getLanrovanNickName(Context mContext) {
		return null;
	}

	@Override
	public String getLanrovanMentionedString(Context mContext) {
		return null;
	}

	@Override
	public ArrayList<String> getNameOfFriends(int paramInt1, int paramInt2) {
		return null;
	}

	/**
	 * Joins name=value pairs with '&' in list order: [(a,1),(b,2)] gives "a=1&b=2", and an empty
	 * list gives "". Values are URL-encoded only when isEncodeValue is true.
	 */
	private String generateQueryParams(List<PostParameter> params,
			boolean isEncodeValue) {
		StringBuilder query = new StringBuilder();
		int i = 0;
		int count = params.size();
		for (PostParameter item : params) {
			query.append(item.mName);
			query.append("=");
			if (isEncodeValue)
				query.append(URLEncoder.encode(item.mValue));
			else {
				query.append(item.mValue);
			}
			i++;
			if (i < count) {
				query.append('&');
			}
		}
		return query.toString();
	}

	/**
	 * Pieces without '=' are skipped, a repeated key keeps its last value, and a value is all that
	 * follows its piece's first '='. Null or empty input gives an empty table.
	 */
	private Hashtable<String, String> parseResult(String str) {
		Hashtable<String, String> retHt = new Hashtable<String, String>();
		if (str != null && str.length() > 0) {
			String[] ss = str.split("&");
			for (String sub : ss) {
				if (sub != null && sub.length() > 0) {
					int index = sub.indexOf('=');
					if (index > -1) {
						String[] subString = sub.split("=", 2);
						retHt.put(subString[0], subString[1]);
					}
				}
			}
		}
		return retHt;
	}

	public void share(String title, String targetUrl, String summary, String site,
			String fromUrl) throws RemoteException {
		LinkedList<PostParameter> params = new LinkedList<PostParameter>();
		params.add(new PostParameter("access_token", mData.getToken()));
		params.add(new PostParameter("oauth_consumer_key", mData.getAppKey()));
		// The open id is read from the refresh-token slot where handleHttpResult stored it, so
		// getAccessToken must have succeeded first.
		params.add(new PostParameter("openid", mData.getRefreshToken()));
		params.add(new PostParameter("format", "json"));
		params.add(new PostParameter("title", title));
		params.add(new PostParameter("comment", summary));
		params.add(new PostParameter("url", targetUrl));
		params.add(new PostParameter("site", site));
		params.add(new PostParameter("fromurl", fromUrl));
		params.add(new PostParameter("images",
                "http://static.example/images/qzone.jpg"));
		PostParameter[] ps = params.toArray(new PostParameter[params.size()]);
		this.httpPost(ADD_SHARE, null, false, ps, null);
	}

	@Override
	protected boolean onHttpResultHandle(int statusCode, String result)
			throws Exception {
		boolean bOK = false;

		// Non-200 statuses return false without reading the body. A 200 body with a non-zero "ret"
		// throws its "msg" text, and a body that is not JSON or lacks either field throws
		// JSONException.
		if (HttpURLConnection.HTTP_OK == statusCode) {
			bOK = true;

			if (result != null && result.length() > 0) {
				JSONObject json = new JSONObject(new JSONTokener(result));
				int ret = json.getInt("ret");
				String msg = json.getString("msg");
				if (ret != 0)
					throw new Exception(msg);
			}
		}

		return bOK;
	}

	public static final String AUTHORIZE = "https://openmobile.qq.com/oauth2.0/m_authorize";
	public static final String ADD_SHARE = "https://graph.qq.com/share/add_share";
	public static final String OPEN_ID = "https://graph.qq.com/oauth2.0/me";
	public static final String FRIEND_CHECK = "https://graph.qq.com/user/check_page_fans";
	public static final String REDIRECT = "http://open.z.qq.com/moc2/success.jsp";
}
