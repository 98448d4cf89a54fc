package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.soltabex.share.ShareData;
import com.soltabex.share.activity.ChooseShareActivity;

import java.util.Map;

/**
 * The app's side of the finance SDK. start registers this as each of the SDK's listeners and
 * starts the SDK on the FinanceSite setting, in debug mode when the app is debuggable: the SDK asks
 * it about the signed-in user and the app, has it show messages and count events, and asks it to
 * sign the user in, share, open the app's links and drop the session.
 */
public class FinanceSdkHost implements AccountListener, EventLogger, TrackListener, ThirdPartyAuthBridge {
    private static final FinanceSdkHost instance = new FinanceSdkHost();

    private Context context;

    public static void start(Context context) {
        instance.context = context.getApplicationContext();
        // The listeners are in place before the SDK's start-up tasks ask about the user.
        FinanceSdk.init(instance.context);
        FinanceSdk.registerAccountListener(instance);
        FinanceSdk.registerTradesListener(instance);
        FinanceSdk.registerPositionListener(instance);
        FinanceSdk.registerReportListener(instance);
        SdkBootstrap.init(instance.context, AppFacade.getFinanceSite());
        SdkBootstrap.setDebugEnabled(AppFacade.isDebug());
    }

    private static AppUserInfo user() {
        return ModuleManager.getInstance().getUserInfo();
    }

    @Override
    public boolean isLoggedIn() {
        return user() != null && user().isLoggedIn();
    }

    @Override
    public String getAccount() {
        return isLoggedIn() ? user().getAccountName() : null;
    }

    @Override
    public String getAccessToken() {
        return isLoggedIn() ? user().getToken() : null;
    }

    @Override
    public String getPlatform() {
        return String.valueOf(ModuleManager.getInstance().getPlatform());
    }

    @Override
    public String getAppVersion() {
        return ModuleManager.getInstance().getVersionName();
    }

    @Override
    public String getMc() {
        return ModuleManager.getInstance().getMarketCode();
    }

    @Override
    public String getMd() {
        return ModuleManager.getInstance().getDeviceId();
    }

    @Override
    public String getApp() {
        return context.getPackageName();
    }

    @Override
    public void showToast(String message) {
        showToast(message, 0, 0);
    }

    @Override
    public void showToast(String message, int icon) {
        showToast(message, icon, 0);
    }

    /**
     * A toast with the icon before the text; a duration over two seconds shows it long.
     */
    @Override
    public void showToast(String message, int icon, long duration) {
        TextView view = new TextView(context);
        view.setText(message);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void count(String event) {
        FlurryEventTracker.getInstance().logEvent(event, null);
    }

    @Override
    public void countWithValue(String event, int value) {
        FlurryEventTracker.getInstance().logEvent(event, String.valueOf(value));
    }

    /**
     * The value and the duration, joined by ";".
     */
    @Override
    public void countWithValueAndTime(String event, int value, long duration) {
        FlurryEventTracker.getInstance().logEvent(event, value + ";" + duration);
    }

    @Override
    public void onCode(int code) {
        PointSdk.logEvent(code);
    }

    @Override
    public void onCodeMessage(int code, String message) {
        PointSdk.logEvent(code, message);
    }

    @Override
    public void onMessage(String message) {
        FlurryEventTracker.getInstance().logEvent(message, null);
    }

    /**
     * The event's values, in order, joined by ";".
     */
    @Override
    public void onMessageParams(String message, Map<String, String> params) {
        StringBuilder values = new StringBuilder();
        for (String value : params.values()) {
            values.append(values.length() == 0 ? "" : ";").append(value);
        }
        FlurryEventTracker.getInstance().logEvent(message, values.toString());
    }

    /**
     * The app has no lock of its own to put in front of the SDK's screens.
     */
    @Override
    public void init(Context ctx) {
    }

    /**
     * Shares what a share link names (title, ct the text, url, imgSrc) through the share screen.
     */
    @Override
    public void login(Context ctx, String url, LoginListener listener) {
        Uri uri = Uri.parse(url);
        ShareData shareData = new ShareData(uri.getQueryParameter("ct"), uri.getQueryParameter("url"),
                uri.getQueryParameter("imgSrc"));
        shareData.setTitle(uri.getQueryParameter("title"));
        ctx.startActivity(new Intent(ctx, ChooseShareActivity.class).putExtra("shareData", shareData));
    }

    /**
     * Opens the login screen; the listener hears whether the user signed in.
     */
    @Override
    public void authorize(Context ctx, final LoginListener listener) {
        LoginNavigator.startLogin((Activity) ctx, new LoadCallback() {
            @Override
            public void onSuccess() {
                listener.onLogin(true);
            }

            @Override
            public void onFailure() {
                listener.onLogin(false);
            }
        });
    }

    @Override
    public void openPage(Activity activity, String url) {
        LegacyLinkLauncher.launch(activity, url, null);
    }

    @Override
    public void release(Context ctx) {
        UserSessionManager.getInstance().logout();
    }
}
