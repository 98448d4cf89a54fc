/*
 * Sends text or picture-and-text posts through a com.tencent.t.Weibo client built from a QQAuth
 * session keyed by the account's app key. share checks the content and authorizes through
 * ShareController when the session is not ready. It then rebuilds the session and client with the
 * new token and sends.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.connect.auth.QQAuth;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;
import com.soltabex.share.ShareController;
import com.soltabex.share.listener.ShareListener;
import com.soltabex.share.util.Helper;

public class TencentWB extends BaseQQ
{
    public TencentWB(Activity activity, IWeiboData data) throws RemoteException
    {
        super(activity, data);
        // When createInstance returns null, mWeibo stays null and an error is reported instead.
        mQQAuth = QQAuth.createInstance(getData().getAppKey(), activity);
        if (null == mQQAuth)
        {
            notifyError(getActivity().getResources().getString(R.string.cs_error_parameter_message));
        }
        else
        {
            mWeibo = new com.tencent.t.Weibo(getActivity(), mQQAuth.getQQToken());
        }
    }

    public boolean ready()
    {
        // Ready means a valid session that also has an open id; if either is missing, share goes
        // through authorization first.
        return (mQQAuth.isSessionValid() && mQQAuth.getQQToken().getOpenId() != null);
    }

    @Override
    protected void share(final String realFilePath)
    {
        // Empty content fails before any authorization, so no login prompt appears for a post with
        // nothing to send.
        if (TextUtils.isEmpty(getShareData().getContent()))
        {
            notifyError(getActivity().getString(R.string.cs_error_parameter_message));
        }
        else
        {
            if (!ready())
            {
                ShareController.doAuth(getActivity(), getData(), new ShareListener()
                {
                    @Override
                    public void onSuccess(IWeiboData data)
                    {
                        try
                        {
                            // The session and client are recreated after login so that the send
                            // uses the token authorization just produced.
                            mQQAuth = QQAuth.createInstance(getData().getAppKey(),
                                    getActivity());
                            mWeibo = new com.tencent.t.Weibo(getActivity(), mQQAuth.getQQToken());
                            send(realFilePath);
                        }
                        catch (RemoteException e)
                        {
                            e.printStackTrace();
                            notifyError(getActivity().getString(R.string.cs_AidlError));
                        }
                    }

                    @Override
                    public void onError(String message, IWeiboData data)
                    {
                        notifyError(message);
                    }

                    @Override
                    public void onCancel(IWeiboData data)
                    {
                        notifyCancel();
                    }
                });
            }
            else
            {
                send(realFilePath);
            }
        }
    }

    private void send(final String realFilePath)
    {
        getHandler().sendEmptyMessage(HANDLE_PROGRESS_START);
        ShareUiListener listener = new ShareUiListener()
        {
            @Override
            public void onComplete(Object o)
            {
                super.onComplete(o);
            }
        };
        
        // Falls back to a text-only post when the path is empty or Helper reports no image there,
        // so a bad path does not block the share.
        if (TextUtils.isEmpty(realFilePath) || !Helper.imageIsExist(realFilePath))
        {
            mWeibo.sendText(getShareData().getContent(), listener);
        }
        else
        {
            mWeibo.sendPicText(getShareData().getContent(), realFilePath,
                    listener);
        }
    }

    private QQAuth mQQAuth;
    private com.tencent.t.Weibo mWeibo = null;
}
