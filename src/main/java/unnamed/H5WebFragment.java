/*
 * Web fragment whose JavaScript bridge handler offers three account actions to the loaded page:
 * changePwd, jumpToLogin and changeNum. Each one clears the stored user info, then either opens
 * the login screen or fetches user info again, and finally finishes the host activity, so the web
 * page closes once the action is done.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import org.json.JSONObject;

public class H5WebFragment extends WebFragment {
    public static H5WebFragment newInstance(String fromUrl) {
        return newInstance(fromUrl, true);
    }

    /**
     * The URL and the loading flag are stored in the fragment's arguments under "from_url" and
     * "is_show_loading"; the one-argument form passes true for the flag.
     */
    public static H5WebFragment newInstance(String fromUrl, boolean isShowLoading) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle args = new Bundle();
        args.putString("from_url", fromUrl);
        args.putBoolean("is_show_loading", isShowLoading);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseJsCallHandler createJsCallHandler(WebView webView) {
        return new BaseJsCallHandler(webView) {
            public void changePwd(JSONObject jsonObject, JsBridge.Callback callback) {
                LoginNavigator.clearUserInfo();
                // The login type is reset to NORMAL and login is started only when the current
                // page URL contains "change_pwd_h5"; on any other page the activity just closes
                // after user info is cleared.
                if (H5WebFragment.this.getWebView().getUrl().contains("change_pwd_h5")) {
                    UserSessionManager.getInstance().getUserInfo().setLoginType(ThirdPartyType.NORMAL);
                    LoginNavigator.startLogin(H5WebFragment.this.getActivity(), null);
                }
                H5WebFragment.this.getActivity().finish();
            }

            public void jumpToLogin(JSONObject jsonObject, JsBridge.Callback callback) {
                LoginNavigator.clearUserInfo();
                LoginNavigator.startLogin(H5WebFragment.this.getActivity(), null);
                H5WebFragment.this.getActivity().finish();
            }

            public void changeNum(JSONObject jsonObject, JsBridge.Callback callback) {
                LoginNavigator.clearUserInfo();
                jsonObject.optString("number");
                // User info is fetched again right after it was cleared, so the app reloads the
                // account rather than sending the user to the login screen.
                LoginNavigator.fetchUserInfo(H5WebFragment.this.getActivity(), null, false);
                H5WebFragment.this.getActivity().finish();
            }
        };
    }
}
