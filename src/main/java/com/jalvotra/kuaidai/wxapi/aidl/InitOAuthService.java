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
import unnamed.WeixinFriendData;
import unnamed.WeixinMomentsData;

public class InitOAuthService extends Service {
	private IInitOAuthInfo.Stub binder = new IInitOAuthInfo.Stub() {

		@Override
		public IWeiboData init(int weiboId) {
			BaseWeiboData weiboData = null;
			switch (weiboId) {
			case 1:
				weiboData = new DefaultOAuthConfig();
				break;
			case 2:
				weiboData = new WeixinMomentsData();
				break;
			case 8:
				weiboData = new WeixinFriendData();
				break;
			case 12:
				weiboData = new SinaWeiboData();
				break;
			case 13:
				weiboData = new QqShareData();
				break;
			}
			return weiboData;
		}

	};

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same stub instance.
		return binder;
	}

}
