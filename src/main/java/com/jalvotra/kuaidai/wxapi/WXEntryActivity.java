/*
 * Receives WeChat's callback intent and hands it to a WeiXin share object built from state that
 * AuthActivity or ChooseShareActivity left in their static fields. onCreate first resolves the app
 * key, then registers the API and lets handleIntent dispatch the response to that share object,
 * which reports through the chosen listener. Each lookup helper checks AuthActivity before
 * ChooseShareActivity, so when both are set the auth flow's state wins.
 */
package com.jalvotra.kuaidai.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.BaseWeiXinShare;
import com.soltabex.share.Auth.WeiXin;
import com.soltabex.share.activity.AuthActivity;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.listener.ShareListener;

/**
 * 微信回调的Activity
 * 
 */
public class WXEntryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String appId = findAppKey();
		// Without an app key there is nothing to register with, so the activity closes at once.
		if (TextUtils.isEmpty(appId)) {
			finish();
		} else {
			IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
			api.registerApp(appId);
			try {
				BaseWeiXinShare share = new WeiXin(this, findWeiboData());
				share.setListener(findShareListener());
				// handleIntent routes the incoming request or response to the share object's
				// handler callbacks.
				api.handleIntent(getIntent(), share);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns null both when neither activity holds data and when the remote getAppKey call fails.
	 */
	private String findAppKey() {
		try {
			if (AuthActivity.sWeiboData != null) {
				return AuthActivity.sWeiboData.getAppKey();
			} else if (ChooseShareActivity.sWeiboData != null) {
				return ChooseShareActivity.sWeiboData.getAppKey();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	private IWeiboData findWeiboData() {
		if (AuthActivity.sWeiboData != null) {
			return AuthActivity.sWeiboData;
		} else if (ChooseShareActivity.sWeiboData != null) {
			return ChooseShareActivity.sWeiboData;
		}
		return null;
	}

	private ShareListener findShareListener() {
		if (AuthActivity.sAuthListener != null) {
			return AuthActivity.sAuthListener;
		} else if (ChooseShareActivity.sShareListener != null) {
			return ChooseShareActivity.sShareListener;
		}
		return null;
	}

}
