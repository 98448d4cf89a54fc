/*
 * Runs the sign-in step for one sharing platform inside its own activity. doAuth(Activity, ...)
 * parks the platform data and a wrapped listener in static fields, because the launching intent
 * carries neither; the wrapper clears both after success, cancel or error. onCreate either
 * dispatches straight on that data or, when none is parked, asks WeiboCenter to load it by the
 * SHARE_TYPE extra and continues in finish(IWeiboData). The private doAuth picks the platform
 * class by type.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.QQ;
import com.soltabex.share.Auth.SinaWeibo;
import com.soltabex.share.Auth.TencentWB;
import com.soltabex.share.Auth.WeiXin;
import com.soltabex.share.Auth.WeiboCenter;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.listener.ShareListenerWrapper;

public class AuthActivity extends Activity implements WeiboCenter.InitDataListener {
    /**
     * Also read by WXBaseActivity, which checks this field before ChooseShareActivity's copy.
     */
    public static IWeiboData sWeiboData;

    public static final String SHARE_TYPE = "shareType";
    /**
     * Kept only for the Sina case, so onActivityResult can forward a single result to it.
     */
    private SinaWeibo mWeibo;
    public static ShareListener sAuthListener;

    public static void doAuth(Activity context, IWeiboData data, ShareListener listener){
        sAuthListener = new ShareListenerWrapper(listener){
            @Override
            public void onCancel(IWeiboData data) {
                super.onCancel(data);
                sWeiboData = null;
                sAuthListener = null;
            }

            @Override
            public void onSuccess(IWeiboData data) {
                super.onSuccess(data);
                sWeiboData = null;
                sAuthListener = null;
            }

            @Override
            public void onError(String errorMessage, IWeiboData data) {
                super.onError(errorMessage, data);
                sWeiboData = null;
                sAuthListener = null;
            }

        };

        sWeiboData = data;

        // The intent sets no SHARE_TYPE, so if data is null, onCreate asks WeiboCenter for type 0.
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{

            if(sWeiboData != null){
                doAuth(sWeiboData);
            } else {
                int type = getIntent().getIntExtra(SHARE_TYPE, 0);
                WeiboCenter.getItemByType(this, type, this);
            }

        } catch (Exception e){
            // Any failure during setup reports an error to the listener and closes the activity.
            if (sAuthListener != null) {
                sAuthListener.onError(e.getMessage(), sWeiboData);
            }
            finish();
        }
    }

    private void doAuth(IWeiboData weiboData) throws RemoteException {
        switch (weiboData.getType()) {
        // 新浪微博
        case 1:
            mWeibo = new SinaWeibo(this, weiboData);
            mWeibo.doAuth(sAuthListener);
            break;
        // 腾讯微博, also under the QQ app's default config
        case 2:
        case 7:
            new TencentWB(this, weiboData).doAuth(sAuthListener);
            break;
        // QQ
        case 8:
            new QQ(this, weiboData).doAuth(sAuthListener);
            break;
        // 微信
        case 12:
            new WeiXin(this, sWeiboData).doAuth(sAuthListener);
            break;
        default:
            // Unknown types close the activity without calling the listener, so both static fields
            // stay set.
            finish();
            break;
        }
    }

    @Override
    public void finish(IWeiboData weiboData) throws RemoteException {
        // Stored before dispatch so WXBaseActivity can find the data when the chat app calls back.
        sWeiboData = weiboData;
        doAuth(weiboData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mWeibo != null) {
            mWeibo.onActivityResult(requestCode, resultCode, data);
            mWeibo = null;
        }
    }
}
