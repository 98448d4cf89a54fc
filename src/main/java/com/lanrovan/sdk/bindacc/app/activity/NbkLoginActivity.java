/*
 * Collects online-banking login details to bind a new bank account or to refresh an existing
 * entry, then follows the bind process until it succeeds or fails. onCreate checks the SDK login,
 * inflates the layout and wires the views. loadBankData then takes the bank from the intent or
 * loads it, and onBankLoaded picks the login type and builds the title and form. Confirming runs
 * submitLogin, then validateInputs, then bindAccount, and the observer from createBindObserver
 * reacts to each LoginActuator status with the progress or verification dialog. A non-null
 * loginInfo switches every step into refresh mode, and the single `request` field holds whichever
 * bind call is currently subscribed.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatsReporter;
import unnamed.BankRepository;
import unnamed.BaaSdk;
import unnamed.BankLoginTypeUtils;
import unnamed.BindAssetManager;
import unnamed.CollectionUtils;
import unnamed.LegacyLinkChecker;
import unnamed.LinkRouter;
import unnamed.LoggingSubscriber;
import unnamed.LoginActuator;
import unnamed.LoginVerifyDialog;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.MenuManager;
import unnamed.Navigator;
import unnamed.PhoneExplainDialog;
import unnamed.ProblemDialog;
import unnamed.QueryPwdExplainDialog;
import unnamed.ResourceIds;
import unnamed.SafetyExplainDialog;
import unnamed.ServiceLocator;
import unnamed.SoftKeyboardController;
import unnamed.SpacingTextWatcher;
import unnamed.StringValidator;
import rx.Subscriber;
import rx.Subscription;
import unnamed.SubscriptionUtils;
import unnamed.AgreementDialog;
import unnamed.ToastHelper;
import unnamed.ViewUtils;
import unnamed.WarnSmsDialog;

/**
 * Implements the radio-group listener itself so tab switches reach onCheckedChanged. setupForm
 * registers it only after the first tab has been checked in code.
 */
@PageName(value = "NbkLoginActivity")
public class NbkLoginActivity extends BaseActionBarActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The view fields are assigned in initViews and stay null until setContentView and initViews
     * have run.
     */
    TextView errorText;
    TextView titleView;
    EditText accountInput;
    EditText passwordInput;
    EditText authInput;
    RadioGroup loginTypeTabs;
    CheckBox consentBox;
    CheckBox rememberBox;
    ImageView authImage;
    TextView userNameHelpView;
    KeyboardView identityKeyboard;

    /**
     * Subscription of the bind call now in progress. Every new call unsubscribes the old one
     * before replacing it, so at most one bind response stream is being observed.
     */
    private Subscription request;
    private ToastHelper toaster;
    private BindAssetManager accountService;
    /**
     * Created in setupForm, so it exists only after the bank data has loaded. The bind observer
     * and VerifyCallback use it.
     */
    private LoginVerifyDialog verifyDialog;
    private LoadingDialog progressDialog;
    /**
     * Only created in new-account mode. It stays null in refresh mode, which is why each use is
     * null-checked.
     */
    private SoftKeyboardController keyboardHelper;

    private TDBindNbkBankData bindData;
    /**
     * Set in onBankLoaded to true unless the intent explicitly passed false. shouldRemember checks
     * it first.
     */
    private Boolean rememberFlag;
    /**
     * Copied from the intent. It decides whether a successful bind returns a result to the caller
     * or opens the bind result page.
     */
    private boolean returnResult;

    private TDNbkBank bank;
    /**
     * Non-null means an existing entry is being refreshed: the account is fixed, the tabs are
     * hidden and account validation may be skipped.
     */
    private TDNbkBankLoginInfo loginInfo;
    /**
     * The login type currently selected. Its id is the key for both input caches.
     */
    private TDNbkBankLoginType loginType;

    /**
     * The account field has at most one of these attached; switchLoginType removes the previous
     * one before adding another.
     */
    private TextWatcher accountWatcher;

    /**
     * Set by any bind onNext, whatever its status, and read in onDestroy to decide whether to
     * announce a binding change.
     */
    private AtomicBoolean bindSucceeded = new AtomicBoolean(false);

    /**
     * Account and password text typed under each login type, keyed by the type's id, so returning
     * to a tab brings back what was typed there.
     */
    private final SparseArray<String> accountCache = new SparseArray<>();
    private final SparseArray<String> passwordCache = new SparseArray<>();

    /**
     * Must run after setContentView: it resolves the bind service from the ServiceLocator, looks
     * up every view and then attaches the listeners.
     */
    private void initViews() {
        accountService = ServiceLocator.getInstance().take(BindAssetManager.class);
        errorText = (TextView) ViewUtils.findView(this, ResourceIds.Ids.tvError);
        titleView = (TextView) ViewUtils.findView(this, ResourceIds.Ids.tvAddAccountTitle);
        accountInput = (EditText) ViewUtils.findView(this, ResourceIds.Ids.etAccont);
        passwordInput = (EditText) ViewUtils.findView(this, ResourceIds.Ids.etPassword);
        authInput = (EditText) ViewUtils.findView(this, ResourceIds.Ids.etAuth);
        loginTypeTabs = (RadioGroup) ViewUtils.findView(this, ResourceIds.Ids.rgTab);
        consentBox = (CheckBox) ViewUtils.findView(this, ResourceIds.Ids.cbConsent);
        rememberBox = (CheckBox) ViewUtils.findView(this, ResourceIds.Ids.cbMemory);
        authImage = (ImageView) ViewUtils.findView(this, ResourceIds.Ids.ivAuth);
        userNameHelpView = (TextView) ViewUtils.findView(this, ResourceIds.Ids.tvUserNameHelp);
        identityKeyboard = (KeyboardView) ViewUtils.findView(this, ResourceIds.Ids.kbIdentity);

        bindListeners();
    }

    private void bindListeners() {
        // One shared listener for every clickable view, dispatching on the view id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == ResourceIds.Ids.tvAddAccountTitle || id == ResourceIds.Ids.tvSafety) {
                    openSafetyPage();
                } else if (id == ResourceIds.Ids.cbMemory) {
                    // A CheckBox toggles before its click listener runs, so showRememberDialog
                    // sees the new checked state.
                    NbkLoginActivity.this.showRememberDialog();
                } else if (id == ResourceIds.Ids.tvProblem) {
                    showProblemDialog();
                } else if (id == ResourceIds.Ids.tvUserPwdHelp) {
                    showPasswordHelp();
                } else if (id == ResourceIds.Ids.tvUserNameHelp) {
                    showUserNameHelp();
                } else if (id == ResourceIds.Ids.tvAgreement) {
                    showAgreement();
                } else if (id == ResourceIds.Ids.rlConfirm) {
                    onConfirm();
                }
            }
        };

        findViewById(ResourceIds.Ids.tvAddAccountTitle).setOnClickListener(clickListener);
        findViewById(ResourceIds.Ids.tvSafety).setOnClickListener(clickListener);
        findViewById(ResourceIds.Ids.cbMemory).setOnClickListener(clickListener);
        findViewById(ResourceIds.Ids.tvProblem).setOnClickListener(clickListener);

        findViewById(ResourceIds.Ids.tvUserPwdHelp).setOnClickListener(clickListener);
        findViewById(ResourceIds.Ids.tvUserNameHelp).setOnClickListener(clickListener);
        findViewById(ResourceIds.Ids.tvAgreement).setOnClickListener(clickListener);

        findViewById(ResourceIds.Ids.rlConfirm).setOnClickListener(clickListener);

        // Touches on the account field go to the keyboard controller; returning false still lets
        // the EditText handle them normally.
        findViewById(ResourceIds.Ids.etAccont).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return NbkLoginActivity.this.onAccountTouch(v, event);
            }
        });
        findViewById(ResourceIds.Ids.etAccont).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onAccountFocus(v, hasFocus);
            }
        });

        // The security statement link is removed when the router cannot open that URI.
        if (!LinkRouter.canHandle("lanrovan://security_statement")) {
            ViewUtils.setGone(findViewById(ResourceIds.Ids.tvSafety));
        }
    }

    private void openSafetyPage() {
        Navigator.openSecurityStatement(this);
    }

    /**
     * The warning appears only when remember is being switched on for a bank that needs SMS;
     * unchecking shows nothing.
     */
    private void showRememberDialog() {
        if (rememberBox.isChecked() && bank.smsRequired) {
            hideKeyboard();
            new WarnSmsDialog(this).show();
        }
    }

    private void showProblemDialog() {
        new StatsReporter().reportEvent(43);
        hideKeyboard();
        new ProblemDialog(NbkLoginActivity.this, NbkLoginActivity.this, true).show();
    }

    private void showPasswordHelp() {
        hideKeyboard();
        // With no login type selected, neither explanation dialog opens.
        if (loginType != null) {
            // Query-password login types get their own explanation dialog, and every other type
            // gets the general safety one, both with the bank name and service phone (null becomes
            // empty).
            if (BankLoginTypeUtils.isQueryPasswordType(loginType)) {
                new QueryPwdExplainDialog(this, StringValidator.nullToEmpty(bank.name), StringValidator.nullToEmpty(bank.servicePhone)).show();
            } else {
                new SafetyExplainDialog(this, StringValidator.nullToEmpty(bank.name), StringValidator.nullToEmpty(bank.servicePhone)).show();
            }
        }
    }

    private void showUserNameHelp() {
        hideKeyboard();
        new PhoneExplainDialog(this, StringValidator.nullToEmpty(bank.name), StringValidator.nullToEmpty(bank.servicePhone)).show();
        if (keyboardHelper != null) {
            keyboardHelper.hideSoftInput();
        }
    }

    private void showAgreement() {
        new StatsReporter().reportEvent(19);
        hideKeyboard();
        new AgreementDialog(this).show();
    }

    private void onConfirm() {
        hideKeyboard();
        submitLogin();
    }

    /**
     * Only forwards the event; the return value of false keeps the touch from being consumed.
     */
    private boolean onAccountTouch(View view, MotionEvent motionEvent) {
        if (keyboardHelper != null) {
            keyboardHelper.handleTouch(view, motionEvent);
        }
        return false;
    }

    private void onAccountFocus(View view, boolean hasFocus) {
        if (keyboardHelper != null) {
            keyboardHelper.handleFocusChange(view, hasFocus);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab view is looked up by the checked id inside the group, and its tag carries the
        // login type.
        if (group == null) return;

        View selectedView = group.findViewById(checkedId);
        restoreLoginCache(selectedView);
    }

    /**
     * Steps run in this order: store the old type's text, switch the type, then restore the new
     * type's text. Example: typing "abc" under type 1 and switching to type 2 stores "abc" under
     * key 1, then fills the fields from key 2, which the first time gives null and so empty text.
     * SparseArray.append overwrites an existing key.
     */
    private void restoreLoginCache(View selectedView) {
        if (selectedView == null) return;

        // 保存之前登录方式的账号/密码
        if (loginType != null) {
            accountCache.append(loginType.id, accountInput.getText().toString());
            passwordCache.append(loginType.id, passwordInput.getText().toString());
        }

        // 切换登录方式
        Object tag = selectedView.getTag();
        // Only buttons tagged in setupForm change the type. An untagged view leaves loginType as
        // it was, so that type's own text is restored.
        if (tag != null && tag instanceof TDNbkBankLoginType) {
            switchLoginType((TDNbkBankLoginType) tag, true);
        }

        // 恢复新登录方式的缓存账号/密码
        String account = null, password = null;
        if (loginType != null) {
            account = accountCache.get(loginType.id);
            password = passwordCache.get(loginType.id);
        }
        accountInput.setText(StringValidator.nullToEmpty(account));
        passwordInput.setText(StringValidator.nullToEmpty(password));
    }

    /**
     * Closes both the custom identity keyboard and the system soft keyboard.
     */
    private void hideKeyboard() {
        if (keyboardHelper != null) {
            keyboardHelper.hideSoftInput();
        }
        KeyboardUtils.hideSoftKeyboard(this);
    }

    /**
     * Priority is the explicit flag, then whether the refreshed entry has a saved password, then
     * remember unless the bank needs SMS. Example: flag null, loginInfo null and smsRequired true
     * gives false.
     */
    private boolean shouldRemember() {
        return rememberFlag != null ? rememberFlag.booleanValue() : (loginInfo != null ? loginInfo.passwordSaved : !bank.smsRequired);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes a visible custom keyboard; the activity closes on a
        // later press.
        if (keyboardHelper != null && keyboardHelper.isKeyboardVisible()) {
            keyboardHelper.hideKeyboardView();
        } else {
            KeyboardUtils.hideSoftKeyboard(this);
            super.onBackPressed();
            BaaSdk.getTransitions().applyCloseAnimation(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Navigator is told about the binding change only if some bind response reached onNext
        // during this screen's life.
        if (bindSucceeded.get()) {
            Navigator.notifyBindChanged(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toaster = new ToastHelper(this);
        // When the SDK user is not logged in, the activity finishes before setContentView, so no
        // view or dialog is ever created.
        if (!BaaSdk.getSdkConfig().isLoggedIn()) {
            toaster.showToast(getString(ResourceIds.Strings.baa_please_login));
            Navigator.openLogin(this);
            finish();
            return;
        }

        setContentView(ResourceIds.Layouts.baa_act_nbk_login);
        // The loading dialog is created before loadBankData, which may show it right away.
        progressDialog = new LoadingDialog(this);
        initViews();
        loadBankData();
    }

    private void loadBankData() {
        Intent intent = getIntent();
        if (intent == null) {
            finishWithError();
            return;
        }

        // Missing intent data ends the screen through finishWithError.
        bindData = intent.getParcelableExtra("_eKLinkData_");
        if (bindData == null) {
            finishWithError();
            return;
        }

        returnResult = bindData.needResult;
        loginInfo = bindData.loginInfo;
        TDNbkBank presetBank = bindData.bank;

        // A preset bank with at least one login type is used as it is. Otherwise the bank is
        // fetched by id while the loading dialog shows.
        if (presetBank != null && !CollectionUtils.isNullOrEmpty(presetBank.loginTypes)) {
            onBankLoaded(presetBank);
        } else {
            progressDialog.show();
            bindToLifecycle(BankRepository.loadBank(bindData.bankId))
                    .subscribe(new LoggingSubscriber<TDNbkBank>() {
                        @Override
                        public void onNext(TDNbkBank bank) {
                            super.onNext(bank);
                            progressDialog.dismiss();
                            onBankLoaded(bank);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Errors are passed to onNext with null, so the dialog is dismissed
                            // and onBankLoaded takes its failure path.
                            super.onError(t);
                            // 按空数据交给 onNext 处理
                            onNext((TDNbkBank) null);
                        }
                    });
        }
    }

    /**
     * A null bank closes the screen. Otherwise it stores the bank and the remember flag, and in
     * refresh mode picks the bank's login type whose id matches the saved one.
     */
    private void onBankLoaded(TDNbkBank bank) {
        if (bank == null) {
            finishWithError();
            return;
        }

        this.bank = bank;
        // A null extra or TRUE gives true and only FALSE gives false.
        rememberFlag = (bindData.rememberPassword == null) || bindData.rememberPassword.booleanValue();

        if (loginInfo != null) {
            // If no login type matches, loginType stays null and setupForm's switchLoginType call
            // makes no changes.
            loginType = null;
            for (int i = 0; i < this.bank.loginTypes.size(); i++) {
                TDNbkBankLoginType candidate = this.bank.loginTypes.get(i);
                if (candidate != null && candidate.id == loginInfo.loginTypeId) {
                    loginType = candidate;
                    break;
                }
            }
        }

        setupTitle();
        setupForm();
    }

    private void finishWithError() {
        toaster.showToast(ResourceIds.Strings.baa_add_account_nbk_data_init_err);
        finish();
    }

    private void setupTitle() {
        // Menu items are cleared first. In refresh mode a feedback item is added only when the
        // router can open the feedback URI.
        getDelegate().getItemHelper().clear();
        if (loginInfo != null) {
            titleView.setText(getString(ResourceIds.Strings.baa_add_account_refresh_title, StringValidator.nullToEmpty(bank.name)));
            if (LinkRouter.canHandle("lanrovan://feedback")) {
                getDelegate().getItemHelper().addItem(getResources().getString(ResourceIds.Strings.baa_chat_txt_title), ResourceIds.Ids.baaJumpMenu).setOnItemClickListener(new MenuManager.ItemClickListener() {
                    @Override
                    public void onItemClick(MenuManager.MenuItem item) {
                        if (ResourceIds.Ids.baaJumpMenu == item.id) {
                            Navigator.openFeedback(NbkLoginActivity.this);
                        }
                    }
                });
            }
        } else {
            titleView.setText(getString(ResourceIds.Strings.baa_add_account_title, StringValidator.nullToEmpty(bank.name)));
            getDelegate().getItemHelper().clear();
        }
    }

    /**
     * Builds the form for the current mode. It hides every tab button first, sets remember from
     * shouldRemember, and then either locks the form for a refresh or shows one tab per login
     * type. The password watcher is added last, so the text set here never triggers it.
     */
    private void setupForm() {
        verifyDialog = new LoginVerifyDialog(this);
        for (int i = 0; i < loginTypeTabs.getChildCount(); i++) {
            ViewUtils.setGone(loginTypeTabs.getChildAt(i));
        }
        rememberBox.setChecked(shouldRemember());
        if (loginInfo != null) {
            // false means no account watcher and no keyboard mode for a refresh; only the hints
            // and the help link follow the type.
            switchLoginType(loginType, false);
            // The field shows a masked account and cannot be edited; submitLogin reads the real
            // value from loginInfo.
            accountInput.setText(StringValidator.maskSensitive(loginInfo.account));
            accountInput.setFocusable(false);
            accountInput.setEnabled(false);
            // A saved password is shown as fixed text that submitLogin recognises and does not
            // send.
            passwordInput.setText(loginInfo.passwordSaved ? "我是查询密码" : "");

            ViewUtils.setGone(findViewById(ResourceIds.Ids.llTab));
            showError(loginInfo.errorMessage);
        } else {
            keyboardHelper = new SoftKeyboardController(this, identityKeyboard, accountInput);

            // Tab buttons match login types by index. Children that are missing or not
            // RadioButtons are skipped, and tabs past the number of types stay hidden.
            for (int i = 0; i < bank.loginTypes.size(); i++) {
                View childView = loginTypeTabs.getChildAt(i);
                if (childView == null || !(childView instanceof RadioButton)) continue;
                RadioButton btn = (RadioButton) childView;
                ViewUtils.setVisible(btn);

                TDNbkBankLoginType type = bank.loginTypes.get(i);
                btn.setTag(type);
                btn.setText(BankLoginTypeUtils.getDisplayName(type));
                // The first type is selected and its button checked. This runs before the group
                // listener is set, so no cache swap happens.
                if (i == 0) {
                    loginType = type;
                    loginTypeTabs.check(btn.getId());
                }
            }

            // The tab row appears only when there is more than one login type to choose from.
            if (bank.loginTypes.size() > 1) {
                ViewUtils.setVisible(findViewById(ResourceIds.Ids.llTab));
            } else {
                ViewUtils.setGone(findViewById(ResourceIds.Ids.llTab));
            }

            switchLoginType(loginType, true);
        }
        // Registered only now, so the programmatic check above never reached restoreLoginCache.
        loginTypeTabs.setOnCheckedChangeListener(this);

        // 监听密码修改
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the event once per install: the pref starts true and is set to false
                // after the first non-empty password edit. commit writes it synchronously.
                if (BaaSdk.getUserPrefs().getBoolean("UserActionNbkPsw", true) && !StringValidator.isEmpty(s)) {
                    new StatsReporter().reportEvent(15);
                    BaaSdk.getUserPrefs().edit().putBoolean("UserActionNbkPsw", false).commit();
                }
            }
        });
    }

    /**
     * A null type is ignored and the previous type stays. When switchKeyboard is true, the login
     * name selects the account formatting and the keyboard mode: "identity" gives watcher size 6
     * and mode 2, "card" gives size 4 and mode 1, and any other name gives mode 0 with no watcher.
     */
    private void switchLoginType(TDNbkBankLoginType targetType, boolean switchKeyboard) {
        if (targetType == null) {
            return;
        }

        loginType = targetType;
        // The old watcher is removed first so that watchers never pile up on the account field.
        if (accountWatcher != null) {
            accountInput.removeTextChangedListener(accountWatcher);
            accountWatcher = null;
        }
        if (switchKeyboard) {
            boolean hasKeyboard = keyboardHelper != null;
            if (StringValidator.equals(BankLoginTypeUtils.getLoginName(loginType), "identity")) {
                accountWatcher = new AccountInputWatcher(6, accountInput);
                accountInput.addTextChangedListener(accountWatcher);
                if (hasKeyboard) {
                    keyboardHelper.setInputMode(2);
                }
            } else if (StringValidator.equals(BankLoginTypeUtils.getLoginName(loginType), "card")) {
                accountWatcher = new AccountInputWatcher(4, accountInput);
                accountInput.addTextChangedListener(accountWatcher);
                if (hasKeyboard) {
                    keyboardHelper.setInputMode(1);
                }
            } else if (hasKeyboard) {
                keyboardHelper.setInputMode(0);
            }
        }

        accountInput.setHint(BankLoginTypeUtils.getDisplayName(loginType));
        passwordInput.setHint(BankLoginTypeUtils.getAccountDescription(loginType));

        // The help link is only made invisible, so it keeps its layout space.
        if (BankLoginTypeUtils.isAccountLogin(loginType)) {
            ViewUtils.setVisible(userNameHelpView);
        } else {
            ViewUtils.setInvisible(userNameHelpView);
        }
    }

    /**
     * Null or empty text hides the error line (GONE); any other text shows it.
     */
    private void showError(String errorMsg) {
        errorText.setText(errorMsg);
        if (StringValidator.isEmpty(errorMsg)) {
            ViewUtils.setGone(errorText);
        } else {
            ViewUtils.setVisible(errorText);
        }
    }

    /**
     * Returns 0 when the account is valid, otherwise the id of a string resource. Card numbers
     * must be non-empty and pass the leading-digit check, identity numbers must pass the ID-card
     * check, and other types need only be non-empty.
     */
    private int validateAccount(String loginName, String account) {
        int resId = 0;
        if (StringValidator.equals(loginName, "card")) {
            if (TextUtils.isEmpty(account)) {
                resId = ResourceIds.Strings.baa_add_account_cardnum_null;
            } else if (!StringValidator.hasValidLeadingDigit(account)) {
                ViewUtils.setVisible(errorText);
                resId = ResourceIds.Strings.baa_add_account_cardnum_prompt;
            }
        } else if (StringValidator.equals(loginName, "identity")) {
            if (TextUtils.isEmpty(account)) {
                resId = ResourceIds.Strings.baa_add_account_id_null;
            } else if (!StringValidator.isIdCard(account)) {
                resId = ResourceIds.Strings.baa_add_account_id_prompt;
            }
        } else {
            if (TextUtils.isEmpty(account)) {
                resId = ResourceIds.Strings.baa_add_account_name_null;
            }
        }
        return resId;
    }

    /**
     * Checks stop at the first failure, in this order: account (skipped on refresh), password,
     * consent. A password that is empty fails, and so does one under 6 characters: "12345" fails
     * and "123456" passes. errorRes <= 0 means no error yet.
     */
    private boolean validateInputs(boolean isRefresh, String loginName, String account, String password, boolean consent) {
        int errorRes = 0;
        if (!isRefresh) {
            errorRes = validateAccount(loginName, account);
        }
        if (errorRes <= 0) {
            if (TextUtils.isEmpty(password)) {
                errorRes = ResourceIds.Strings.baa_add_account_password_null;
            } else if (password.length() < 6) {
                errorRes = ResourceIds.Strings.baa_add_account_password_err;
            }
        }
        if (errorRes <= 0) {
            errorRes = consent ? 0 : ResourceIds.Strings.baa_add_account_consent_no;
        }
        if (errorRes <= 0) {
            return true;
        }
        String errorMsg = getString(errorRes);
        showError(errorMsg);
        return false;
    }

    private void submitLogin() {
        // Clears the previous error first, so only this attempt's message is shown.
        showError(null);

        // A refresh uses the stored account because the field holds a masked copy. New accounts
        // have spaces removed from the typed text.
        String account = loginInfo != null ? loginInfo.account : StringValidator.removeSpaces(accountInput.getText().toString());
        String password = passwordInput.getText().toString().trim();
        boolean consent = consentBox.isChecked();
        boolean remember = rememberBox.isChecked();
        // Account checks are skipped only when a refresh also has a positive account id; with
        // loginInfo set but id 0, the stored account is still validated.
        boolean isRefresh = loginInfo != null && loginInfo.accountId > 0;

        if (!validateInputs(isRefresh, BankLoginTypeUtils.getLoginName(loginType), account, password, consent)) return;

        progressDialog.show();
        // Password equal to the fixed saved-password text in refresh mode is sent as null.
        if (StringValidator.equals(password, "我是查询密码") && loginInfo != null) {
            // 已保存账号仍显示占位密码时，不提交密码
            bindAccount(account, null, remember);
        } else {
            bindAccount(account, password, remember);
        }
    }

    /**
     * Unsubscribes any earlier bind call. A refresh logs in by entry id, and a new account logs in
     * by the login type's code. Both use a fresh observer from createBindObserver.
     */
    private void bindAccount(String account, String password, boolean remember) {
        SubscriptionUtils.unsubscribeQuietly(request);
        if (loginInfo == null) {
            new StatsReporter().reportEvent(16);
        }
        if (loginInfo != null) {
            request = bindToLifecycle(accountService.loginByEntry(
                                    loginInfo.accountId, account, password, remember,
                                    bank.id, bank.name, bindData.extraInfo))
                    .subscribe(createBindObserver());
        } else {
            request = bindToLifecycle(accountService.loginByAccount(
                            BankLoginTypeUtils.getTypeCode(loginType), account, password, remember,
                            bank.id, bank.name, bindData.extraInfo))
                    .subscribe(createBindObserver());
        }
        // Reports when remembering was the default but the box is now unchecked.
        if (shouldRemember() && !remember) {
            new StatsReporter().reportEvent(20);
        }
    }

    /**
     * Each bind or captcha request gets a new observer. A Boolean true from getLoginSuccess counts
     * as success. Otherwise, a present executor status on an actuator that is not abandoned is
     * handled per status, and anything else is quietly cleaned up.
     */
    private Subscriber<LoginActuator> createBindObserver() {
        return new Subscriber<LoginActuator>() {
            @Override
            public void onCompleted() {
            }

            // Closes both dialogs and shows the exception's message, or hides the error line when
            // there is no exception.
            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                verifyDialog.dismiss();
                showError(e != null ? e.getMessage() : null);
            }

            @Override
            public void onNext(LoginActuator actuator) {
                // Marked before the outcome is checked, so even failed or interim responses cause
                // a notification in onDestroy.
                bindSucceeded.set(true);

                if (actuator != null && actuator.getLoginSuccess() != null && actuator.getLoginSuccess()) {
                    SubscriptionUtils.unsubscribeQuietly(request);

                    if (loginInfo == null) {
                        new StatsReporter().reportEvent(17);
                    }
                    LegacyLinkChecker.getLinkStatus(NbkLoginActivity.this
                            , "action://bind_acc_finish", null);
                    progressDialog.dismiss();
                    verifyDialog.dismiss();
                    KeyboardUtils.hideSoftKeyboard(NbkLoginActivity.this);

                    // Without needResult the bind result page is opened and this activity stays.
                    // With it, the entry id (as text, only when present) and the bank id are
                    // returned with RESULT_OK and the screen closes.
                    if (!returnResult) {
                        Navigator.openBindResult(NbkLoginActivity.this);
                    } else {
                        Intent result = new Intent();
                        if (actuator.getEntryId() != null) {
                            result.putExtra("ekNbkEntryId", String.valueOf(actuator.getEntryId()));
                        }
                        result.putExtra("ekNbkBankId", actuator.getBankId());
                        setResult(RESULT_OK, result);
                        finish();
                        BaaSdk.getTransitions().applyCloseAnimation(NbkLoginActivity.this);
                    }
                } else if (actuator != null && actuator.getLastExecutorStatus() != null && !actuator.isAbandoned()) {
                    switch (actuator.getLastExecutorStatus().status) {
                        // Login in progress: the prompt, when given, becomes the loading text, and
                        // the verification dialog gives way to the loading dialog.
                        case Login:
                        case LoginProgress:
                            if (actuator.getLastExecutorStatus().result != null) {
                                progressDialog.setMessage(actuator.getLastExecutorStatus().result.getPrompt());
                            }
                            verifyDialog.dismiss();
                            progressDialog.show();
                            break;
                        // The user's input is being sent. The verification dialog shows the
                        // prompt, or a default sending message when there is none.
                        case EstablishingInteractions: {
                            String promptText = actuator.getLastExecutorStatus().result == null ? null : actuator.getLastExecutorStatus().result.getPrompt();
                            if (promptText == null) {
                                promptText = "正在发送数据...";
                            }
                            verifyDialog.setSubmitting(promptText);
                        }
                        break;
                        // The bind is waiting for the user. Listening stops, and the verification
                        // dialog opens with a VerifyCallback that holds this actuator, so the next
                        // step starts from the dialog.
                        case WaitInteractions: {
                            SubscriptionUtils.unsubscribeQuietly(request);
                            progressDialog.dismiss();
                            String verificationPrompt = null;
                            if (actuator.getLastExecutorStatus().result != null) {
                                verificationPrompt = actuator.getLastExecutorStatus().result.getPrompt();
                            }

                            verifyDialog.setListener(new VerifyCallback(actuator));
                            verifyDialog.showVerify(actuator.getLastLoginVerification(), verificationPrompt);
                            verifyDialog.show();
                        }
                        break;
                        // Every other status ends the attempt: the wait is cancelled, both dialogs
                        // are reset or closed, and the prompt is shown as the error, or the error
                        // line is hidden.
                        default:
                            SubscriptionUtils.unsubscribeQuietly(request);
                            accountService.cancelWait(actuator);
                            progressDialog.dismiss();
                            verifyDialog.reset();
                            verifyDialog.dismiss();
                            if (actuator.getLastExecutorStatus().result != null) {
                                showError(actuator.getLastExecutorStatus().result.getPrompt());
                            } else {
                                showError(null);
                            }
                            break;
                    }
                } else {
                    // A null actuator, a missing status or an abandoned actuator leads to a quiet
                    // cleanup with no error message.
                    SubscriptionUtils.unsubscribeQuietly(request);
                    if (actuator != null) {
                        accountService.cancelWait(actuator);
                    }
                    progressDialog.dismiss();
                    verifyDialog.dismiss();
                }
            }
        };
    }


    /**
     * Continues a bind that is waiting for verification, using the actuator it was created with.
     * Submit and refresh each start a new request with a fresh observer, so their statuses go
     * through the same switch again. Close cancels the wait and shows the cancellation message.
     */
    class VerifyCallback implements LoginVerifyDialog.VerifyListener {
        private LoginActuator response;

        public VerifyCallback(LoginActuator loginState) {
            response = loginState;
        }

        @Override
        public void onSubmit(String code) {
            SubscriptionUtils.unsubscribeQuietly(request);
            request = bindToLifecycle(accountService.submitCaptcha(response, code))
                    .subscribe(createBindObserver());
        }

        @Override
        public void onRefresh() {
            SubscriptionUtils.unsubscribeQuietly(request);
            request = bindToLifecycle(accountService.refreshCaptcha(response))
                    .subscribe(createBindObserver());
        }

        @Override
        public void onClose() {
            SubscriptionUtils.unsubscribeQuietly(request);
            accountService.cancelWait(response);
            progressDialog.dismiss();
            verifyDialog.reset();
            verifyDialog.dismiss();
            showError(getString(ResourceIds.Strings.baa_nbk_login_cancel_verification));
        }
    }

    /**
     * Keeps the parent's spacing handling (super runs first) and adds a one-time report on the
     * first non-empty account edit, guarded by its own pref flag.
     */
    class AccountInputWatcher extends SpacingTextWatcher {

        public AccountInputWatcher(int size, EditText target) {
            super(size, target);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (BaaSdk.getUserPrefs().getBoolean("UserActionNbkAcc", true) && !StringValidator.isEmpty(s)) {
                new StatsReporter().reportEvent(14);
                BaaSdk.getUserPrefs().edit().putBoolean("UserActionNbkAcc", false).commit();
            }
        }
    }
}
