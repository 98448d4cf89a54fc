/*
 * Implements the Tencent Weibo side of Weibo using three-legged OAuth 1.0 and signed form
 * requests. getAuthorizeURL fetches a request token once and builds the authorize link.
 * getAccessToken then pulls a six-digit verifier from the redirect and exchanges it, and post
 * refuses to run until that has succeeded. Every request is signed by getOauthString from the
 * shared mOauthKey, whose verifier and callback fields change as the flow moves on. Replies with
 * status 200 go through onHttpResultHandle and showErrorInfo, which turn any error code that is
 * not accepted into an exception.
 */
package com.soltabex.share.Auth;

import android.content.Context;
import android.os.RemoteException;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;
import com.soltabex.share.util.NetWrapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WeiboTencent extends Weibo {

	private static final String REQUEST_TOKEN_URL = "https://open.t.qq.com/cgi-bin/request_token";
	private static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/authorize";
	private static final String ACCESS_URL = "https://open.t.qq.com/cgi-bin/access_token";

	private static final String POST_URL = "https://open.t.qq.com/api/t/add";
	private static final String POST_PIC_URL = "https://open.t.qq.com/api/t/add_pic";

	private static final String FRIEND_ADD_URL = "https://open.t.qq.com/api/friends/add";
	private static final String FRIEND_CHECK_URL = "https://open.t.qq.com/api/friends/check";
	private static final String FRIEND_DEL_URL = "https://open.t.qq.com/api/friends/del";

	public WeiboTencent(IWeiboData weiboData) throws RemoteException {
		super(weiboData);
		// mOauthKey holds the literal text "null" here rather than a null reference;
		// getAccessToken later clears it to a real null.
		mOauthKey.setCallbackUrl("null");
	}

	/**
	 * Splits on "&" and returns the whole value of the first "v" pair that contains six digits in
	 * a row; the scheme and path are not stripped, so a leading "?v=" pair is not matched. For
	 * example "x=1&v=123456" gives "123456", while "x=1&v=12345" gives null, as does a null url.
	 */
	private String getPinCode(String url) {
		String pinCode = null;
		String di[] = null;
		String params[] = null;
		if (url != null) {
			params = url.split("&");
			if (params != null) {
				for (String param : params) {
					di = param.split("=", 2);
					if (di != null && di[0].equals("v")) {
						// find() accepts the digits anywhere in the value, so "a123456b" also
						// matches and is returned in full.
						Matcher matcher = Pattern.compile("[0-9]{6}").matcher(
								di[1]);
						if (matcher.find()) {
							pinCode = di[1];
							break;
						}
					}
				}
			}
		}
		return pinCode;
	}

	@Override
	public String getAuthorizeURL() {
		// The request token is asked for once per instance; later calls reuse whatever token key
		// mOauthKey already holds.
		if (!mHasGotToken) {
			httpGet(REQUEST_TOKEN_URL, getOauthString(REQUEST_TOKEN_URL, null,
					"GET"), false);
			mHasGotToken = true;
		}
		// If no token key is set, Java string concatenation puts the text "null" into the link.
		return AUTHORIZE_URL + "?oauth_token=" + mOauthKey.getTokenKey();
	}

	@Override
	public boolean getAccessToken(String url) {
		boolean result = false;
		// Runs only after getAuthorizeURL, and only while both token parts are present and no
		// access has been granted; otherwise it returns false without any request.
		if (!mHasGotAccess && mHasGotToken && mOauthKey.getTokenKey() != null
				&& mOauthKey.getTokenSecrect() != null) {
			String pinCode = getPinCode(url);
			if (pinCode != null) {// 用户已经同意授权
				mOauthKey.setVerify(pinCode);
				// 取得Access Token 时callback 参数为空
				mOauthKey.setCallbackUrl(null);
				httpGet(ACCESS_URL, getOauthString(ACCESS_URL, null,
						"GET"), false);
				// Set only when a PIN was found and the answer held a token. With no PIN the call
				// returns false and can be retried.
				mHasGotAccess = mOauthKey.getTokenKey() != null;
				mOauthKey.setCallbackUrl(null);
				result = mHasGotAccess;
			}
		}
		return result;
	}


	@Override
	public void post(String content, InputStream is) throws Exception {
		// Refuses to post until getAccessToken has succeeded and both token parts are set.
		if (!mHasGotAccess || mOauthKey.getTokenKey() == null
				|| mOauthKey.getTokenSecrect() == null){
			throw new Exception("操作失败, 您还没有关联微博!");
		}

		// Without a stream the text endpoint is used; with one, the same three form fields go to
		// the picture endpoint together with the stream.
		if (is == null) {
			post(content);
		} else {
			PostParameter[] postParams = basicParams(content);
			httpPost(POST_PIC_URL, getOauthString(POST_PIC_URL, postParams,
					"POST"), false, postParams, is);
		}

	}

	@Override
	public boolean createFriendship(String nickName) {
		PostParameter[] postParams = {
				new PostParameter("format", "json"),
				new PostParameter("name", nickName),
				new PostParameter("clientip", NetWrapper.getLocalIpAddress()) };
		httpPost(FRIEND_ADD_URL, getOauthString(FRIEND_ADD_URL, postParams,
				"POST"), false, postParams, null);
		return true;
	}

	@Override
	public boolean destroyFriendship(String nickName) {
		PostParameter[] postParams = {
				new PostParameter("format", "json"),
				new PostParameter("name", nickName),
		};
		httpPost(FRIEND_DEL_URL, getOauthString(FRIEND_DEL_URL, postParams,
				"POST"), false, postParams, null);
		return true;
	}

	@Override
	public boolean isFriend(String nickName) {
		PostParameter[] postParams = {
				new PostParameter("format", "json"),
				new PostParameter("names", nickName),
				new PostParameter("flag", Integer.toString(1))
		};

		httpGet(FRIEND_CHECK_URL, getOauthString(FRIEND_CHECK_URL, postParams,
				"GET"), false);
		return true;
	}

	@Override
	public ArrayList<String> getNameOfFriends(int offset, int count) {
		return null;
	}

	@Override
	public String getUserId() {
		return mOauthKey.getUid();
	}

	@Override
	public String getUserNickName() {
		return "";
	}

	@Override
	public String getLanrovanNickName(Context context){
		return context.getResources().getString(R.string.cs_mentionedLanrovan);
	}

    @Override
    public String getLanrovanMentionedString(Context context) {
        return "@xiaowamm ";
    }

    /**
     * Shared by text and picture posts; the same array is both signed and sent, so the signature
     * and the body list the same fields.
     */
    private PostParameter[] basicParams(String content) {
		PostParameter[] postParams = {
				new PostParameter("format", "json"),
				new PostParameter("content", content),
				new PostParameter("clientip", NetWrapper.getLocalIpAddress()) };
		return postParams;
	}

	private String post(String content) {
		PostParameter[] postParams = basicParams(content);
		return httpPost(POST_URL, getOauthString(POST_URL, postParams,
        "POST"), false, postParams, null).resultDescription;
	}

	/**
	 * 获取 Oauth字符串
	 */
	private String getOauthString(String url, PostParameter postParams[],
			String httpMethod) {
		// Copies the form fields into a list so Oauth signs them together with the key, token,
		// verifier and callback from mOauthKey. getOauthUrl writes the Authorization value into
		// the buffer, and that value, not the URL, is returned; a null URL from getOauthUrl gives
		// null.
		List<PostParameter> parameters = new ArrayList<PostParameter>();
		if (postParams != null) {
			for (PostParameter p : postParams) {
				parameters.add(p);
			}
		}
		OauthKey oauthKey = mOauthKey;
		Oauth oauth = new Oauth();
		StringBuffer authorization = new StringBuffer();
		String oauthUrl = oauth.getOauthUrl(url, httpMethod,
				oauthKey.getCustomKey(), oauthKey.getCustomSecrect(),
				oauthKey.getTokenKey(), oauthKey.getTokenSecrect(),
				oauthKey.getVerify(), oauthKey.getCallbackUrl(), parameters,
				authorization);
		String oauthString = authorization.toString();
		if (oauthUrl == null || oauthString == null) {
			return null;
		}

		return oauthString;
	}

	/**
	 * Strips a leading "?" and keeps only pairs that contain "=". For example, "?a=1&b&c=2" gives
	 * [(a,1),(c,2)]. The value is all that follows the first "=".
	 */
	public static List<PostParameter> getQueryParameters(String urlString) {
		if (urlString != null && urlString.startsWith("?")) {
			urlString = urlString.substring(1);
		}
		List<PostParameter> pairs = new ArrayList<PostParameter>();
		if (urlString != null && !urlString.equals("")) {
			String pair[] = urlString.split("&");
			for (String p : pair) {
				if (p != null && !p.equals("") && p.indexOf('=') > -1) {
					String ret[] = p.split("=", 2);
					PostParameter v = new PostParameter(ret[0], ret[1]);
					pairs.add(v);
				}
			}
		}
		return pairs;
	}

	@Override
	protected boolean onHttpResultHandle(int statusCode, String result)
			throws Exception {
		boolean handlerResult = false;
		// Only a 200 reply is inspected: showErrorInfo may throw, and otherwise true is returned.
		// Any other status returns false without parsing.
		if (HttpURLConnection.HTTP_OK == statusCode) {
			showErrorInfo(result);
			handlerResult = true;
		}
		return handlerResult;
	}

	/**
	 * Integer.MIN_VALUE marks a number that has not been read.
	 */
	class TencentResult {
		int ret = Integer.MIN_VALUE;
		String msg = null;
		String openid = null;
		int errorCode = Integer.MIN_VALUE;
	}

	/**
	 * Requires "ret". The error code comes from "errcode" or, if that is absent, "Errcode", and
	 * the message from "msg" or "Msg". A null input, bad JSON or a missing required key yields
	 * null.
	 */
	private TencentResult parseResult(String result) {
		TencentResult tencentResult = null;
		if (result != null) {
			TencentResult parsed = new TencentResult();
			try {
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject json = new JSONObject(jsonParser);
				parsed.ret = json.getInt("ret");
				parsed.errorCode = json.optInt("errcode", Integer.MIN_VALUE);
				if (Integer.MIN_VALUE == parsed.errorCode) {
					parsed.errorCode = json.getInt("Errcode");
				}

				parsed.msg = json.optString("msg", null);

				if (parsed.msg == null) {
					parsed.msg = json.getString("Msg");
				}

				tencentResult = parsed;
			} catch (JSONException e) {

			}
		}
		return tencentResult;
	}

	private void showErrorInfo(String result) throws Exception {
		TencentResult errInfo = parseResult(result);
		if (errInfo != null) {
			// Codes 0 and 80103 pass silently, and any other code throws with the reply's message.
			// A null parse result throws nothing, so an unreadable 200 reply still counts as
			// handled.
			switch (errInfo.errorCode) {
		    case 0:
            case 80103:
		    	break;
			default:
		    	throw new Exception(errInfo.msg);
			}
		}
	}
}
