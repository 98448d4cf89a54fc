/*
 * Shares the current content to the QZone target through the mTencent client as an image-and-text
 * request, or reports a parameter error when that client is null.
 */
package com.soltabex.share.Auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.R;

import java.util.ArrayList;

public class QZone extends BaseQQ
{
    public QZone(Activity a, IWeiboData data) throws RemoteException
    {
        super(a, data);
    }

    @Override
    protected void share(String realFilePath)
    {
        Bundle bundle = new Bundle();
        // 1: image and text share
        bundle.putInt("req_type", 1);
        // The title always comes from a string resource. summary and targetUrl are added only when
        // non-null, so those keys are left out rather than set to null.
        bundle.putString("title", getActivity().getString(R.string.cs_shareTitle));
        String summary = getShareData().getContent();
        if (summary != null)
        {
            bundle.putString("summary", summary);
        }
        String targetUrl = getShareData().getUrl();
        if (targetUrl != null)
        {
            bundle.putString("targetUrl", targetUrl);
        }

        // A null or empty path sends no image list; otherwise the list holds just that one path.
        if (!TextUtils.isEmpty(realFilePath))
        {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(realFilePath);
            bundle.putStringArrayList("imageUrl", imageUrls);
        }

        if (null == mTencent)
        {
            notifyError(getActivity().getResources().getString(R.string.cs_error_parameter_message));
        }
        else
        {
            mTencent.shareToQzone(getActivity(), bundle, new ShareUiListener());
        }
    }
}
