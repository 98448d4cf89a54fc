package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.vo.ValidationParameter;
import com.jalvotra.kuaidai.vo.ValidationTab;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;

import java.util.Arrays;

public class TaobaoBindFragment extends BaseWebFragment {

    private String redirectUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            ValidationParameter validationParameter = (ValidationParameter) getArguments().getSerializable("validation_type");
            if (null != validationParameter) {
                // If several tabs have type "2", the last one wins.
                for (ValidationTab tab : validationParameter.getTabs()) {
                    if ("2".equals(tab.getType())) {
                        String urlStr = tab.getUrl();
                        String host = Uri.parse(urlStr).getHost();
                        // A relative URL such as "/bind/tb" has no host and becomes the base URL
                        // followed by "/bind/tb". A URL with a host is kept as given.
                        if (StringValidator.isEmpty(host)) {
                            redirectUrl = AppFacade.getBaseUrl() + urlStr;
                        } else {
                            redirectUrl = urlStr;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean needsReload() {
        // Loads the chosen tab URL when one exists and reports whether it did.
        if (!StringValidator.isEmpty(redirectUrl)) {
            webView.loadUrl(redirectUrl);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean handleUrl(WebView view, String urlStr) {
        // Any caimikuaidai URL counts as handled, even when its host or name matches nothing, so
        // the WebView never navigates to it. Other schemes go to the base handler.
        boolean handled = true;
        Uri uri = Uri.parse(urlStr);
        String scheme = uri.getScheme();
        if ("caimikuaidai".equals(scheme)) {
            String action = uri.getHost();
            if ("action".equals(action)) {
                String name = uri.getQueryParameter("name");
                uri.getQueryParameter("data");
                switch (name) {
                    case "taobaoLogon":
                        // A user who is not logged in gets no response, but the link is still
                        // consumed.
                        if (AppFacade.getModuleManager().getAccountModule().isLoggedIn()) {
                            String aid = uri.getQueryParameter("aid");
                            TDBindTaoBaoData tbBindData = new TDBindTaoBaoData();
                            tbBindData.needResult = true;
                            if (StringValidator.isEmpty(aid)) {
                                ActivityLauncher.startForResult(getActivity(), "lanrovan://bind_taobao", tbBindData, 1008);
                            } else {
                                ActivityLauncher.startForResult(getActivity(), "lanrovan://bind_taobao", tbBindData, 1003);
                                // The aid is stored in TaskTracker so that onActivityResult can
                                // read it back after the bind screen returns.
                                TaskTracker.getInstance().startTracking(aid);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            handled = super.handleUrl(view, urlStr);
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The task id and user id must be read before stopTracking clears them.
            if (requestCode == 1003) {
                //get task id
                String taskId = TaskTracker.getInstance().getTaskId();
                String aid = TaskTracker.getInstance().getUserId();
                //clear immediately
                TaskTracker.getInstance().stopTracking();
                // Without a result intent, nothing is bound and the page is not notified.
                if (null != data) {
                    String tdEkMsgId = data.getStringExtra("ekNbkEntryId");
                    bindTaobaoAccount(aid, tdEkMsgId, taskId);
                }
            } else if (requestCode == 1008) {
                // The page callback runs inside try/catch, so a page without wacClient_callback
                // raises no script error. Both result codes for 1008 take this path.
                loadUrl("javascript:try{window.wacClient_callback();}catch(e){}");
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // When the 1003 bind screen is cancelled, cookies are synced and the page is told that
            // taobaoLogon failed.
            if (requestCode == 1003) {
                CookieHelper.syncCookiesToWebView(getContext());
                notifyActionFinished("taobaoLogon", false, null);
            } else if (requestCode == 1008) {
                loadUrl("javascript:try{window.wacClient_callback();}catch(e){}");
            }
        }
    }

    /**
     * bind taobao account
     *
     * @param tdEkMsgId taobao account entry id
     * @param taskId    tracked task id
     */
    public void bindTaobaoAccount(String aid, final String tdEkMsgId, String taskId) {
        // All three ids are required; if any is empty, the method shows the bind error toast and
        // clears the tracker without calling the API.
        if (StringValidator.isEmpty(tdEkMsgId) || StringValidator.isEmpty(taskId) || StringValidator.isEmpty(aid)) {
            AppFacade.showToastResId(R.string.error_bind_tb);
            //clear task id
            TaskTracker.getInstance().stopTracking();
            return;
        }
        // The entry id must be numeric text, because Long.parseLong throws NumberFormatException
        // otherwise.
        long accountEntryId = Long.parseLong(tdEkMsgId);
        String userId = String.valueOf(UserSessionManager.getInstance().getUserInfo().getUid());
        // Each id is wrapped in a one-element list for the API.
        AppFacade.getApiService().bindTaobao(aid, userId, Arrays.asList(accountEntryId), Arrays.asList(taskId), true, new TaobaoBindCallback() {
            @Override
            public void onResult(boolean success, String errorMsg) {
                // On success, cookies are synced into the WebView and then success is reported for
                // taobaoLogon. On failure, the server message is shown as a toast and failure is
                // reported.
                if (success) {
                    CookieHelper.syncCookiesToWebView(getContext());
                    notifyActionFinished("taobaoLogon", success, null);
                }
                if (!success) {
                    AppFacade.showToast(errorMsg);
                    notifyActionFinished("taobaoLogon", false, null);
                }
            }
        });
        // The tracker is cleared as soon as the request is sent, without waiting for the callback.
        TaskTracker.getInstance().stopTracking();
    }
}
