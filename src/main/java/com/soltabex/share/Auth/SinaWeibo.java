/*
 * Shares content through a background Weibo.post call, authorizing first when the account data is
 * not yet active. doAuth runs SSO authorization and copies the returned token fields into the
 * IWeiboData. It then fetches the nickname on a worker thread before reporting success through the
 * handler. The hosting activity must pass its results to onActivityResult so the pending SSO
 * handler can finish.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;
import com.soltabex.share.ShareController;
import com.soltabex.share.listener.ShareListener;

import java.io.FileInputStream;

public class SinaWeibo extends AuthBase
{
    public SinaWeibo(Activity a, IWeiboData data)
    {
        super(a, data);
    }

    @Override
    protected void share(final String realFilePath)
    {
        try
        {
            if (!getData().isActivated())
            {
                // Authorization runs first and the share resumes in onSuccess, so a failed or
                // cancelled login never reaches send.
                ShareController.doAuth(getActivity(), getData(), new ShareListener()
                {
                    @Override
                    public void onSuccess(IWeiboData data)
                    {
                        send(realFilePath);
                    }

                    @Override
                    public void onError(String message, IWeiboData data)
                    {
                        notifyError(getActivity().getResources().getString(
                                R.string.cs_weibo_prompt_share_error));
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
        catch (RemoteException e)
        {
            // Reached when reading the activation state over the IWeiboData interface fails.
            e.printStackTrace();
            notifyError(e.getMessage());
        }
    }

    private void send(final String realFilePath)
    {
        // The progress message is sent on the calling thread before the network work starts on a
        // new one.
        getHandler().sendEmptyMessage(HANDLE_PROGRESS_START);
        new Thread(new Runnable()
        {
            public void run()
            {
                Weibo weibo = Weibo.createWeibo(getData());
                try
                {
                    // A missing file makes FileInputStream throw, which ends in notifyError
                    // instead of a post.
                    weibo.post(getShareData().getContent(), new FileInputStream(realFilePath));
                    getHandler().sendEmptyMessage(HANDLE_SHARE_SUCCEED);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    notifyError(e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void doAuth(ShareListener listener) throws RemoteException
    {
        setListener(listener);
        WeiboAuth weiboAuth = new WeiboAuth(getActivity(), getData().getAppKey(), getData()
                .getRedirectUrl(), "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mSsoHandler = new SsoHandler(getActivity(), weiboAuth);
        mSsoHandler.authorize(new WeiboAuthListener()
        {
            @Override
            public void onComplete(Bundle bundle)
            {
                try
                {
                    // parseBundle returns true whenever it completes, so getUserInfo follows every
                    // bundle that parses without throwing.
                    if (parseBundle(bundle, getData()))
                    {
                        getUserInfo();
                    }
                }
                catch (Exception e)
                {
                    notifyError(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onWeiboException(WeiboException e)
            {
                notifyError(e.getMessage());
            }

            @Override
            public void onCancel()
            {
                notifyCancel();
            }
        });
    }

    private boolean parseBundle(Bundle bundle, IWeiboData data) throws RemoteException
    {
        // Token, refresh token, expiry and uid are written into the shared data, with the uid
        // stored as the source account.
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
        data.setToken(token.getToken());
        data.setRefreshToken(token.getRefreshToken());
        data.setExpiresTime(token.getExpiresTime());
        data.setSourceAccount(token.getUid());
        return true;
    }

    @Override
    public void getUserInfo()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // A failed nickname lookup is only printed; the auth success message is sent
                    // afterwards in either case.
                    getData().setNickName(Weibo.createWeibo(getData()).getUserNickName());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                getHandler().sendEmptyMessage(HANDLE_AUTH_SUCCEED);
            }
        }).start();
    }

    /**
     * Set by doAuth and consumed by the first onActivityResult call after it.
     */
    private SsoHandler mSsoHandler;

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (mSsoHandler != null)
        {
            // Clearing the handler after one callback means later activity results are ignored
            // until doAuth runs again.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            mSsoHandler = null;
        }
    }
}
