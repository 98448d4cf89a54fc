/*
 * Supplies scene value 1, the moments or timeline target, to the inherited share flow; all other
 * behaviour comes from the base class.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.os.RemoteException;

import com.soltabex.aidl.IWeiboData;

public class WeiXinCircle extends BaseWeiXinShare
{
    public WeiXinCircle(Activity a, IWeiboData data) throws RemoteException
    {
        super(a, data);
    }

    @Override
    public int getScene()
    {
        // moments (timeline) scene
        return 1;
    }

}
