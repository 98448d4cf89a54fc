/*
 * Supplies scene value 0, the chat-session target, to the inherited share flow; everything else
 * comes from the base class.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.os.RemoteException;

import com.soltabex.aidl.IWeiboData;

public class WeiXin extends BaseWeiXinShare
{
    public WeiXin(Activity a, IWeiboData data) throws RemoteException
    {
        super(a, data);
    }

    @Override
    public int getScene()
    {
        // chat session scene
        return 0;
    }

}
