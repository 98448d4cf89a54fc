package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.BaseActivity;
import com.jalvotra.kuaidai.app.activity.OCRPreviewActiviy;
import com.jalvotra.kuaidai.vo.ActionData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;

import java.util.Arrays;
import java.util.List;

/**
 * The app's side of a loan page. The page asks through links its WebViewClient hands to
 * shouldOverrideUrl: caimikuaidai://action?name=NAME (the form of the validation page's bind link)
 * with the action's parameters, lanrovan://login, and tel: links. The title-bar buttons the page
 * sets are kept in the ActionBarConfig (getBridge); dialing, the contact pick, an expired session
 * and the page's answers go to the screen's WebViewListener.
 */
public class WebViewController {

    private final Activity activity;
    private WebViewListener listener;
    private final ActionBarConfig bridge;

    public WebViewController(Context context, WebViewListener listener) {
        this.activity = (Activity) context;
        this.listener = listener;
        this.bridge = new ActionBarConfig((BaseActivity) context);
    }

    public ActionBarConfig getBridge() {
        return bridge;
    }

    /**
     * True when the link was the page asking the app for something, which is then done.
     * Actions: actionBar (data: the title bar's buttons as JSON), dial (phone), getSelectedContacts,
     * relogin (the session has expired), taobaoLogon (aid: the loan to bind a shopping account
     * to), ocr (aid, loanName: the loan's identity check, whose end the screen hears as 1012).
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("tel".equalsIgnoreCase(uri.getScheme())) {
            listener.onLoaded(uri.getSchemeSpecificPart(), false);
            return true;
        }
        if ("lanrovan".equals(uri.getScheme()) && "login".equals(uri.getHost())) {
            LoginNavigator.startLoginForResult(activity, 1004, new LoginResultCallback(activity), "", true, true, true);
            return true;
        }
        if (!"caimikuaidai".equals(uri.getScheme()) || !"action".equals(uri.getHost())) {
            return false;
        }
        String name = StringValidator.nullToEmpty(uri.getQueryParameter("name"));
        switch (name) {
            case "actionBar":
                List<ActionData> actions = bridge.parseActions(uri.getQueryParameter("data"));
                if (actions != null) {
                    bridge.applyActions(actions);
                }
                break;
            case "dial":
                listener.onLoaded(uri.getQueryParameter("phone"), false);
                break;
            case "getSelectedContacts":
                listener.onFinished();
                break;
            case "relogin":
                listener.onClosed();
                break;
            case "taobaoLogon":
                // As the validation page's bind tab does: 1003 tracks the loan so that the bound
                // entry can be tied to it (evaluateScript), 1008 only calls the page back.
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    String aid = uri.getQueryParameter("aid");
                    TDBindTaoBaoData data = new TDBindTaoBaoData();
                    data.needResult = true;
                    if (StringValidator.isEmpty(aid)) {
                        ActivityLauncher.startForResult(activity, "lanrovan://bind_taobao", data, 1008);
                    } else {
                        ActivityLauncher.startForResult(activity, "lanrovan://bind_taobao", data, 1003);
                        TaskTracker.getInstance().startTracking(aid);
                    }
                }
                break;
            case "ocr":
                activity.startActivityForResult(new Intent(activity, OCRPreviewActiviy.class).putExtra("aid",
                        uri.getQueryParameter("aid")).putExtra("loanName", uri.getQueryParameter("loanName")), 1012);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Ties the shopping account entry the bind screen gave to the loan aid, for the bind task
     * taskId, and tells the page ("taobaoLogon").
     */
    public void evaluateScript(String aid, String entryId, String taskId) {
        if (StringValidator.isEmpty(entryId) || StringValidator.isEmpty(taskId) || StringValidator.isEmpty(aid)) {
            AppFacade.showToast(R.string.error_bind_tb);
            return;
        }
        String userId = String.valueOf(UserSessionManager.getInstance().getUserInfo().getUid());
        AppFacade.getApiService().bindTaobao(aid, userId, Arrays.asList(Long.parseLong(entryId)), Arrays.asList(taskId), true,
                new TaobaoBindCallback() {
                    @Override
                    public void onResult(boolean success, String errorMsg) {
                        if (!success) {
                            AppFacade.showToast(errorMsg);
                        } else if (listener != null) {
                            listener.onEvent("taobaoLogon", true, null);
                        }
                    }
                });
    }

    /**
     * The screen is going: answers still on their way no longer reach it.
     */
    public void onPause() {
        listener = null;
    }

    public void onDestroy() {
        onPause();
    }
}
