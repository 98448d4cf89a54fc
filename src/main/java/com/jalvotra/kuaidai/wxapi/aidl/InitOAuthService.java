package com.jalvotra.kuaidai.wxapi.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.soltabex.aidl.IInitOAuthInfo;
import com.soltabex.aidl.IWeiboData;

import unnamed.BaseWeiboData;
import unnamed.DefaultOAuthConfig;
import unnamed.QqShareData;
import unnamed.SinaWeiboData;
import unnamed.TypedOAuthConfig;
import unnamed.WeixinFriendData;
import unnamed.WeixinMomentsData;

public class InitOAuthService extends Service {
	private IInitOAuthInfo.Stub binder = new IInitOAuthInfo.Stub() {

		@Override
		public IWeiboData init(int weiboId) {
			return weiboDataFor(weiboId);
		}

	};

	/**
	 * Each id is a WeiboCenter type: 1 Sina, 2 Tencent microblog (signed in with the QQ app id),
	 * 6 QZone, 8 QQ, 12 chat friend, 13 moments. Other ids give null.
	 */
	public static BaseWeiboData weiboDataFor(int weiboId) {
		BaseWeiboData weiboData = null;
		switch (weiboId) {
		case 1:
			weiboData = new SinaWeiboData();
			break;
		case 2:
			weiboData = new DefaultOAuthConfig();
			break;
		case 6:
			weiboData = new TypedOAuthConfig();
			break;
		case 8:
			weiboData = new QqShareData();
			break;
		case 12:
			weiboData = new WeixinFriendData();
			break;
		case 13:
			weiboData = new WeixinMomentsData();
			break;
		}
		return weiboData;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same stub instance.
		return binder;
	}

}
