/*
 * Bound service that lets other components fetch per-platform OAuth configuration over AIDL. A
 * client binds, receives the IInitOAuthInfo stub from onBind, and calls init with a WeiboCenter
 * type id. The stub delegates to weiboDataFor, which builds a new configuration object on every
 * call, so callers never share an instance.
 */
package com.jalvotra.kuaidai.wxapi.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.soltabex.aidl.IInitOAuthInfo;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.WeiboCenter;

import unnamed.BaseWeiboData;
import unnamed.DefaultOAuthConfig;
import unnamed.QqShareData;
import unnamed.SinaWeiboData;
import unnamed.TypedOAuthConfig;
import unnamed.WeixinFriendData;
import unnamed.WeixinMomentsData;

public class InitOAuthService extends Service {
	/**
	 * One stub instance serves every binding client for the life of the service.
	 */
	private IInitOAuthInfo.Stub binder = new IInitOAuthInfo.Stub() {

		@Override
		public IWeiboData init(int weiboId) {
			return weiboDataFor(weiboId);
		}

	};

	/**
	 * Each id is a WeiboCenter type; the Tencent microblog signs in with the QQ app id. Other ids
	 * give null.
	 */
	public static BaseWeiboData weiboDataFor(int weiboId) {
		BaseWeiboData weiboData = null;
		switch (weiboId) {
		case WeiboCenter.TYPE_SINA_WEIBO:
			weiboData = new SinaWeiboData();
			break;
		case WeiboCenter.TYPE_TENCENT_WEIBO:
			weiboData = new DefaultOAuthConfig();
			break;
		case WeiboCenter.TYPE_QQ_ZONE:
			weiboData = new TypedOAuthConfig();
			break;
		case WeiboCenter.TYPE_QQ_LOGIN:
			weiboData = new QqShareData();
			break;
		case WeiboCenter.TYPE_WEIXIN:
			weiboData = new WeixinFriendData();
			break;
		case WeiboCenter.TYPE_WEIXIN_CIRCLE:
			weiboData = new WeixinMomentsData();
			break;
		}
		return weiboData;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
