/*
 * Callbacks a sharer uses to report an error, a user cancellation or success, each with the weibo
 * data.
 */
package com.soltabex.share.listener;

import com.soltabex.aidl.IWeiboData;

public interface ShareListener {
	//出错后回调此函数；
	void onError(String errorMsg, IWeiboData weiboData);
	
	//用户取消分享时回调此函数；
	void onCancel(IWeiboData weiboData);
	
	//分享成功后回调此函数；
	void onSuccess(IWeiboData weiboData);

}
