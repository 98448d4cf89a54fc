/*
 * Web screen that shows the loan pages in the WebView inherited from BaseWebActivity and turns
 * page events and header actions into native behaviour. The start URL comes from the
 * "kuai_dai_url" extra, or falls back to the web base URL plus "/kuaidai/entry". When that entry
 * path finishes loading, the native menu and navigation appear, the right header button is reset
 * to the service action, the message icon is refreshed and a banner request is sent.
 * dispatchAction maps ActionData to loading, going back, dialling, opening settings or, with no
 * data, a two-press exit. The instance is on the app event bus from onCreate to onDestroy and
 * finishes on an ExitEvent.
 */
package com.jalvotra.kuaidai.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;
import com.jalvotra.kuaidai.mode.remote.result.VersionInfo;
import com.jalvotra.kuaidai.vo.ActionData;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.MessageCounter;
import unnamed.BridgeHelper;
import unnamed.PrefsStore;
import unnamed.ServiceWindowListener;
import unnamed.CouponDialog;
import unnamed.AppFacade;
import unnamed.Preferences;
import unnamed.StatsReporter;
import unnamed.ExitEvent;
import unnamed.WeakActivityHolder;
import unnamed.UpdateDialogs;
import unnamed.CookieHelper;
import unnamed.StringValidator;

public class KuaiDaiMainActivity extends BaseWebActivity implements DownloadListener {
    /**
     * Static, so it is shared across instances and kept after the activity is gone. goBackOrFinish
     * overwrites its fields whenever stored update info exists.
     */
    private static CheckVersionResult updateResult = new CheckVersionResult();

    @Override
    protected void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
        getTitleBar().setTitleWithColor(getString(R.string.kuaidai), R.color.globalTxtWhite);
        getTitleBar().setBarBackground(R.color.action_bar_bg);
        getTitleBar().setRightItem(R.id.jumpMenu, 0, R.drawable.icon_service);
        getTitleBar().setRightItemAlt(R.id.addMenu, 0, R.drawable.icon_msg);
        // The right item starts hidden and is only shown again once the entry page has loaded.
        getTitleBar().setRightItemVisible(false);
        getTitleBar().setBarBackground(R.color.action_bar_bg);
        //白色
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void initViews() {
        super.initViews();
        webView.setDownloadListener(this);
        if (!AppFacade.getPreferences().getBoolean("coupon_dialog_show", false)) {
            new CouponDialog(this, R.style.PopActivityStyle).show();
            // commit writes synchronously, so the flag is stored before the method returns.
            AppFacade.getPreferences().edit()
                    .putBoolean("setting_red_point_show", true)
                    .commit();
        }
    }

    /**
     * Any download URL is passed to whatever app handles ACTION_VIEW for it. If parsing or
     * starting throws, for example because no app handles the URI, a download-error toast is shown
     * instead.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent2);
        } catch (Throwable e) {
            showToast(getString(R.string.download_error), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration of the same instance.
        if (!AppFacade.getEventBus().isRegistered(this)) {
            AppFacade.getEventBus().register(this);
        }
        buildUserAgent();
    }

    /**
     * When stored update info exists, the back icon is replaced with the update icon. If
     * "update_is_need_show" is also set, the forced or the normal update dialog is shown according
     * to the stored flag.
     */
    private void buildUserAgent() {
        if (goBackOrFinish()) {
            getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.setting_update);
            if (AppFacade.getPreferences().getBoolean("update_is_need_show", false)) {
                //判断是否需要强制更新
                if (updateResult.versionInfo.isForcedUpdate) {
                    UpdateDialogs.forceUpdateDialog(KuaiDaiMainActivity.this, updateResult).show();
                } else {
                    UpdateDialogs.updateDialog(KuaiDaiMainActivity.this, updateResult).show();
                }
            }
        }
    }


    /**
     * Fills the static updateResult from the preference keys that LaunchActivity writes, using ""
     * and false as defaults. Returns true only when "IsUpdateResultSet" was stored.
     */
    private boolean goBackOrFinish() {
        // 获取检查更新的状态
        Preferences sp = AppFacade.getPreferences();
        boolean isUpdateResultSet = sp.getBoolean("IsUpdateResultSet", false);
        if (isUpdateResultSet) {
            updateResult.versionInfo = new VersionInfo();
            updateResult.url = sp.getString("update_url", "");
            updateResult.versionInfo.isForcedUpdate = sp.getBoolean("update_is_forced", false);
            updateResult.versionInfo.versionNumber = sp.getString("update_version_num", "");
            updateResult.versionInfo.updateInfo = sp.getString("update_info", "");
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppFacade.getEventBus().isRegistered(this)) {
            AppFacade.getEventBus().unregister(this);
        }
    }

    @Override
    public boolean needsStatusBarTint() {
        return true;
    }

    @Override
    protected void dispatchAction(ActionData actionData) {
        if (actionData != null) {
            switch (actionData.action) {
                case "load":
                    String url = actionData.href;
                    // The literal string "null" counts as missing, so an href of "null" takes the
                    // go-back path.
                    if (url != null && !url.equals("null") && !url.equals("")) {
                        // Cookies are synced in both branches, so whichever page is shown next
                        // sees them.
                        CookieHelper.syncCookiesToWebView(this);
                        webView.loadUrl(url, getImageLoader().getRequestHeaders());
                    } else {
                        CookieHelper.syncCookiesToWebView(this);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                    break;
                case "dial":
                    String phoneNumber = actionData.href;
                    if (phoneNumber != null) {
                        onLoaded(phoneNumber, true);
                    }
                    break;
                case "set":
                    openSettings();
                    break;

                default:
                    openSettings();
                    break;
            }
        } else {
            startCameraCapture();
        }
    }

    @Override
    public void onBackPressed() {
        // 隐藏进度框
        hideProgress();
        // Without a left-button action from the page, back behaves normally. Otherwise the left
        // button's action runs, so a page can make back do what its header button does.
        if (getActionBarState() == null || getActionBarState().getLeftButtonData() == null) {
            super.onBackPressed();
        } else {
            dispatchAction(getActionBarState().getLeftButtonData());
        }
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        super.onPageLoaded(view, url);
        // An empty URL ends handling right after the base class has seen it.
        if (StringValidator.isEmpty(url)) {
            return;
        }
        Uri urlUri = Uri.parse(url);
        String host = urlUri.getHost();
        String path = urlUri.getPath();
        // On the two fund hosts, the title is chosen from view.getUrl(), the WebView's current
        // URL, rather than the url argument.
        if (StringValidator.nullToEmpty(host).equals("fund-portal.example") || StringValidator.nullToEmpty(host).equals("fund.example")) {
            setTitleByKey(view.getUrl());
        }
        // Only the exact entry path triggers the native setup, and the host is not checked for
        // this.
        if (loadJavaScript(path)) {
            // 进入简贷首页，显示menu和导航
            setMenuVisible(true);
            setNavigationVisible(true);
            // 移除掉原有的h5的menu配置
            clearActionBarState();
            notifyClientCallback();
            uploadCapturedPhoto();
        }
    }

    /**
     * Makes sure a right-button ActionData exists, then sets its action to "service" and restores
     * the service icon. Each message-count callback calls this again, so the right button ends up
     * on service after every refresh.
     */
    private void clearActionBarState() {
        if (getActionBarState().getRightButtonData() == null) {
            getActionBarState().setRightButtonData(new ActionData());
        }
        getTitleBar().setLeftItemVisible(true);
        getTitleBar().setRightItemVisible(true);
        getActionBarState().getRightButtonData().action = "service";
        getTitleBar().setRightItem(R.id.jumpMenu, 0, R.drawable.icon_service);
    }

    /**
     * menuItem被点击，进入消息中心
     *
     * @param menuItemId menu item id
     * @return 是否消耗掉事件
     */
    @Override
    public boolean onMenuItemClick(int menuItemId) {
        // The base class handles the click first. Only if it was not consumed does the message
        // button report a stats event and open the message centre with request code 1001, which
        // onActivityResult uses to refresh the icon.
        boolean handle = super.onMenuItemClick(menuItemId);
        if (!handle) {
            if (menuItemId == R.id.addMenu) {
                new StatsReporter().reportEvent(6278);
                // 点击消息按钮，跳转消息中心
                startActivityForResult(new Intent(this, MessageCenterActivity.class),
                        1001);
                handle = true;
            }
        }

        return handle;
    }

    /**
     * Each call registers a new listener. Any count above zero shows icon_msg_more, so counts of
     * (0, 3) still show it and only (0, 0) shows the plain icon.
     */
    private void notifyClientCallback() {
        MessageCounter.getInstance().register(new MessageCounter.CountListener() {
            @Override
            public void onCount(int unreadCount, int dialogCount) {
                if (dialogCount > 0 || unreadCount > 0) {
                    getTitleBar().setRightItemAlt(R.id.addMenu, 0, R.drawable.icon_msg_more);
                } else {
                    getTitleBar().setRightItemAlt(R.id.addMenu, 0, R.drawable.icon_msg);
                }
                clearActionBarState();
            }
        });
    }

    /**
     * Sends the stored "last_request_time" (milliseconds as a string, or "0" if never stored) to
     * the banner load. The current time is saved only when data was updated, so a failed load
     * keeps the old timestamp.
     */
    private void uploadCapturedPhoto() {
        String lastRequestTime = PrefsStore.getString("last_request_time");
        lastRequestTime = lastRequestTime == null ? "0" : lastRequestTime;
        BridgeHelper.loadBanners(lastRequestTime, new ServiceWindowListener() {
            @Override
            public void onDataUpdated() {
                PrefsStore.putString("last_request_time", String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onError(String err, int errCode) {
            }
        });
    }

    @Override
    public void onPageStarting(WebView view, String url) {
        super.onPageStarting(view, url);
        // Hidden at every page start; only the entry page's load shows it again.
        getTitleBar().setRightItemVisible(false);
    }

    @Override
    public String getStartUrl() {
        String url = getIntent().getStringExtra("kuai_dai_url");
        if (StringValidator.isEmpty(url)) {
            // 如果没有url, 进入简贷home页
            url = AppFacade.getWebBaseUrl() + "/kuaidai/entry";
        }
        // 简贷页面隐藏menu和导航
        setNavigationVisible(false);
        setMenuVisible(false);
        return url;
    }

    private boolean loadJavaScript(String path) {
        // Exact match, so a path with a trailing slash such as "/kuaidai/entry/" does not count.
        return StringValidator.nullToEmpty(path).equals("/kuaidai/entry");
    }

    /**
     * Same two-press exit as HomePageActivity but shown as a toast. It uses this class's own
     * static flag, separate from HomePageActivity's.
     */
    private void startCameraCapture() {
        if (!exitPressed) {//没有按过按钮
            exitPressed = true;
            showToast(getString(R.string.exit_tip), 0);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            exitPressed = false;
            getStickyEventBus().post(new WeakActivityHolder(this));
            finish();
        }
    }

    private static Boolean exitPressed = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the message centre is opened from onMenuItemClick.
        if (requestCode == 1001) {
            // 从消息中心返回，刷新消息图标
            notifyClientCallback();
        }
    }

    /**
     * An ExitEvent finishes this screen after posting the same holder that the two-press exit
     * posts.
     */
    public void onEventMainThread(ExitEvent event) {
        getStickyEventBus().post(new WeakActivityHolder(this));
        finish();
    }
}
