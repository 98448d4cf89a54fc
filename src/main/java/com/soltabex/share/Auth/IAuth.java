package com.soltabex.share.Auth;

import android.os.RemoteException;

import com.soltabex.share.ShareData;
import com.soltabex.share.listener.ShareListener;

/**
 * One platform's sign-in and share, each reporting to the listener.
 */
public interface IAuth {
	void doAuth(ShareListener listener) throws RemoteException;

	void share(ShareData data, ShareListener listener);
}
