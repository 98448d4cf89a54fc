/*
 * Talks to one posting service's HTTP API through Weibo's helpers, sending access_token as a query
 * or form parameter. The token comes only from the IWeiboData given to the constructor;
 * getAuthorizeURL and getAccessToken return null and false without a request. post picks a text or
 * upload endpoint by whether a file is given, friendship changes first ask isFriend, and the user
 * id is cached after the first lookup. Every response passes through onHttpResultHandle, which
 * turns a JSON error_code into a thrown Exception with a message.
 */
package com.soltabex.share.Auth;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboSina extends Weibo {

    /**
     * Starts as the data's source account; getUserId fetches and stores it when empty.
     */
    private String mUserId;
    public static final String SCOPE =
    		"email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
            "follow_app_official_microblog," + "invitation_write";

    public WeiboSina(IWeiboData data) throws RemoteException{
        super(data);
        mUserId = data.getSourceAccount();
    }

    @Override
    public String getLanrovanNickName(Context context) {
        return context.getResources().getString(R.string.cs_mentionedLanrovan);
    }
    @Override
    public String getLanrovanMentionedString(Context context) {
        return context.getResources().getString(R.string.cs_mentionedLanrovan);
    }

    @Override
    public String getAuthorizeURL() {
        return null;
    }


    private static final String UPDATE_STATUS_URL = "https://api.weibo.com/2/statuses/update.json";
    private static final String UPLOAD_STATUS_URL = "https://upload.api.weibo.com/2/statuses/upload.json";
    private static final String USERINFO_URL = "https://api.weibo.com/2/users/show.json";
    private static final String ACCOUNT_GET_UID_URL = "https://api.weibo.com/2/account/get_uid.json";

    private static final String BASIC_URL = "https://api.weibo.com/2";
    private static final String FRIENDSHIP_URL = BASIC_URL + "/friendships";
    private static final String FRIENDSHIP_SHOW_FRIENDS = FRIENDSHIP_URL + "/friends.json";
    private static final String FRIENDSHIP_SHOW_URL = FRIENDSHIP_URL + "/show.json";
    private static final String FRIENDSHIP_CREATE_URL = FRIENDSHIP_URL + "/create.json";
    private static final String FRIENDSHIP_DESTROY_URL = FRIENDSHIP_URL + "/destroy.json";

    @Override
    public boolean getAccessToken(String code) {
        return false;
    }

    @Override
    public void post(String text, InputStream file) throws Exception{
    	// Needs both the access flag and a non-null token key, otherwise throws with a fixed
    	// message. A null file sends a form post to the update endpoint; a file sends the same two
    	// parameters as multipart to the upload endpoint.
    	if(mHasGotAccess && mOauthKey.getTokenKey() != null){
            if(file == null){
                super.httpPost(UPDATE_STATUS_URL, new PostParameter[]{
                        new PostParameter("status", text),
                        new PostParameter("access_token",  getToken())
                }, file);
            }else{
                super.httpPost(UPLOAD_STATUS_URL, new PostParameter[]{
                        new PostParameter("status", text),
                        new PostParameter("access_token",  getToken())
                }, file);
            }
        }else{
        	throw new Exception("操作失败, 您还没有关联微博!");
        }
    }

    @Override
    public boolean createFriendship(String userID) throws JSONException {
        // Returns true with no further request when isFriend already reports true.
        return isFriend(userID) ? true : friendShip(true, userID);
    }
    @Override
    public boolean destroyFriendship(String userID) throws JSONException {
        // Returns true with no further request when isFriend reports false.
        return isFriend(userID) == false ? true : friendShip(false, userID);
    }
    @Override
    public boolean isFriend(String userID) throws JSONException {

        // getUserId may make its own GET first. The answer is target.followed_by, false when that
        // field is absent.
        String str = super.httpGet(FRIENDSHIP_SHOW_URL,
                "access_token=" + getToken()
                        + "&target_id=" + userID
                        + "&source_id=" + getUserId() , false).resultDescription;
        JSONObject obj = new JSONObject(str);
        obj = obj.optJSONObject("target");
        return obj.optBoolean("followed_by");
    }
    private boolean friendShip(boolean option, String uid){	    	
    	// option true calls the create endpoint, false the destroy endpoint. Without access or
    	// with a null or empty uid, false is returned and nothing is sent.
    	if(mHasGotAccess && uid != null && uid.equals("") == false){
    		HttpResult httpResult = super.httpPost(option ? FRIENDSHIP_CREATE_URL : FRIENDSHIP_DESTROY_URL, new PostParameter[]{
                    new PostParameter("uid",  uid),
                    new PostParameter("access_token",  getToken())
            }, null);
    		
    		// A response with an error_code throws in onHttpResultHandle before this check, so
    		// false here means a non-200 status with no such code.
    		if(httpResult.resultCode == 200)
    			return true;
    		else
    			return false;
    	}else{
    		return false;
    	}
    }
    @Override
    protected boolean onHttpResultHandle(int resultCode, String resultString) throws Exception {
        String info = showErrorInfo(resultString);
        if(info != null && info.length() > 0)
        	throw new Exception( info );
        return true;
    }

    /**
     * Returns null for a null body, an unparsable one (logged), or an error_code that is absent or
     * 0. Listed codes get fixed texts, and the first group also notifies the token-expired
     * listener. Other codes use the "error" field: {"error_code":12345,"error":"x"} yields "x",
     * while a missing field gives "", which the caller treats as no error.
     */
    private String showErrorInfo(String str) {
        if (str ==  null){
            return null;
        }
        String errInfo = null;
        int errorCode = 0;
        JSONObject jso = null;
        try {
            jso = new JSONObject(str);
            errorCode = jso.optInt("error_code");
        } catch (Exception e) {
            Log.e("WeiboSina", "error : " + (e.getMessage() == null ? "null" : e.getMessage()));
        }
        if (jso == null || errorCode == 0) {
            return null;
        } else {
            switch (errorCode) {
                case 21314:
                case 21315:
                case 21316:
                case 21317:
                case 21327:
                    if(getOnTokenExpiredListener() != null)
                        getOnTokenExpiredListener().onTokenExpired();

                    errInfo = "微博授权已失效, 请重新授权!";
                    break;
                case 20017:
                case 20111:
                case 20019:
                    errInfo = "您已经分享过了, 无需重复分享!";
                    break;
                case 20005:
                    errInfo = "图片类型不符, 请更换! 只支持JPG、PNG、GIF类型的图片";
                    break;
                case 20006:
                    errInfo = "图片太大, 请更换!";
                    break;
                default:
                    errInfo = jso.optString("error");
                    break;
            }
        }

        return errInfo;
    }
    @Override
    public ArrayList<String> getNameOfFriends(int begin , int end) throws JSONException {
        ArrayList<String> list = new ArrayList<String>();
        // cursor is begin and count is end minus begin, so begin 20 and end 50 send
        // cursor=20&count=30. A missing "users" array or "screen_name" field throws JSONException.
        String parms = "access_token=" + getToken()+"&cursor="+begin+"&count="+ (end - begin) +"&uid=" + getUserId();
        String response = super.httpGet(FRIENDSHIP_SHOW_FRIENDS, parms, false).resultDescription;

        JSONObject jObject = new JSONObject(response);
        JSONArray jsonArray;
        jsonArray = jObject.getJSONArray("users");
        for(int i = 0; i< jsonArray.length();i++){
            String screen_name = null;
            screen_name = jsonArray.getJSONObject(i).getString("screen_name");
            list.add(screen_name);
        }
        return list;
    }
    @Override
    public String getUserId() throws JSONException {

         // TextUtils.isEmpty treats null and "" alike, so an empty "uid" from the lookup leads to
         // a new request on the next call.
         if(TextUtils.isEmpty(mUserId) == false){
             return mUserId;
         }
        String str = super.httpGet(ACCOUNT_GET_UID_URL, "access_token=" + getToken(), false).resultDescription;
        JSONObject json = new JSONObject(str);
        mUserId = json.optString("uid");
        return mUserId;
    }

    @Override
    public String getUserNickName() throws JSONException {

        HttpResult httpResult = super.httpGet(USERINFO_URL,
                "access_token=" + getToken()
                + "&uid=" + getUserId(), false);

        JSONObject jsonObject = new JSONObject(httpResult.resultDescription);

        // Returns "" when the response has no screen_name.
        return jsonObject.optString("screen_name");
    }
}
