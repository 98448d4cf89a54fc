/*
 * Shares to QQ. It builds an SDK parameter Bundle from ShareData and the prepared local image
 * path, then calls shareToQQ with ShareUiListener, whose result drives the success, error or
 * cancel flow of the base classes.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;

public class QQ extends BaseQQ {

	public QQ(Activity activity, IWeiboData data) throws RemoteException {
		super(activity, data);
	}

	@Override
	protected void share(String imagePath) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);

		String content = getShareData().getContent();
		String title = getShareData().getTitle();
		
		if (title != null) {
			params.putString("title", title);
		} else {
			// A null title falls back to the cs_shareTitle string, while null content or a null
			// URL are simply left out of the Bundle.
			params.putString("title", getActivity().getString(R.string.cs_shareTitle));
		}
		if (content != null) {
			params.putString("summary", content);
		}
		
		String url = getShareData().getUrl();
		if (url != null ) {
			/**目标链接*/
	        params.putString("targetUrl", url);
		}
		/**分享的本地图片路径*/
        if (!TextUtils.isEmpty(imagePath)) {        	
        	// An empty image path leaves imageLocalUrl out of the Bundle.
        	params.putString("imageLocalUrl",imagePath);
        }
		// mTencent is checked only after the Bundle is built; a null instance ends the flow as an
		// error.
		if (mTencent == null) {
			notifyError(getActivity().getResources().getString(R.string.cs_error_parameter_message));
		} else {			
			mTencent.shareToQQ(getActivity(), params, new ShareUiListener());
		}
	}

}
