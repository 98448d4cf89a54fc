/*
 * Runs the login screen: the user types an account and password, or picks a third-party provider,
 * and each path ends in a server call whose returned account is made the current session by
 * applyLoginResult. Intent extras decide whether the account field is prefilled or locked, whether
 * the register and third-party entries show, and whether a provider login starts at once. An
 * existing session switches the screen to relogin mode with the saved account locked. Results from
 * the register, choose-account and web-login screens return through onActivityResult under request
 * codes 100, 1 and 2, and recently used accounts are kept in preferences for a drop-down.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.ShareController;
import com.soltabex.share.listener.ShareListener;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.LoadCallback;
import unnamed.ThirdPartyType;
import unnamed.LoginCallbackHolder;
import unnamed.LoginNavigator;
import unnamed.R;
import unnamed.UserSessionManager;
import unnamed.UserInfo2;
import unnamed.AccountListResponse;
import unnamed.ToastErrorListener;
import unnamed.LoginApi;
import unnamed.Md5Util;
import unnamed.AccountListUtil;
import unnamed.CollectionUtils;
import unnamed.Base64Util;
import unnamed.PrefsUtil;
import unnamed.StringValidator;
import unnamed.TextUtil;
import unnamed.SimpleTextWatcher;
import unnamed.LoginRegisterManager;

@PageName(name = "LrLoginActivity")
public class LrLoginActivity extends LrBaseActivity {

    /**
     * Static because the static applyLoginResult sets it. finish reads it to decide whether a
     * pending LoadCallback gets onFailure, so it must describe only the current screen's outcome.
     */
    private static boolean sLoginSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before initViews, because initViews may start a third-party login straight away,
        // and a success left over from an earlier screen would otherwise stop the failure callback
        // in finish.
        sLoginSucceeded = false;
        setContentView(R.layout.lr_act_login);
        initViews();
    }

    @Override
    protected int getRootBgColorRes() {
        return R.color.lr_main_bg;
    }

    @Override
    protected boolean isBackIconWhite() {
        return false;
    }

    @Override
    protected boolean isUnderlineVisible() {
        return false;
    }

    private EditText accountEdit;
    private EditText pwdEdit;
    private ImageView clearAccountBtn;
    private ImageView clearPwdBtn;
    private PopupWindow accountPopup;
    private ArrayList<String> recentAccounts;
    /**
     * Set only by startLoginType, when a provider login is started automatically rather than by a
     * tap. When it is set, a failed or cancelled provider step closes the whole screen instead of
     * leaving the user on the form.
     */
    private boolean thirdLoginStarted;

    private void initViews() {
        // Loaded before any text is set with the watcher attached. AccountTextWatcher reads
        // recentAccounts on every change, including the prefill from the intent extra below.
        recentAccounts = loadRecentAccounts();

        clearAccountBtn = (ImageView) findViewById(R.id.ivClearAccount);
        clearPwdBtn = (ImageView) findViewById(R.id.ivClearPwd);
        accountEdit = (EditText) findViewById(R.id.etAccount);
        // Set before the watcher is added, so this prefill neither toggles the clear button nor
        // builds the popup.
        accountEdit.setText(UserSessionManager.getInstance().getUserInfo().getUserName());
        AccountTextWatcher accountTextWatcher = new AccountTextWatcher();
        accountEdit.addTextChangedListener(accountTextWatcher);
        pwdEdit = (EditText) findViewById(R.id.etPwd);
        pwdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go key starts a login. Returning false for other actions leaves them to
                // the default editor handling.
                boolean done = actionId == EditorInfo.IME_ACTION_GO;
                if (done) {
                    attemptLogin();
                }
                return done;
            }
        });
        PwdTextWatcher pwdTextWatcher = new PwdTextWatcher();
        pwdEdit.addTextChangedListener(pwdTextWatcher);
        // A caller-supplied account replaces the session user name. If extra-key-is-def-can-edit
        // is false, the field is also locked and greyed. Focus moves to the password either way.
        String defaultAcc = getIntent().getStringExtra("extra-key-def-accounts");
        if (!TextUtils.isEmpty(defaultAcc)) {
            accountEdit.setText(defaultAcc);
            if (!getIntent().getBooleanExtra("extra-key-is-def-can-edit", true)) {
                accountEdit.setEnabled(false);
                accountEdit.setFocusable(false);
                accountEdit.setTextColor(getResources().getColor(R.color.lr_txt_gray_heavy));
            }
            pwdEdit.requestFocus();
        }

        findViewById(R.id.tvProtocol).setOnClickListener(this);
        findViewById(R.id.tvLoginBtn).setOnClickListener(this);
        findViewById(R.id.tvForget).setOnClickListener(this);
        findViewById(R.id.ivClearPwd).setOnClickListener(this);
        findViewById(R.id.ivClearAccount).setOnClickListener(this);
        findViewById(R.id.etAccount).setOnClickListener(this);
        View regBtn = findViewById(R.id.tvRegister);
        // The register entry shows unless the caller passes false. Its listener is attached even
        // when it is hidden.
        regBtn.setVisibility(getIntent().getBooleanExtra(
                "extra-key-is-show-register", true) ? View.VISIBLE
                : View.GONE);
        regBtn.setOnClickListener(this);

        // Third-party click listeners are attached only when the row is shown, so hidden provider
        // buttons stay inert.
        if (getIntent().getBooleanExtra("extra-key-is-show-third", true)) {
            findViewById(R.id.lrOtherAccountLoginHint).setVisibility(View.VISIBLE);
            findViewById(R.id.lrOtherAccountLogin).setVisibility(View.VISIBLE);

            findViewById(R.id.tvThirdWeiXin).setOnClickListener(this);
            findViewById(R.id.tvThirdQq).setOnClickListener(this);
            findViewById(R.id.tvThirdSina).setOnClickListener(this);
            findViewById(R.id.tvThirdTencent).setOnClickListener(this);
        } else {
            findViewById(R.id.lrOtherAccountLoginHint).setVisibility(View.GONE);
            findViewById(R.id.lrOtherAccountLogin).setVisibility(View.GONE);
        }

        // Relogin mode runs last, so it overrides the earlier choices. Register and third-party
        // entries are hidden whatever the extras said, the account is locked to the saved one, and
        // the session's own login type is replayed. A user who first signed in through a provider
        // is therefore sent straight back to that provider.
        if (isLoggedIn()) {
            setTitle(R.string.lr_relogin);
            // 不显示第三方登陆逻辑
            findViewById(R.id.lrOtherAccountLogin).setVisibility(View.GONE);
            findViewById(R.id.lrOtherAccountLoginHint).setVisibility(View.GONE);
            findViewById(R.id.tvRegister).setVisibility(View.GONE);

            String account = getSavedAccount();
            accountEdit.setText(account);
            accountEdit.setEnabled(false);
            accountEdit.setFocusable(false);
            accountEdit.setTextColor(getResources().getColor(R.color.lr_txt_gray_heavy));
            startLoginType(UserSessionManager.getInstance().getUserInfo().getLoginType());
        } else {
            // Without a session, a missing extra_login_type defaults to NORMAL, and startLoginType
            // then does nothing, so the form simply waits for input.
            startLoginType(ThirdPartyType.fromValue(getIntent().getIntExtra(
                    "extra_login_type",
                    ThirdPartyType.NORMAL.getValue())));
        }

    }

    /**
     * Any one identifier counts as logged in: a positive uid, a user name, an email, or a mobile
     * number that is also marked bound. For example, a session with uid 0 and only an unbound
     * mobile number counts as logged out.
     */
    private static boolean isLoggedIn() {
        final UserInfo2 userInfo = UserSessionManager.getInstance().getUserInfo();
        return userInfo.getUid() > 0 || !TextUtils.isEmpty(userInfo.getUserName())
                || !TextUtils.isEmpty(userInfo.getEmail())
                || (!TextUtils.isEmpty(userInfo.getMobNum()) && userInfo.isMobNumBound());
    }

    /**
     * Priority is user name, then email, then mobile, with an empty string when none is set. The
     * mobile number is used here even when it is not bound.
     */
    private static String getSavedAccount() {
        final UserInfo2 userInfo = UserSessionManager.getInstance().getUserInfo();
        String account = "";
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            account = userInfo.getUserName();
        } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
            account = userInfo.getEmail();
        } else if (!TextUtils.isEmpty(userInfo.getMobNum())) {
            account = userInfo.getMobNum();
        }
        return account;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (R.id.tvLoginBtn == resId) {
            attemptLogin();
        } else if (R.id.tvRegister == resId) {
            Intent regInt = new Intent(this, LrRegisterActivity.class);
            // Request code 100 sends the accounts returned by registration back to
            // onActivityResult.
            startActivityForResult(regInt, 100);
            overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
        } else if (R.id.tvForget == resId) {
            Intent intent = new Intent(this, LrChooseFindPwdWayActivity.class);
            startActivity(intent);
        } else if (R.id.tvThirdWeiXin == resId) {
            startThirdLogin(ThirdPartyType.WEIXIN);
            Analytics.onEvent("ThirdLoginWeiXin");
        } else if (R.id.tvThirdQq == resId) {
            startThirdLogin(ThirdPartyType.QQ);
            Analytics.onEvent("ThirdLoginQQ");
        } else if (R.id.tvThirdSina == resId) {
            startThirdLogin(ThirdPartyType.SINA);
            Analytics.onEvent("ThirdLoginSina");
       } else if (R.id.tvThirdTencent == resId) {
            startThirdLogin(ThirdPartyType.TECENT_WEIBO);
            Analytics.onEvent("ThirdLoginTencentWeibo");
        
        } else if (R.id.ivClearAccount == resId) {
            accountEdit.setText("");
        } else if (R.id.ivClearPwd == resId) {
            pwdEdit.setText("");
        } else if (R.id.tvProtocol == resId) {
            Intent intent = new Intent();
            intent.setClass(this, LrCopyRight.class);
            startActivity(intent);
        } else if (R.id.etAccount == resId) {
            // With no saved accounts, tapping the field does nothing. Otherwise a tap closes an
            // open popup when the field has text, or builds the popup once and shows it.
            if (recentAccounts.size() == 0) {
                return;
            }
            if (accountEdit.getText().length() > 0 && accountPopup != null) {
                accountPopup.dismiss();
            } else {
                if (accountPopup == null) {
                    // Built once and reused, so it keeps the accounts present at build time.
                    accountPopup = createAccountPopup();
                }
                accountPopup.showAsDropDown(findViewById(R.id.etAccount));
            }
        } else {
            super.onClick(v);
        }
    }

    private void attemptLogin() {

        // Both checks test only for emptiness. Trimming happens later in doPasswordLogin.
        String temp = accountEdit.getText().toString();
        if (!StringValidator.isNotEmpty(temp)) {
            LoginRegisterManager.showToastById(R.string.lr_empty_account);
            return;
        }
        temp = pwdEdit.getText().toString();
        if (TextUtils.isEmpty(temp)) {
            LoginRegisterManager.showToastById(R.string.lr_empty_pwd);
            return;
        }
        doPasswordLogin();
    }

    private void doPasswordLogin() {
        String account = accountEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        showDefaultLoading();
        // The trimmed password is passed through Md5Util.md5 and lower-cased before sending.
        LoginApi.loginByPassword(account, Md5Util.md5(pwd).toLowerCase(),
                new Response.Listener<AccountListResponse>() {
                    @Override
                    public void onResponse(AccountListResponse resp) {
                        dismissLoading();
                        handleAccountList(resp.accounts, ThirdPartyType.NORMAL);
                        // Runs after the account list is handled, whether that list held one
                        // account, several, or none.
                        LoginNavigator.getInstance().fetchUserInfo(null, null, false);
                    }
                }, new ToastErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // The parent listener reports the error first, then the loading indicator
                        // is removed.
                        super.onErrorResponse(error);
                        dismissLoading();
                    }
                });
    }

    private void handleAccountList(ArrayList<LrAccountResp> accounts,
            ThirdPartyType loginType) {
        // The count from AccountListUtil.sizeOf is checked before accounts.size() is called. One
        // account logs in directly. Several open the chooser with request code 1, and the picked
        // account comes back through onActivityResult.
        int accountCount = AccountListUtil.sizeOf(accounts);
        if (accountCount <= 0) {
            LoginRegisterManager.showToastById(R.string.lr_data_error);
        } else if (accounts.size() == 1) {
            // A null entry, or a user switch refused by applyLoginResult, leaves the screen open.
            // The refusal has already shown its own toast.
            if (accounts.get(0) != null && applyLoginResult(accounts.get(0), loginType)) {
                setResult(RESULT_OK);
                saveRecentAccounts();
                finish();
            }
        } else {
            Intent intent = new Intent(this, LrChooseAccountActivity.class);
            intent.putParcelableArrayListExtra("extra_key_accounts_input", accounts);
            intent.putExtra("extra_key_login_type", loginType.getValue());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The flag is set before the login starts, so the provider callbacks know this attempt was
     * automatic.
     */
    private void startLoginType(ThirdPartyType loginType) {
        if (loginType != ThirdPartyType.NORMAL) {
            thirdLoginStarted = true;
            startThirdLogin(loginType);
        }
    }

    private void startThirdLogin(final ThirdPartyType type) {
        if (type == ThirdPartyType.NORMAL) {
            return;
        }
        // Tencent Weibo uses a web screen under request code 2. Every other provider authorizes
        // through ShareController with IWeiboData supplied by the host callback, and a null value
        // means the provider is not supported.
        if (type == ThirdPartyType.TECENT_WEIBO) {
            Intent intent = new Intent(this, LrThirdLoginWebActivity.class);
            intent.putExtra("extra_type", 1);
            startActivityForResult(intent, 2);
        } else {
            IWeiboData wbData = LoginRegisterManager.getCallback().getWeiboData(type);
            if (wbData == null) {
                LoginRegisterManager.showToastById(R.string.lr_third_nonsupport);
            } else {
                try {
                    // For WeChat the loading indicator waits until authorization succeeds;
                    // onSuccess shows it there.
                    if (type != ThirdPartyType.WEIXIN) {
                        // 微信在授权成功后才显示加载
                        showDefaultLoading();
                    }
                    ShareController.doAuth(this, wbData, new ShareListener() {
                        @Override
                        public void onSuccess(IWeiboData data) {
                            try {
                                // Null or inactive data counts as an authorization error. The
                                // source account, token and refresh token are passed by position
                                // into usrName, unionId and accessToken.
                                if (data != null && data.isActivated()) {
                                    if (type == ThirdPartyType.WEIXIN) {
                                        showDefaultLoading();
                                    }
                                    loginWithThirdToken(
                                            data.getSourceAccount(),
                                            data.getToken(),
                                            data.getRefreshToken(), type);
                                } else
                                // 授权错误
                                {
                                    dismissLoading();
                                    LoginRegisterManager
                                            .showToastById(R.string.lr_third_authorize_error);
                                }
                            } catch (RemoteException e) {
                                // IWeiboData is an AIDL interface, so its getters can throw
                                // RemoteException; that case clears loading and shows the
                                // remote-error toast.
                                dismissLoading();
                                LoginRegisterManager.showToastById(R.string.lr_third_remote_error);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String arg0, IWeiboData data) {
                            // An empty error message falls back to the generic authorization-error
                            // string.
                            LoginRegisterManager
                                    .showToast(TextUtils.isEmpty(arg0) ? getString(R.string.lr_third_authorize_error)
                                            : arg0);
                            dismissLoading();
                            if (thirdLoginStarted) {
                                LrLoginActivity.this.finish();
                            }
                        }

                        @Override
                        public void onCancel(IWeiboData arg0) {
                            dismissLoading();
                            if (thirdLoginStarted) {
                                LrLoginActivity.this.finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while starting the authorization clears loading and shows the
                    // parse-error toast.
                    dismissLoading();
                    LoginRegisterManager.showToastById(R.string.lr_parse_error);
                }
            }
        }
    }

    private void loginWithThirdToken(final String usrName, String unionId,
            String accessToken,
            final ThirdPartyType type) {
        // Each supported provider maps to a fixed server login code. The -1 marker catches every
        // other type, including Tencent Weibo, which goes through the web screen instead, and
        // those types get the not-supported toast.
        int loginType = -1;
        switch (type) {
            case QQ:
                loginType = 7;
                break;
            case SINA:
                loginType = 3;
                break;
            case WEIXIN:
                loginType = 114;
                break;
            default:
                break;
        }
        if (loginType == -1) {
            LoginRegisterManager.showToastById(R.string.lr_third_nonsupport);
        } else {
            LoginApi.loginByThird(usrName, unionId, accessToken, loginType,
                    new Response.Listener<AccountListResponse>() {
                        @Override
                        public void onResponse(
                                AccountListResponse resp) {
                            // Only the first returned account is applied here. Unlike password
                            // login, there is no chooser step and no recent-account save.
                            LrAccountResp account = CollectionUtils.getOrNull(
                                    resp.accounts, 0);
                            if (account != null
                                    && applyLoginResult(account, type)) {
                                setResult(RESULT_OK);
                                LrLoginActivity.this.finish();
                            } else {
                                LoginRegisterManager.showToastById(R.string.lr_data_error);
                            }
                            dismissLoading();
                        }
                    }, new ToastErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            super.onErrorResponse(error);
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // On success, request 1 carries the chosen account and its login type; request 2 means the
        // web login finished, so OK is simply passed on; request 100 carries registration
        // accounts, which are handled as REGISTER logins. A cancel matters only for request 2.
        if (RESULT_OK == resultCode) {
            if (1 == requestCode && data != null) {
                loginWithAccount(
                        (LrAccountResp) data
                                .getParcelableExtra("extra_key_accounts_output"),
                        ThirdPartyType.fromValue(data.getIntExtra(
                                "extra_key_login_type",
                                ThirdPartyType.NORMAL.getValue())));
            } else if (2 == requestCode) {
                setResult(RESULT_OK);
                finish();
            } else if (100 == requestCode && data != null) {
                // 注册页，点击登录
                handleAccountList(
                        data.<LrAccountResp>getParcelableArrayListExtra(
                        "extra-key-accounts"),
                        ThirdPartyType.REGISTER
                );
            }
        } else if ((RESULT_CANCELED == resultCode)
                && (2 == requestCode)) {
            // The web-login cancel is passed on to this screen's caller, and the screen closes
            // only if the login was started automatically.
            setResult(RESULT_CANCELED);
            if (thirdLoginStarted) {
                finish();
            }
        }

    }

    /**
     * A second server round trip exchanges the chosen account's id and token for a fresh account
     * list. Its first entry is applied with the login type carried over from the chooser.
     */
    private void loginWithAccount(LrAccountResp account, final ThirdPartyType loginType) {
        if (account == null) {
            LoginRegisterManager.showToastById(R.string.lr_data_error);
            return;
        }
        showDefaultLoading();
        LoginApi.loginByAccount(account.accountId,
                account.accountToken,
                new Response.Listener<AccountListResponse>() {
                    @Override
                    public void onResponse(
                            AccountListResponse response) {
                        LrAccountResp accountResp = CollectionUtils.getOrNull(
                                response.accounts, 0);
                        if (accountResp != null
                                &&
                                (applyLoginResult(accountResp,loginType))
                        ) {
                            setResult(RESULT_OK);
                            saveRecentAccounts();
                            LrLoginActivity.this.finish();
                        } else {
                            LoginRegisterManager.showToastById(R.string.lr_data_error);
                        }
                        dismissLoading();
                    }
                }, new ToastErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        super.onErrorResponse(error);
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds a UserInfo2 from the response. If a session exists and both its uuid and its uid
     * differ from the new ones, the switch is refused with a mismatch toast and the session is
     * left unchanged. For example, previous uid 42 with uuid "a" and new uid 42 with uuid "b" is
     * accepted, because the uids match. When accepted, the session is replaced, the host is told
     * the old and new uuid, and any pending LoadCallback gets onSuccess and is then cleared.
     */
    public static boolean applyLoginResult(LrAccountResp resp,
            ThirdPartyType loginType) {
        final UserSessionManager userSessionManager = UserSessionManager.getInstance();
        boolean success = false;
        if (resp != null) {

            final String prevUUID = userSessionManager.getUserInfo().getUuid();
            final long prevId = userSessionManager.getUserInfo().getUid();
            UserInfo2 newUserInfo = new UserInfo2(resp, loginType);
            // 换用户登录...new user id not equal to old use id
            if (isLoggedIn() &&
                    (
                            !prevUUID.equalsIgnoreCase(newUserInfo.getUuid()) &&
                                    // 用户uuid不相等
                                    (prevId != newUserInfo.getUid())) // 用户id不相等
                    ) {
                // 切换用户登录 toast
                LoginRegisterManager.showToastById(R.string.lr_UserNotMatch);
            } else {
                LoginRegisterManager.showToastById(R.string.lr_login_suc);
                userSessionManager.setUserInfo(newUserInfo);
                // Set before finish can run, so finish skips onFailure for this screen.
                sLoginSucceeded = true;
                LoginRegisterManager.getCallback().onUserChange(prevUUID,newUserInfo.getUuid());
                LoadCallback loadCallback = LoginCallbackHolder.getInstance().getCallback();
                if (loadCallback != null) {
                    loadCallback.onSuccess();
                    // Cleared after use, so the same callback is not notified again by a later
                    // finish.
                    LoginCallbackHolder.getInstance().setCallback(null);
                }
                success = true;
            }
        }
        return success;
    }

    @Override
    public void finish() {
        // Every way of leaving the screen passes through here. Without a successful login, a
        // still-pending LoadCallback gets onFailure and is cleared.
        super.finish();

        // 未登录成功时，通知回调失败
        if (!sLoginSucceeded) {
            LoadCallback loadCallback = LoginCallbackHolder.getInstance().getCallback();
            if (loadCallback != null) {
                loadCallback.onFailure();
                LoginCallbackHolder.getInstance().setCallback(null);
            }
        }
    }

    private PopupWindow createAccountPopup() {
        ListView lv = new ListView(this);
        // Recent accounts are stored oldest first, so the popup lists at most the three newest,
        // newest on top. For example, [a, b, c, d] shows d, c, b.
        int voucherSize = recentAccounts.size();
        ArrayList<String> newList = new ArrayList<String>();
        if (voucherSize >= 1) {
            newList.add(recentAccounts.get(voucherSize - 1));
        }
        if (voucherSize >= 2) {
            newList.add(recentAccounts.get(voucherSize - 2));
        }
        if (voucherSize >= 3) {
            newList.add(recentAccounts.get(voucherSize - 3));
        }
        AccountAdapter adapter = new AccountAdapter(newList, this);
        lv.setAdapter(adapter);
        lv.setBackgroundResource(R.drawable.lr_white);
        lv.setSelector(getResources().getDrawable(R.drawable.lr_transparent));
        lv.setFocusableInTouchMode(true);
        // The width is taken from the account field at the moment the popup is first built.
        PopupWindow webPopup = new PopupWindow(lv, accountEdit.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webPopup.setTouchable(true);
        // The background drawable, together with outside touch, lets a tap outside the list close
        // the popup.
        webPopup.setOutsideTouchable(true);
        webPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.lr_white));
        // Keeps the soft keyboard usable while the drop-down is open.
        webPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        webPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return webPopup;
    }

    /**
     * Works as a move-to-end list. The session's email, mobile number and user name, and the typed
     * account, are removed if present, and then one entry is appended: the typed text, or else the
     * email, mobile number or user name. For example, [y, x] with y typed becomes [x, y]. If the
     * session email e is also in the list and the user typed u, e is dropped and u is added.
     */
    private void saveRecentAccounts() {
        final UserInfo2 userInfo = UserSessionManager.getInstance().getUserInfo();

        final String email = userInfo.getEmail();
        final String mobileNum = userInfo.getMobNum();
        final String userName = userInfo.getUserName();
        
        final String thisAccount = accountEdit.getText().toString();

        // 保存登录过的帐号，最近登录的放在最后
        if (!TextUtils.isEmpty(email) && recentAccounts.contains(email)) {
            recentAccounts.remove(email);
        }

        if (!TextUtils.isEmpty(mobileNum) && recentAccounts.contains(mobileNum)) {
            recentAccounts.remove(mobileNum);
        }

        if (!TextUtils.isEmpty(userName) && recentAccounts.contains(userName)) {
            recentAccounts.remove(userName);
        }

        if (!TextUtils.isEmpty(thisAccount) && recentAccounts.contains(thisAccount)) {
            recentAccounts.remove(thisAccount);
        }

        if (!TextUtils.isEmpty(thisAccount)) {  // 登录账号
            recentAccounts.add(thisAccount);
        } else if (!TextUtils.isEmpty(email)) {
            recentAccounts.add(email);
        } else if (!TextUtils.isEmpty(mobileNum)) {
            recentAccounts.add(mobileNum);
        } else if (!TextUtils.isEmpty(userName)) {
            recentAccounts.add(userName);
        }
        
        // 保存账号
        String saveStr = "";
        // Each entry is Base64-encoded and followed by a comma, so two entries give "A,B,". The
        // Base64 alphabet has no comma, so account text cannot break the split in
        // loadRecentAccounts.
        for (String temp : recentAccounts) {
            saveStr = saveStr + Base64Util.encode(temp) + ",";
        }

        PrefsUtil.putString(LoginRegisterManager.getContext(),
                "has_login_in_account", saveStr);
    }

    private ArrayList<String> loadRecentAccounts() {
        // 读取账号
        String recentAccountStr = PrefsUtil
                .getString(LrLoginActivity.this,
                        "has_login_in_account", "");
        ArrayList<String> vouchers = new ArrayList<String>();
        // Empty pieces are skipped, and a piece that fails to decode is dropped while the rest are
        // still loaded.
        if (recentAccountStr.length() != 0) {
            String items[] = recentAccountStr.split(",");
            for (String temp : items) {
                if (temp.length() > 0) {
                    try {
                        vouchers.add(Base64Util.decode(temp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return vouchers;
    }

    class AccountTextWatcher extends SimpleTextWatcher {

        private AccountTextWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = TextUtil.asString(s);
            // The clear button shows only for non-empty text when no session exists, because in
            // relogin mode the field is locked.
            clearAccountBtn.setVisibility(!TextUtils.isEmpty(temp) && !LrLoginActivity.isLoggedIn() ?
                    View.VISIBLE : View.INVISIBLE);
            if (recentAccounts == null || recentAccounts.size() == 0) {
                return;
            }
            // Typing hides the popup, building it first if needed so that clearing the field later
            // can reopen it. Emptying the field reopens the popup only if it already exists.
            if (s.length() > 0) {
                if (accountPopup == null) {
                    accountPopup = createAccountPopup();
                }
                if (accountPopup.isShowing()) {
                    accountPopup.dismiss();
                }
            } else {
                if (accountPopup != null && !accountPopup.isShowing()) {
                    accountPopup.showAsDropDown(findViewById(R.id.etAccount));
                }
            }
        }
    }

    class PwdTextWatcher extends SimpleTextWatcher {

        private PwdTextWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = TextUtil.asString(s);
            // The password clear button follows only whether the field is empty.
            clearPwdBtn.setVisibility(!TextUtils.isEmpty(temp) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    class AccountAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<String> voucher;

        public AccountAdapter(ArrayList<String> voucher, Context context) {
            this.voucher = voucher;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return voucher == null ? 0 : voucher.size();
        }

        @Override
        public Object getItem(int position) {
            // An out-of-range position returns null, and getView then sets that null as the row
            // text.
            return (position < 0 || position >= getCount() ? null : voucher.get(position));
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used, so every row returns 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The divider is hidden and the click listener attached only when a row is newly
            // inflated. A recycled row keeps its earlier divider state.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.lr_popwin_item, null);
                if (position == getCount() - 1) {
                    convertView.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The click reads the row's own TextView instead of the position, so a
                        // recycled row fills in the text it currently shows. Setting non-empty
                        // text makes AccountTextWatcher dismiss the popup.
                        accountEdit.setText(((TextView) v.findViewById(R.id.tv)).getText());
                        // Moves the cursor to the end of the picked account.
                        accountEdit.setSelection(accountEdit.getText().length());
                    }
                });
            }
            ((TextView) convertView.findViewById(R.id.tv)).setText((String) getItem(position));
            return convertView;
        }
    }
}
