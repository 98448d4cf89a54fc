/*
 * Receives the chat app's callback intent and hands it to a WeiXin object. The app id, platform
 * data and listener come from whichever flow parked them: AuthActivity's static fields first, then
 * ChooseShareActivity's, so an auth in progress wins over a share. With no app id, or when
 * building WeiXin throws a RemoteException, the activity just finishes.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.BaseWeiXinShare;
import com.soltabex.share.Auth.WeiXin;
import com.soltabex.share.listener.ShareListener;

public class WXBaseActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 处理微信回调
		String appId = getAppId();
		if (TextUtils.isEmpty(appId)) {
			finish();
		} else {
			IWXAPI api = WXAPIFactory.createWXAPI(this, appId, false);
			api.registerApp(appId);
			try {
				BaseWeiXinShare weiXin = new WeiXin(this, getWeiboData());
				weiXin.setListener(getListener());
				api.handleIntent(getIntent(), weiXin);
			} catch (RemoteException e) {
				e.printStackTrace();
				finish();
			}
		}
	}

	private String getAppId() {
		try {
			// A RemoteException from getAppKey is printed and treated as having no app id.
			if (AuthActivity.sWeiboData != null) {
				return AuthActivity.sWeiboData.getAppKey();
			} else if (ChooseShareActivity.sWeiboData != null) {
				return ChooseShareActivity.sWeiboData.getAppKey();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	private IWeiboData getWeiboData() {
		if (AuthActivity.sWeiboData != null) {
			return AuthActivity.sWeiboData;
		} else if (ChooseShareActivity.sWeiboData != null) {
			return ChooseShareActivity.sWeiboData;
		}
		return null;
	}

	private ShareListener getListener(){
		if (AuthActivity.sAuthListener != null) {
			return AuthActivity.sAuthListener;
		} else if (ChooseShareActivity.sShareListener != null) {
			return ChooseShareActivity.sShareListener;
		}
		return null;

	}
}
