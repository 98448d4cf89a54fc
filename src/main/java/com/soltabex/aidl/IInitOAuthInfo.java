package com.soltabex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The OAuth config service's interface: init(type) gives the platform data for a share type.
 * The service is bound in the app's own process, so asInterface hands back the local stub.
 */
public interface IInitOAuthInfo extends IInterface {
	IWeiboData init(int weiboId) throws RemoteException;

	abstract class Stub extends Binder implements IInitOAuthInfo {
		private static final String DESCRIPTOR = "com.soltabex.aidl.IInitOAuthInfo";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IInitOAuthInfo asInterface(IBinder binder) {
			return binder == null ? null : (IInitOAuthInfo) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
