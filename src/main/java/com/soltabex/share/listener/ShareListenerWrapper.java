/*
 * Forwards each ShareListener callback to a wrapped listener and ignores the call when that
 * listener is null, so callers need no null check.
 */
package com.soltabex.share.listener;

import com.soltabex.aidl.IWeiboData;

public class ShareListenerWrapper implements ShareListener {
	
	private ShareListener mListener;

	/**
	 * The wrapped listener is fixed here and may be null.
	 */
	public ShareListenerWrapper(ShareListener mListener) {
		super();
		this.mListener = mListener;
	}

	@Override
	public void onError(String errorMsg, IWeiboData weiboData) {
		if (mListener != null) {
			mListener.onError(errorMsg, weiboData);
		}
	}

	@Override
	public void onSuccess(IWeiboData weiboData) {
		if (mListener != null) {
			mListener.onSuccess(weiboData);
		}
	}

	@Override
	public void onCancel(IWeiboData weiboData) {
		if (mListener != null) {
			mListener.onCancel(weiboData);
		}
	}

}
