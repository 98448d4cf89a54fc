/*
 * QQ login and result handling on top of AuthBase, using a Tencent SDK instance created from the
 * IWeiboData app key. doAuth reuses a valid session or starts the SDK login; either way,
 * saveAuthData copies the open id, access token and expiry into IWeiboData and then requests the
 * user profile. The profile listener posts HANDLE_AUTH_SUCCEED whether the request succeeds, fails
 * or is cancelled, so login completes even without a nickname. ShareUiListener is handed to share
 * calls and maps a ret of 0 to HANDLE_SHARE_SUCCEED.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.os.RemoteException;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;
import com.soltabex.share.listener.ShareListener;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BaseQQ extends AuthBase{

	protected Tencent mTencent;

	public BaseQQ(Activity activity, IWeiboData data) throws RemoteException {
		super(activity, data);
		// Reading the app key from IWeiboData can throw RemoteException, which the constructor
		// passes on to its caller.
		mTencent = Tencent.createInstance(getData().getAppKey(), activity);
	}

	@Override
	public void doAuth(ShareListener listener) throws RemoteException {
		setListener(listener);
		if (mTencent == null) {
			notifyError(getActivity().getString(R.string.cs_error_parameter_message));
		}else{
			// A session that is still valid skips the login screen and goes straight to saving the
			// data and fetching the profile.
			if (mTencent.isSessionValid()) {
				saveAuthData(mTencent);
			} else {
				mTencent.login(getActivity(), "all", new AuthListener());
			}
		}
	}

	/**
	 * 保存数据
	 * 
	 * @param tencent
	 * @throws RemoteException 
	 */
	private void saveAuthData(Tencent tencent) throws RemoteException {
		getData().setSourceAccount(tencent.getOpenId());
		getData().setToken(tencent.getAccessToken());
		getData().setExpiresTime(tencent.getExpiresIn());
		getUserInfo();
	}

	@Override
	protected void getUserInfo() {
		UserInfo userInfo = new UserInfo(getActivity(), mTencent.getQQToken());
		userInfo.getUserInfo(new GetUserInfoListener());
	}

	/**
	 * 授权监听
	 * 
	 */
	class AuthListener implements IUiListener {
		private AuthListener() {
		}

		@Override
		public void onError(UiError uiError) {
			notifyError(uiError.errorMessage);
		}

		@Override
		public void onComplete(Object object) {
			try {
				JSONTokener jsonParser = new JSONTokener(object.toString());
				JSONObject jObj = new JSONObject(jsonParser);
				// The SDK result is JSON. A ret of 0 means the login succeeded, and any other
				// value is reported with its msg text. A missing ret or unparsable text also ends
				// as an error.
				if (jObj.getInt("ret") == 0) {
					saveAuthData(mTencent);
				} else {
					// Error state
					notifyError(jObj.getString("msg"));
				}
			} catch (Exception e) {
				notifyError(e.getMessage());
			}
		}

		@Override
		public void onCancel() {
			notifyCancel();
		}
	}

	class GetUserInfoListener implements IUiListener {
		private GetUserInfoListener() {
		}

		@Override
		public void onComplete(Object response) {
			try {
				JSONTokener jsonParser = new JSONTokener(response.toString());
				JSONObject jObj = new JSONObject(jsonParser);
				// The nickname is stored only when ret is 0; otherwise IWeiboData keeps whatever
				// nickname it already had.
				if (jObj.getInt("ret") == 0) {
					String nick = jObj.getString("nickname");
					getData().setNickName(nick);
				}
				getHandler().sendEmptyMessage(HANDLE_AUTH_SUCCEED);
			} catch (Exception e) {
				getHandler().sendEmptyMessage(HANDLE_AUTH_SUCCEED);
			}
		}

		@Override
		public void onError(UiError e) {
			getHandler().sendEmptyMessage(HANDLE_AUTH_SUCCEED);
		}

		@Override
		public void onCancel() {
			getHandler().sendEmptyMessage(HANDLE_AUTH_SUCCEED);
		}
	}
	
	/**
	 * 处理分享结果
	 * 
	 */
	public class ShareUiListener implements IUiListener {
		protected ShareUiListener() {
		}

		@Override
		public void onError(UiError e) {
			notifyError(e.errorMessage);
		}

		@Override
		public void onComplete(Object object) {
			try {
				JSONTokener jsonParser = new JSONTokener(object.toString());
				JSONObject jObj = new JSONObject(jsonParser);
				// A non-zero ret, or a response that does not parse, is reported with the raw
				// response text as the error message.
				if (jObj.getInt("ret") == 0) {
					getHandler().sendEmptyMessage(HANDLE_SHARE_SUCCEED);
				} else {
					// Error state
					notifyError(object.toString());
				}
			} catch (Exception e) {
				notifyError(object.toString());
			}
		}

		@Override
		public void onCancel() {
			notifyCancel();
		}
	}
}
