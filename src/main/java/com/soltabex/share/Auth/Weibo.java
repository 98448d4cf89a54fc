/*
 * Builds clients for social posting services from a remote IWeiboData and runs their HTTP calls.
 * createWeibo picks a subclass by the data's type code. The constructor copies the app key, secret
 * and any stored token into mOauthKey. httpGet and the httpPost overloads send each request to the
 * URL's scheme and host through NetWrapper and read the body as UTF-8. handleHttpResult then may
 * copy token fields from a form-encoded body and passes the result to the subclass hook
 * onHttpResultHandle. Checked exceptions from these steps reach callers undeclared through
 * sneakyThrow.
 */
package com.soltabex.share.Auth;

import android.content.Context;
import android.os.RemoteException;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.util.NetWrapper;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public abstract class Weibo {
	public static final int WEIBO_TYPE_SINA = 1;
	public static final int WEIBO_TYPE_TENCENT = 2;
    public static final int QQ_ZONE = 6;
    public static final int QQ_IM = 8;
    public static final int WEIXIN_LOGIN = 12;
	public static final int TIMEOUT_CONNECTION = 60000;
    public static final int TIMEOUT_READ = 5000;
    public static final int RETRY_COUNT = 3;

    public static final int MAX_FILE_SIZE_SUPPORTED = 5*1024*1024;

    /**
     * Returns null when data is null, its type is negative or unhandled (QQ_IM and WEIXIN_LOGIN
     * give null too), or a remote getter fails; a RemoteException, including one from the
     * constructors, is printed and not passed on.
     */
    public static Weibo createWeibo(IWeiboData data){
        Weibo weibo = null;
		if(data != null){
			try {
				if (data.getType() >= 0) {
					switch (data.getType()) {
					case WEIBO_TYPE_SINA:
						weibo = new WeiboSina(data);
						break;
					case WEIBO_TYPE_TENCENT:
						weibo = new WeiboTencent(data);
						break;
					case QQ_ZONE:
						weibo = new QQZone(data);
						break;
					default:
						break;
					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
        return weibo;
    }



    /**
     * Both flags are set together, and only by the constructor when a non-empty token is stored;
     * while either is false, handleHttpResult parses token fields from each 200 response.
     */
    protected boolean mHasGotToken = false;
    protected boolean mHasGotAccess = false;
    protected OauthKey mOauthKey = new OauthKey();

    public interface OnTokenExpiredListener
    {
        public void onTokenExpired();
    }

    private OnTokenExpiredListener mOnTokenExpiredListener;
    public void setOnTokenExpiredListener( OnTokenExpiredListener listener )
    {
        mOnTokenExpiredListener = listener;
    }
    public OnTokenExpiredListener getOnTokenExpiredListener()
    {
        return mOnTokenExpiredListener;
    }

    protected IWeiboData mData;
    public IWeiboData getData(){
    	return mData;
    }

    /**
     * The refresh token is kept in the token-secret slot. Remote getter failures propagate to the
     * caller.
     */
    protected Weibo(IWeiboData data) throws RemoteException {
    	mData = data;
    	mOauthKey.setCustomKey(data.getAppKey());
    	mOauthKey.setCustomSecrect(data.getAppSecret());
    	
    	if(data.getToken() != null && data.getToken().length() > 0){
    		mOauthKey.setTokenKey(data.getToken());
            mOauthKey.setTokenSecrect(data.getRefreshToken());
            mHasGotToken = true;
            mHasGotAccess = true;
    	}
    }

    public boolean hasAccessToken(){
        return mHasGotAccess;
    }
    /**
     * Both token getters return null until access is flagged, even if mOauthKey holds a key.
     */
    public String getToken(){
        return hasAccessToken() ? mOauthKey.getTokenKey() : null;
    }
    public String getTokenSecret(){
        return hasAccessToken() ? mOauthKey.getTokenSecrect() : null;
    }
    public abstract String getLanrovanNickName(Context context);
    public abstract String getLanrovanMentionedString(Context context);
    public abstract String getAuthorizeURL() throws RemoteException;
    public abstract boolean getAccessToken(String verifier) throws RemoteException;
    public abstract String getUserId() throws JSONException;
    public abstract boolean isFriend(String userID) throws JSONException;
    public abstract boolean createFriendship(String userID) throws JSONException;
    public abstract boolean destroyFriendship(String userID) throws JSONException;
    public abstract ArrayList<String> getNameOfFriends(int begin , int end) throws JSONException;
    public abstract String getUserNickName() throws JSONException;

    public abstract void post(String msg, InputStream file) throws Exception;
    protected final HttpResult httpGet(String url, String params, boolean onHeader){
        URI dest = null;
		try {
			dest = new URI(url);
			
			String host = dest.getScheme() + "://" + dest.getHost();
			HttpResult result = new HttpResult();

            HttpGet request;
            if(onHeader){
                request = new HttpGet(url);
                request.setHeader("Authorization", params);
            }else{
                request = new HttpGet(dest.getPath() + "?" + params);
            }

            HttpResponse res = NetWrapper.setupNewHttpConnetion(URI.create(host), request, TIMEOUT_CONNECTION);
            result.resultCode = res.getStatusLine().getStatusCode();
            result.resultDescription = EntityUtils.toString(res.getEntity(), "UTF-8");
            // Can throw through the subclass hook, which skips returning the result; sneakyThrow
            // passes that exception on unchanged.
            handleHttpResult(result.resultCode, result.resultDescription);
            
            return result;
		} catch (Exception e) {
			// sneakyThrow never returns; the throw keyword only satisfies the compiler.
			throw sneakyThrow(e);
		}
    }

    protected final HttpResult httpPost(String url, PostParameter[] parameters, InputStream file) {
        HttpPost post = new HttpPost(url);
        return httpPost(url, parameters, file, post);
    }

    /**
     * A null or empty params falls back to the plain overload with the full url; otherwise the
     * request carries only the path, with params in the query or the Authorization header.
     */
    protected final HttpResult httpPost(String url, String params, boolean onHeader, PostParameter[] parameters, InputStream file) {
        HttpPost post = null;
        if(params != null && !params.equals("")){
            try {
                URI dest = new URI(url);
                if(onHeader){
                    post = new HttpPost(dest.getPath());
                    post.setHeader("Authorization", params);
                }else{
                    post = new HttpPost(dest.getPath() + "?" + params);
                }
                return httpPost(url, parameters, file, post);
            } catch (URISyntaxException e) {
                throw sneakyThrow(e);
            }
        }else
            return httpPost(url, parameters, file);
    }

    /**
     * Shared send step for all posts: the given request is sent to the host taken from url,
     * whatever path or query it already has.
     */
    private HttpResult httpPost(String url, PostParameter[] parameters, InputStream file, HttpPost post) {
        URI dest = null;
        try {
            dest = new URI(url);

            String host = dest.getScheme() + "://" + dest.getHost();
            HttpResult result = new HttpResult();

            post.setHeader("Charset", "UTF-8");
            post.setHeader("Connection", "Keep-Alive");

            // Without a file the body is form-encoded from parameters, or left empty if parameters
            // is null; with a file a multipart body is built from the file and parameters.
            if (file == null) {
                post.setHeader("Content-Type", "application/x-www-form-urlencoded");

                if (parameters != null) {
                    String encodedParams = encodeParameters(parameters);
                    byte[] bytes = encodedParams.getBytes("UTF-8");
                    ByteArrayEntity entity = new ByteArrayEntity(bytes);
                    post.setEntity(entity);
                }
            } else {
                MultipartEntity entity = new MultipartEntity(file, parameters);
               post.setEntity(entity);
            }
            HttpResponse res = NetWrapper.setupNewHttpConnetion(URI.create(host), post, TIMEOUT_CONNECTION);
            result.resultCode = res.getStatusLine().getStatusCode();
            result.resultDescription = EntityUtils.toString(res.getEntity(), "UTF-8");
            handleHttpResult(result.resultCode, result.resultDescription);

            return result;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Copies into a growable list; a null array throws.
     */
    protected static List<PostParameter> toParamList(PostParameter[] params){
        List<PostParameter> parameters = new ArrayList<PostParameter>(params.length);
        parameters.addAll(Arrays.asList(params));
        return parameters;
    }
    /**
     * Returns the trimmed text after the first '=' of the first entry starting with name plus "=",
     * or null if none does. For ["oauth_token=ab", "oauth_token_secret=cd"], "oauth_token" yields
     * "ab", since the second entry has "_" where "=" is needed.
     */
    protected final String getParameter(String[] strs, String name){
        String param = null;
        String lookingFor = name + "=";

        for( String i : strs){
            if(i.startsWith(lookingFor)){
                param = i.substring(i.indexOf('=') + 1);
                param = param.trim();
                break;
            }
        }
        return param;
    }

    /**
     * URL-encodes each name and value as UTF-8 and joins the pairs with "&"; ("status","a
     * b"),("k","x") gives "status=a+b&k=x", and an empty array gives "".
     */
    protected final static String encodeParameters(PostParameter[] postParams) {
        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < postParams.length; j++) {
            if (j != 0)
                buf.append("&");
            try {
                buf.append(URLEncoder.encode(postParams[j].mName, "UTF-8"))
                        .append("=").append(URLEncoder.encode(postParams[j].mValue, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException neverHappen) {
            }
        }

        return buf.toString();
    }
    protected abstract boolean onHttpResultHandle(int resultCode, String resultString) throws Exception;
    /**
     * resultCode stays -1 until a response status is read.
     */
    class HttpResult{
    	int resultCode = -1;
        String resultDescription;
    }
    protected void handleHttpResult(int resultCode, String resultString) throws Exception{

        // The body is split on "&" and the oauth_token, oauth_token_secret and name values are
        // stored; each is null when absent from the body.
        if(200 == resultCode && resultString != null && (mHasGotToken == false || mHasGotAccess == false)){

            String param = Weibo.this.getParameter( resultString.split("&") , "oauth_token");
            mOauthKey.setTokenKey( param );

            param = getParameter(resultString.split("&"), "oauth_token_secret");
            mOauthKey.setTokenSecrect( param );

            param = getParameter(resultString.split("&"), "name");
            mOauthKey.setUid( param );
        }

        // A false return with a non-null body throws an Exception whose message is the body; the
        // hook may also throw on its own.
        if(this.onHttpResultHandle(resultCode, resultString) == false && resultString != null){
            throw new Exception(resultString);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
