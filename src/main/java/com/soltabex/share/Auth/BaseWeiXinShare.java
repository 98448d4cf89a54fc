/*
 * WeChat login and sharing on top of AuthBase, using an IWXAPI registered with the IWeiboData app
 * key. share() checks that WeChat is installed and supports the API. It then sends a web-page
 * message with a small thumbnail when ShareData has a URL, or an image message otherwise, to the
 * scene chosen by getScene(). Sending a request closes the Activity at once, and the outcome
 * arrives later through onResp. A share success posts HANDLE_SHARE_SUCCEED. An auth success stores
 * the code, which getUserInfo exchanges on a worker thread for a token and then a nickname before
 * posting HANDLE_AUTH_SUCCEED.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.util.Helper;
import com.soltabex.share.util.NetWrapper;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWeiXinShare extends AuthBase implements IWXAPIEventHandler{

	public BaseWeiXinShare(Activity activity, IWeiboData data) throws RemoteException {
		super(activity, data);
		// This field serves doAuth and isValid; share() creates and registers its own instance.
		api = WXAPIFactory.createWXAPI(activity, getData().getAppKey(), true);
		api.registerApp(getData().getAppKey());
	}

	/**
	 * Authorization code from the latest SendAuth response. getUserInfo needs it non-empty, or it
	 * reports an unknown error.
	 */
	private String mCode;
	protected IWXAPI api;

	@Override
	protected void share(String imagePath) {
		try {
			IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), getData().getAppKey());
			if (api == null) {
				notifyError(getActivity().getResources().getString(R.string.cs_error_parameter_message));
			} else {
				// The installed-app check and the API-support check each end the flow with their
				// own error message.
				if (!api.isWXAppInstalled()) {
					notifyError(getActivity().getResources().getString(R.string.cs_weixinNotInstalledError));
				} else if (!api.isWXAppSupportAPI()) {
					notifyError(getActivity().getResources().getString(R.string.cs_weixinNotSupport));
				} else {
					api.registerApp(getData().getAppKey());
					String url = getShareData().getUrl();
					WXMediaMessage msg = new WXMediaMessage();
					// With a URL the message is a web page with a thumbnail; without one it is a
					// plain image message pointing at imagePath.
					if (!TextUtils.isEmpty(url)) {
						WXWebpageObject webpage = new WXWebpageObject();
						msg.mediaObject = webpage;
						webpage.webpageUrl = url;
						
						if (!TextUtils.isEmpty(imagePath)) {
							Bitmap bmp = BitmapFactory.decodeFile(imagePath);
							// Only a bitmap that decodes and is under 200 pixels in both width and
							// height becomes the thumbnail. For example, 150x150 is kept, while
							// 640x480 or an unreadable file falls back to the bundled logo.
							if (bmp != null && bmp.getWidth() < 200 && bmp.getHeight() < 200) {								
								msg.thumbData = Helper.bmpToByteArray(bmp, true);
							} else {								
								msg.thumbData = Helper.bmpToByteArray(BitmapFactory.decodeFile(Helper.getAssentFilePath(getActivity(), "share_logo.png")), true);
							}
						} else {							
							msg.thumbData = Helper.bmpToByteArray(BitmapFactory.decodeFile(Helper.getAssentFilePath(getActivity(), "share_logo.png")), true);
						}
					} else {
						WXImageObject pic = new WXImageObject();
						msg.mediaObject = pic;
						pic.imagePath = imagePath;							
					}
					msg.description = getShareData().getContent();
					msg.title = getShareData().getTitle();
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.message = msg;
					// The transaction tag is the account type written as a string.
					req.transaction = String.valueOf(getData().getType());
					req.scene = getScene();
					// A false result means the request was not sent, which is reported as a link
					// timeout. On true the Activity closes and the outcome comes back through
					// onResp.
					if (!api.sendReq(req)) {
						notifyError(getActivity().getResources().getString(R.string.cs_LinkTimeOut));
					} else {
						finish();
					}
				}
			}
		} catch (RemoteException e) {
			notifyError(getActivity().getResources().getString(R.string.cs_LinkTimeOut));
		}
	}

	/**
	 * 指定消息发送的场景（会话或朋友圈）
	 * @return
	 */
	public abstract int getScene();
	
	@Override
	public void doAuth(ShareListener listener) {
		setListener(listener);
		// isValid reports its own error, so nothing more happens here when it returns false.
		if (isValid()) {
			SendAuth.Req req = new SendAuth.Req();
			// Asks for the user-info scope, which the userinfo query in getNickName relies on.
			req.scope = "snsapi_userinfo";
			req.state = "demo";
			if (!api.sendReq(req)) {
				notifyError(getActivity().getResources().getString(R.string.cs_LinkTimeOut));
			} else {
				finish();
			}
		}
	}

	@Override
	protected void getUserInfo() {
		if (mCode != null && mCode.length()>0) {
			// Shows the progress dialog; the later HANDLE_AUTH_SUCCEED message dismisses it, while
			// error paths close the Activity instead.
			getHandler().sendEmptyMessage(HANDLE_PROGRESS_START);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Both blocking HTTP calls run in order on this thread, because the
						// nickname query needs the token and open id that getToken stores.
						IWeiboData authData = getToken(mCode);
						// authData is the same IWeiboData that getToken updated. If it does not
						// report itself activated, the flow ends as a link timeout.
						if (!authData.isActivated()) {
							notifyError(getActivity().getString(R.string.cs_LinkTimeOut));
						} else {							
							getNickName(authData);
							getHandler().sendEmptyMessage(HANDLE_AUTH_SUCCEED);
						}
					} catch (Exception e) {
						// Any failure, including a null JSON from httpGet or a missing required
						// field, is reported as a link timeout.
						e.printStackTrace();
						notifyError(getActivity().getString(R.string.cs_LinkTimeOut));
					}
				}}).start();
		} else {
			notifyError(getActivity().getString(R.string.cs_unknowError));
		}
	}
	
	/**
	 * Requests that come from WeChat are ignored.
	 */
	public void onReq(BaseReq req) {
	}
	
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		//用户拒绝授权
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			notifyError(resp.errStr);
			break;
			//用户取消
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			notifyCancel();
			break;
			//用户同意
		case BaseResp.ErrCode.ERR_OK:
			// An OK response counts as an authorization result when it is a SendAuth.Resp, and as
			// a share result otherwise.
			if (resp instanceof SendAuth.Resp) {
				mCode = ((SendAuth.Resp) resp).code;
				getUserInfo();
			} else {
				getHandler().sendEmptyMessage(HANDLE_SHARE_SUCCEED);
			}
			break;

		default:
			// Any other error code is reported with the SDK's error string.
			notifyError(resp.errStr);
			break;
		}
	}
	
	private IWeiboData getToken(String code) throws RemoteException, JSONException {
		// Exchanges the code for a token. openid and access_token are required, since getString
		// throws if either is missing. expires_in and refresh_token default to 0 and an empty
		// string.
		JSONObject json = httpGet("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code&appid=" + getData().getAppKey() + "&secret=" + getData().getAppSecret() + "&code=" + code);
		getData().setSourceAccount(json.getString("openid"));
		getData().setToken(json.getString("access_token"));
		getData().setExpiresTime(json.optInt("expires_in"));
		getData().setRefreshToken(json.optString("refresh_token"));
		return getData();
	}
	
	private void getNickName(IWeiboData authData) throws RemoteException, JSONException {
		JSONObject json = httpGet("https://api.weixin.qq.com/sns/userinfo?access_token=" + getData().getToken() + "&openid=" + getData().getSourceAccount());
		// Overwrites the open id stored by getToken with the unionid, so after login the account
		// field holds the unionid. A missing unionid throws.
		authData.setSourceAccount(json.getString("unionid"));
		authData.setNickName(json.optString("nickname"));
	}
	
	/**
	 * Returns null when the request or the parsing fails. Callers then throw on their first field
	 * read, which getUserInfo catches.
	 */
	private JSONObject httpGet(String url) {
		JSONObject json = null;
		HttpClient client = NetWrapper.getNewHttpClient();
		HttpGet get = new HttpGet(url);
		try {
			byte[] datas = EntityUtils.toByteArray(client.execute(get).getEntity());
			// The response body is decoded as UTF-8 before it is parsed as JSON.
			String result = new String(datas, "UTF-8");
			json = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Unlike share(), this checks only that WeChat is installed, not that it supports the API.
	 */
	private boolean isValid() {
		boolean bool = false;
		if (api == null) {
			notifyError(getActivity().getResources().getString(R.string.cs_error_parameter_message));				
		} else {			
			if (!api.isWXAppInstalled()) {
				notifyError(getActivity().getResources().getString(R.string.cs_weixinNotInstalledError));
			} else {
				bool = true;
			}
		}
		return bool;
	}
}
