package com.soltabex.share.Auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.soltabex.aidl.IInitOAuthInfo;
import com.soltabex.aidl.IWeiboData;

/**
 * Codes 1, 2 and 6 match the Weibo constants that createWeibo turns into instances. The other
 * codes are only passed through to the service.
 */
public class WeiboCenter {
	public static final int TYPE_SINA_WEIBO = 1;
	public static final int TYPE_TENCENT_WEIBO = 2;
	public static final int TYPE_TAOBAO = 3;
	public static final int TYPE_RENREN = 4;
	public static final int TYPE_BAIDU = 5;
    public static final int TYPE_QQ_ZONE = 6;
    public static final int TYPE_SELTADEX = 7;
    public static final int TYPE_QQ_LOGIN = 8;
    public static final int TYPE_KAIXIN = 9;
    public static final int TYPE_YIDINGYING = 10;
    public static final int TYPE_YOULI = 11;
    public static final int TYPE_WEIXIN = 12;
    public static final int TYPE_WEIXIN_CIRCLE = 13;
    public static final int TYPE_SMS = 14;

    public static ServiceConnection connection;
	
	/**
	 * A type of 0 or less does nothing, and the listener is never called. The service is found in
	 * this app by the action made of the package name plus ".aidl.INITOAUTHSERVICE". Each call
	 * replaces the static connection.
	 */
	public static void getItemByType(final Context context, final int type, final InitDataListener listener){
		if(type > 0){
        	Intent i = new Intent(context.getPackageName() + ".aidl.INITOAUTHSERVICE");
        	i.setPackage(context.getPackageName());
        	
        	connection = new ServiceConnection() {
                public void onServiceConnected(ComponentName name, IBinder binder) {
                	IInitOAuthInfo init = IInitOAuthInfo.Stub.asInterface(binder);
                    try {
                    	IWeiboData data;
                    	try {
                    		data = init.init(type);
                    	} finally {
                    		context.unbindService(this);
                    	}
                    	// The binding is released before the listener runs, so it does not depend
                    	// on the listener returning. If init throws, the binding is still released,
                    	// the exception is printed and the listener is not called.
                    	listener.finish(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onServiceDisconnected(ComponentName name) {

                }
            };
            context.bindService(i, connection, Context.BIND_AUTO_CREATE);
		}
	}

	public interface InitDataListener{
		public void finish(IWeiboData data) throws RemoteException;
	}
}
