package com.soltabex.aidl;

import android.os.RemoteException;

/**
 * One platform's app key and the account a user authorized there, as InitOAuthService hands it
 * out. The service runs in the app's own process, so the calls stay local.
 */
public interface IWeiboData {
	int getType() throws RemoteException;

	String getAppKey() throws RemoteException;

	String getAppSecret() throws RemoteException;

	String getRedirectUrl() throws RemoteException;

	String getToken() throws RemoteException;

	void setToken(String token) throws RemoteException;

	String getRefreshToken() throws RemoteException;

	void setRefreshToken(String refreshToken) throws RemoteException;

	void setExpiresTime(long expiresTime) throws RemoteException;

	String getSourceAccount() throws RemoteException;

	void setSourceAccount(String sourceAccount) throws RemoteException;

	void setNickName(String nickName) throws RemoteException;

	boolean isActivated() throws RemoteException;

	void save() throws RemoteException;
}
