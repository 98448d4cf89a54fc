/*
 * Static entry points that hold no state and only forward calls: the share dialog and SMS sharing
 * go to ChooseShareActivity, authorization goes to AuthActivity, and follow or unfollow go to a
 * Weibo built from the given authorization data.
 */
package com.soltabex.share;

import android.app.Activity;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.Weibo;
import com.soltabex.share.activity.AuthActivity;
import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.listener.ShareListener;

import org.json.JSONException;

public class ShareController {
	/**
	 * 打开一个分享到微博平台的对话框
	 * 
	 * @param activity
	 *            需要的Activity
	 * @param shareData
	 *            分享的内容， 包括文字 图片链接 本地图片路径等
	 * @param weiboData
	 *            微博授权信息
	 * @param shareListener
	 *            分享结果回调接口
	 * */
	public static void openShareDialog(Activity activity, ShareData shareData,
			IWeiboData weiboData, ShareListener shareListener) {
		ChooseShareActivity.openShareDialog(activity, shareData,weiboData,shareListener);
	}

	/**
	 * The listener is passed through unchanged to AuthActivity.doAuth.
	 */
	public static void doAuth(Activity activity, IWeiboData weiboData, ShareListener shareListener) {
		AuthActivity.doAuth(activity, weiboData, shareListener);
	}
	/**
	 * 跳转到短信分享
	 * */
	public static void openShareToSMS(Activity activity, ShareData shareData){
		ChooseShareActivity.openShareToSMS(activity, shareData);
	}

	/**
	 * currentActivity is not used here; each call builds a fresh Weibo from weiboData, and any
	 * JSONException reaches the caller.
	 */
	public static void createFriendship(Activity currentActivity,
			IWeiboData weiboData, String openId) throws JSONException {
		Weibo.createWeibo(weiboData).createFriendship(openId);
	}

	/**
	 * Mirrors createFriendship, with the same unused activity and the same exception path.
	 */
	public static void destroyFriendship(Activity currentActivity,
			IWeiboData weiboData, String openId) throws JSONException {
		Weibo.createWeibo(weiboData).destroyFriendship(openId);
	}
	
}
