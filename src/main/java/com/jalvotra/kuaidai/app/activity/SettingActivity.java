/*
 * Runs the settings screen: it shows the account name, credits, coupon count and app version, and
 * sends each row click through onClick to a handler that opens another screen, starts login or
 * runs an action. Login state from AppFacade's account service decides whether the remote credit
 * and coupon queries run or the texts are cleared. An update check runs once per creation unless a
 * stored flag already holds a result, and its callback writes the found version into preferences.
 * progressDialog is shared by showProgress, hideProgress and onBackPressed, and becomes null when
 * the activity finishes or is destroyed. Logging out and clearing data both reset the login UI and
 * then open login with request code 1000.
 */
package com.jalvotra.kuaidai.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppFacade;
import unnamed.StatsReporter;
import unnamed.CacheCleaner;
import unnamed.CheckVersionTask;
import unnamed.ConfirmDialog;
import unnamed.DeviceInfo2;
import unnamed.FileUtil2;
import unnamed.LoadingDialog4;
import unnamed.LoginFinishCallback;
import unnamed.LoginNavigator;
import unnamed.MicroStatusTask;
import unnamed.StringResultTask;
import unnamed.StringValidator;
import unnamed.UpdateDialogs;
import unnamed.ViewUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in bindViews and recreated lazily by showProgress. It is set to null by hideProgress
     * or showProgress once finishing, and by onDestroy.
     */
    private LoadingDialog4 progressDialog = null;
    private View ipSetLayout;
    private TextView usernameTv;
    private Button logoutBtn;
    private TextView updateResultTv;
    private ImageView updateNewIcon;
    private TextView creditsTv;
    private TextView couponNumTv;

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initPage();
    }

    public void initPage() {
        // Views are bound before the refresh calls because those write into creditsTv and
        // couponNumTv.
        setupTitleBar();
        bindViews();
        refreshCredits();
        refreshCoupon();
    }

    private void refreshCredits() {
        // When logged out, both the credit and coupon texts are blanked, not just the credits.
        if (!AppFacade.getAccountService().getAccount().isLoggedIn()) {
            clearCreditInfo();
        } else {
            loadCredits();
        }
    }

    private void refreshCoupon() {
        // onResume calls this again, so the coupon count reloads on each return to the screen;
        // credits load only at creation.
        if (!AppFacade.getAccountService().getAccount().isLoggedIn()) {
            clearCreditInfo();
        } else {
            loadCouponCount();
        }
    }


    private void setupTitleBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.set_title, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setBackgroundResource(R.color.white);
    }


    private void bindViews() {

        findViewById(R.id.setting_login_layout).setOnClickListener(this);
        findViewById(R.id.setting_about_layout).setOnClickListener(this);
        findViewById(R.id.setting_feedback_layout).setOnClickListener(this);
        findViewById(R.id.setting_pwd_manage_layout).setOnClickListener(this);
        findView(R.id.setting_cleardata_layout).setOnClickListener(this);
        findView(R.id.setting_invite_layout).setOnClickListener(this);
        findView(R.id.credit_layout).setOnClickListener(this);
        findView(R.id.setting_coupon_layout).setOnClickListener(this);
        findView(R.id.setting_check_update_layout).setOnClickListener(this);

        // This row is visible only in debug builds; otherwise it is GONE and cannot be clicked.
        ipSetLayout = findView(R.id.setting_ip_set_layout);
        ipSetLayout.setOnClickListener(this);

        usernameTv = (TextView) findView(R.id.setting_username_tv);

        logoutBtn = (Button) findView(R.id.setting_logout_btn);
        logoutBtn.setOnClickListener(this);

        updateResultTv = (TextView) findView(R.id.setting_update_result_tv);

        updateNewIcon = (ImageView) findView(R.id.update_new_icon);

        creditsTv = (TextView) findView(R.id.credits_tv);
        couponNumTv = (TextView) findView(R.id.coupon_num_tv);

        // The dialog is created and configured here so onBackPressed can query isShowing.
        progressDialog = newProgressDialog();
        refreshUsername();
        if (AppFacade.isDebug()) {
            ViewUtils.setVisible(ipSetLayout);
        } else {
            ViewUtils.setGone(ipSetLayout);
        }
        // IsUpdateResultSet is the same key the callback below sets on success and removes on
        // failure. With it set, the stored version is shown and no request is made; for example, a
        // stored "2.0" shows the tip built from "v2.0".
        if (getNavigator().getBoolean("IsUpdateResultSet", false)) {
            ViewUtils.setVisible(updateNewIcon);
            showUpdateTip(getString(R.string.tip_new_version, "v" + AppFacade.getPreferences().getString("update_version_num", "")));
        } else {
            // The installed version stays visible, e.g. "v1.3.0", unless the check finds a newer
            // one.
            updateResultTv.setText("v" + DeviceInfo2.getVersionName());
            getImageLoader().checkVersion(DeviceInfo2.getVersionName(),
                    new CheckVersionTask() {

                        @Override
                        public void onComplete(boolean isSuccess, String desc, CheckVersionResult result) {
                            if (isSuccess) {
                                ViewUtils.setVisible(updateNewIcon);
                                showUpdateTip(getString(R.string.tip_new_version, "v" + result.versionInfo.versionNumber));
                                SharedPreferences.Editor editor = AppFacade.getConfigHolder().getPreferences().edit();
                                editor.putString("update_version_num", result.versionInfo.versionNumber);
                                // update_is_need_show is only ever set to true here, for forced
                                // updates; a later non-forced result leaves any earlier true value
                                // in place.
                                if (result.versionInfo.isForcedUpdate) {
                                    editor.putBoolean("update_is_need_show", true);
                                }
                                editor.putString("update_url", result.url);
                                editor.putString("update_info", result.versionInfo.updateInfo);
                                editor.putString("update_version_num", result.versionInfo.versionNumber);
                                editor.putBoolean("update_is_forced", result.versionInfo.isForcedUpdate);
                                editor.putBoolean("IsUpdateResultSet", true);
                                editor.commit();
                            } else {
                                SharedPreferences.Editor editor = AppFacade.getConfigHolder().getPreferences().edit();
                                editor.remove("IsUpdateResultSet");
                                editor.commit();
                                ViewUtils.setGone(updateNewIcon);
                            }
                        }
                    });
        }
    }

    /**
     * Changes colour and size as well as text. Nothing in this class sets them back.
     */
    private void showUpdateTip(String title) {
        updateResultTv.setTextColor(getResources().getColor(R.color.update_tip_color));
        updateResultTv.setTextSize(16);
        updateResultTv.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUsername();
        refreshCoupon();
    }

    @Override
    public boolean onMenuItemClick(int id) {
        // The back item opens the main activity first and then lets the base class handle the same
        // id.
        if (id == R.id.backMenu) {
            navigateToMain();
        }
        return super.onMenuItemClick(id);
    }

    private void navigateToMain() {
        Intent intent = DeviceInfo2.createIntentFor(getContext(), KuaiDaiMainActivity.class);
        getContext().startActivity(intent);
    }


    private void refreshUsername() {
        // The logout button is shown only when a non-empty user name is stored.
        String username = AppFacade.getAccountService().getAccount().getUserName();
        if (!StringValidator.isEmpty(username)) {
            usernameTv.setText(username);
            ViewUtils.setVisible(logoutBtn);
        } else {
            usernameTv.setText(getString(R.string.setting_login));
            ViewUtils.setGone(logoutBtn);
        }
    }

    public void openIpSet() {
        startActivity(new Intent(getContext(), SetIpActivity.class));
    }

    public void openPersonInfo() {
        // Event 6011 is reported for a logged-out tap and 6010 for a logged-in one.
        if (!getHelper().getAccount().isLoggedIn()) {
            new StatsReporter().reportEvent(6011);
            openLogin();
        } else {
            new StatsReporter().reportEvent(6010);
            startActivity(new Intent(this, PersonInfoActivity.class));
        }
    }

    public void openLogin() {
        // Request code 1000 is matched in onActivityResult, which opens the main activity when
        // login returns RESULT_OK.
        LoginNavigator.startLoginForResult(this, 1000, new LoginFinishCallback(getContext()), "", true, true, true);
    }

    public void openAbout() {
        new StatsReporter().reportEvent(6016);
        Intent intent = new Intent(this, KuaiDaiMainActivity.class);
        // The about page is not a native screen: KuaiDaiMainActivity receives its address in the
        // kuai_dai_url extra, built from the site base and a fixed path.
        intent.putExtra("kuai_dai_url", AppFacade.getKdSite() + "/kuaidai/setting/about/index");
        startActivity(intent);
    }

    public void openShare() {
        startActivity(new Intent(this, ShareActivity.class));
    }

    public void openFeedback() {
        new StatsReporter().reportEvent(6014);
        startActivity(new Intent(this, ServiceActivity.class));
    }

    public void openPasswordManage() {
        // The event is reported before the login check, so it counts taps whether or not the user
        // is logged in.
        new StatsReporter().reportEvent(6013);
        if (getHelper().getAccount().isLoggedIn()) {
            startActivity(new Intent(this, PasswordManageActivity.class));
        } else {
            LoginNavigator.startLogin(this, new LoginFinishCallback(getContext()));
            setTitle(getString(R.string.toast_tologin_tip));
        }
    }

    public void checkUpdate() {
        // The dialog shown here is dismissed in the callback, whatever the outcome.
        showProgress();
        getImageLoader().checkVersion(DeviceInfo2.getVersionName(),
                new CheckVersionTask() {

                    @Override
                    public void onComplete(boolean isSuccess, String desc, CheckVersionResult result) {
                        hideProgress();
                        // A dialog appears only on success with config switch 55 false and with
                        // both result and versionInfo present. If the check succeeds but switch 55
                        // is true, desc is shown instead. A success with a null result or null
                        // versionInfo shows nothing.
                        if (isSuccess && !AppFacade.getConfigHolder().getSwitchConfig().getBoolean(55, false)) {
                            if (result != null) {
                                if (result.versionInfo != null) {
                                    if (result.versionInfo.isForcedUpdate) {
                                        UpdateDialogs.forceUpdateDialog(SettingActivity.this, result).show();
                                    } else {
                                        UpdateDialogs.updateDialog(SettingActivity.this, result).show();
                                    }
                                }
                            }
                        } else {
                            setTitle(desc);
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // A first back press only closes a visible progress dialog. A later press opens the main
        // activity and then runs the default back handling.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();

        } else {
            navigateToMain();
            super.onBackPressed();
        }
    }


    public void openCreditInfo() {
        if (AppFacade.getAccountService().getAccount().isLoggedIn()) {
            startActivity(new Intent(this, CreditInfoWebActivity.class));
        } else {
            LoginNavigator.startLoginForResult(this, 1000, new LoginFinishCallback(
                    getContext()), "", true, true, true);
        }
    }

    /**
     * Steps run in order: photo files and other caches are deleted, the cache store and account
     * are cleared, and the UI is reset before login opens. Because of that order, the login screen
     * starts with no stored account.
     */
    public void clearData() {

        CacheCleaner.clearAll(getContext(), FileUtil2.getPhotosDirPath());


        AppFacade.getCacheStore().clear();
        AppFacade.getAccountService().clearAccount();

        resetLoginUi();


        // The success string resource is passed to setStatusBarColor.
        setStatusBarColor(R.string.setting_clear_data_success);

        openLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    navigateToMain();
                    break;

                default:
                    break;
            }
        }
    }


    public void confirmLogout() {
        // Event 6018 is reported when the dialog opens, before the user confirms or cancels.
        new StatsReporter().reportEvent(6018);
        ConfirmDialog dialog = new ConfirmDialog.Builder(getContext()).setContent(
                getString(R.string.logout_dialog_tip)).build();
        dialog.show();
        dialog.setListener(new ConfirmDialog.ButtonListener() {

            @Override
            public void onConfirm() {
                // Confirming clears the account but not the caches that clearData also removes.
                // Cancelling leaves everything unchanged.
                AppFacade.getAccountService().clearAccount();
                resetLoginUi();

                openLogin();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Unlike refreshUsername, this also resets the name's text colour to the base colour.
     */
    private void resetLoginUi() {

        clearCreditInfo();

        usernameTv.setText(getString(R.string.setting_login));
        usernameTv.setTextColor(getResources().getColor(R.color.base_tv_color));
        ViewUtils.setGone(logoutBtn);
    }

    private LoadingDialog4 newProgressDialog() {
        LoadingDialog4 dialog = new LoadingDialog4(getContext());
        dialog.setMessage(getString(R.string.dig_main_content));
        dialog.setSpinning(true);
        // Touching outside does not close it, so the user closes it with back, as handled in
        // onBackPressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_colorful_anim));
        return dialog;
    }

    public void showProgress() {
        try {
            // Once finishing, the reference is dropped and nothing is shown.
            if (isFinishing()) {
                progressDialog = null;
                return;
            }
            if (progressDialog == null) {
                progressDialog = newProgressDialog();
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                // If isDestroyedSafely returns true the dialog is shown directly. Otherwise
                // showing is posted through runOnUiThreadSafely, and the runnable checks the field
                // and its state again when it runs.
                if (isDestroyedSafely()) {
                    progressDialog.show();
                } else {
                    runOnUiThreadSafely(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && !progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of showProgress. When finishing, a showing dialog is dismissed and the reference is
     * dropped.
     */
    public void hideProgress() {
        try {
            if (isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
                return;
            }
            // As in showProgress, a dismissal that is posted rechecks the field, because it may
            // have become null or already be hidden by then.
            if (progressDialog != null && progressDialog.isShowing()) {
                if (isDestroyedSafely()) {
                    progressDialog.dismiss();
                } else {
                    runOnUiThreadSafely(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {

                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载积分信息
     */
    public void loadCredits() {
        // The ok flag is not consulted; any non-empty body is parsed. The figure is read from
        // data.line, so {"data":{"line":"5000"}} shows 5000 through credits_txt. Malformed JSON or an
        // answer without data is logged and the text is left unchanged.
        AppFacade.getRemoteService().queryCredits(new StringResultTask() {

            @Override
            public void onComplete(boolean ok, String resultData, String errorMsg) {
                if (!StringValidator.isEmpty(resultData)) {
                    try {
                        JSONObject jobj = new JSONObject(resultData);
                        jobj = jobj.getJSONObject("data");
                        // optString gives an empty string for a missing line, and the text "null"
                        // for a JSON null. showCredits skips both values.
                        String creditStr = jobj.optString("line");
                        showCredits(creditStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 加载用户的券数量
     */
    private void loadCouponCount() {
        AppFacade.getRemoteService().queryCouponCount(new MicroStatusTask() {

            @Override
            public void onComplete(boolean ok, String resultData, String errorMsg) {
                // Only a successful, non-empty count other than "0" is shown. For example, "3" is
                // formatted through coupon_num, while "0" or a failure clears the text.
                if (ok && !StringValidator.isEmpty(resultData) && !"0".equals(resultData)) {
                    couponNumTv.setText(getString(R.string.coupon_num, resultData));
                } else {
                    couponNumTv.setText(null);
                }
            }
        });
    }

    private void showCredits(String creditStr) {
        // An empty or "null" value leaves the previous credit text in place rather than clearing
        // it.
        if (!StringValidator.isEmpty(creditStr) && !"null".equalsIgnoreCase(creditStr)) {
            creditsTv.setText(getString(R.string.credits_txt, creditStr));
        }
    }

    private void clearCreditInfo() {
        creditsTv.setText(null);
        couponNumTv.setText(null);
    }

    private void openCouponWeb() {
        // A logged-out tap starts login without a request code, so onActivityResult does not open
        // the main activity afterwards.
        if (getHelper().getAccount().isLoggedIn()) {
            startActivity(new Intent(this, CouponWebActivity.class));
        } else {
            LoginNavigator.startLogin(this, new LoginFinishCallback(getContext()));
            setTitle(getString(R.string.toast_tologin_tip));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_coupon_layout) {
            openCouponWeb();
        } else if (id == R.id.setting_logout_btn) {
            confirmLogout();
        } else if (id == R.id.setting_ip_set_layout) {
            openIpSet();
        } else if (id == R.id.setting_about_layout) {
            openAbout();
        } else if (id == R.id.setting_invite_layout) {
            openShare();
        } else if (id == R.id.setting_feedback_layout) {
            openFeedback();
        } else if (id == R.id.setting_pwd_manage_layout) {
            openPasswordManage();
        } else if (id == R.id.credit_layout) {
            openCreditInfo();
        } else if (id == R.id.setting_check_update_layout) {
            checkUpdate();
        } else if (id == R.id.setting_cleardata_layout) {
            clearData();
        } else if (id == R.id.setting_login_layout) {
            openPersonInfo();
        }
    }
}
