package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.ActionData;
import com.jalvotra.kuaidai.wxapi.aidl.InitOAuthService;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.WeiboCenter;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;
import com.soltabex.share.listener.ShareListener;

/**
 * The app's way into the share module: builds the ShareData and opens the share on one platform,
 * or the chooser when the data names none.
 */
public class ShareHelper {

    public static ShareData buildShareData(Activity activity, String content, String url, String title) {
        ShareData shareData = new ShareData(content, url, null);
        shareData.setTitle(title);
        return shareData;
    }

    /** The app's own invite text, under the app's name. */
    public static ShareData buildDefaultShareData(Activity activity) {
        return buildShareData(activity, activity.getString(R.string.share_content), null,
                activity.getString(R.string.kuaidai));
    }

    /**
     * A page's lanrovan://share link, with the keys the page's share button uses: title, ct (the
     * text), url, imgSrc, and an optional platform type.
     */
    public static ShareData buildShareDataFromUri(Activity activity, Uri uri) {
        ShareData shareData = buildShareData(activity, uri.getQueryParameter("ct"), uri.getQueryParameter("url"),
                uri.getQueryParameter("title"));
        shareData.setLocalImagePath(uri.getQueryParameter("imgSrc"));
        String type = uri.getQueryParameter("type");
        if (type != null && type.matches("\\d+")) {
            shareData.setType(Integer.parseInt(type));
        }
        return shareData;
    }

    /** The platform data for the type the share names; null when it names none. */
    public static IWeiboData getWeiboDataByType(ShareData shareData) {
        return shareData == null ? null : InitOAuthService.weiboDataFor(shareData.getType());
    }

    public static void shareToWeixinFriend(Activity activity, ShareData shareData) {
        shareTo(activity, shareData, WeiboCenter.TYPE_WEIXIN);
    }

    public static void shareToWeixinMoments(Activity activity, ShareData shareData) {
        shareTo(activity, shareData, WeiboCenter.TYPE_WEIXIN_CIRCLE);
    }

    public static void shareToSina(Activity activity, ShareData shareData) {
        shareTo(activity, shareData, WeiboCenter.TYPE_SINA_WEIBO);
    }

    public static void shareToTencentWeibo(Activity activity, ShareData shareData) {
        shareTo(activity, shareData, WeiboCenter.TYPE_TENCENT_WEIBO);
    }

    public static void shareToQzone(Activity activity, ShareData shareData) {
        shareTo(activity, shareData, WeiboCenter.TYPE_QQ_ZONE);
    }

    public static void shareBySms(Activity activity, ShareData shareData) {
        ShareController.openShareToSMS(activity, shareData);
    }

    private static void shareTo(Activity activity, ShareData shareData, int type) {
        shareData.setType(type);
        ShareController.openShareDialog(activity, shareData, getWeiboDataByType(shareData), null);
    }

    /**
     * Tells the web page how its share ended, through the page's onActionFinish('share', ...).
     */
    public static class WebShareCallback implements ShareListener {

        private final Activity activity;

        public WebShareCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(IWeiboData weiboData) {
            report(true, null);
        }

        @Override
        public void onError(String errorMsg, IWeiboData weiboData) {
            report(false, errorMsg);
        }

        @Override
        public void onCancel(IWeiboData weiboData) {
            report(false, null);
        }

        private void report(boolean ok, String data) {
            if (activity instanceof WebViewListener) {
                ((WebViewListener) activity).onEvent(ActionData.ACTION_SHARE, ok, data);
            }
        }
    }
}
