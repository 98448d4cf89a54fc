/*
 * Password settings screen with a row to reset the login password through the login SDK, a switch
 * for a local password, and a row to reset that local password. The switch listener,
 * onPwdSwitchChanged, opens a SetPwdDialog whenever the switch and the stored hasLocalPwd state
 * disagree. The dialog's result listener sets the switch again, which re-enters the listener. One
 * dialog instance serves every path, and setMode chooses its flow before show. onResume resets the
 * switch from the stored state.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalvotra.daidai.R;
import com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity;

import unnamed.StatsReporter;
import unnamed.AppFacade;
import unnamed.SetPwdDialog;
import unnamed.StringValidator;
import unnamed.ViewUtils;

public class PasswordManageActivity extends BaseActivity implements View.OnClickListener {
    private View divider;
    private View resetLoginPwdLayout;
    private View resetLocalPwdLayout;
    private View localPwdLayout;
    private CheckBox pwdSwitch;
    /**
     * Created in initPwdViews and reused; goResetLocalPwd also creates it when it is missing.
     */
    private SetPwdDialog pwdDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage);
        initViews();
    }

    /**
     * 初始化UI
     */
    public void initViews() {
        initActionBar();
        initPwdViews();
    }

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
        getTitleBar().setTitle(R.string.setting_pwd_manage, R.color.globalTxtWhite);
        getTitleBar().setBarBackground(R.color.action_bar_bg);
        getTitleBar().setBackgroundResource(R.color.action_bar_bg);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }

    /**
     * 初始化密码管理页
     */
    private void initPwdViews() {
        divider = findViewById(R.id.pwd_manage_divider);
        resetLocalPwdLayout = findViewById(R.id.pwd_manage_reset_local_pwd_layout);
        resetLoginPwdLayout = findViewById(R.id.pwd_manage_reset_login_pwd_layout);
        localPwdLayout = findViewById(R.id.pwd_manage_local_pwd_layout);
        pwdSwitch = (CheckBox) findViewById(R.id.pwd_manage_swith_btn);
        resetLoginPwdLayout.setOnClickListener(this);
        resetLocalPwdLayout.setOnClickListener(this);
        localPwdLayout.setOnClickListener(this);
        // The listener is registered before the initial setChecked, so that call runs
        // onPwdSwitchChanged whenever it changes the box's value. For example, an unchecked box
        // with a stored password becomes checked; no dialog opens because the password exists, and
        // the reset row and divider are shown.
        pwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onPwdSwitchChanged(isChecked, buttonView);
            }
        });
        pwdSwitch.setChecked(isLocalPwdEnabled());
        if (pwdDialog == null) {
            pwdDialog = new SetPwdDialog(this);
        }

        if (!pwdDialog.isShowing()) {
            pwdDialog.setResultListener(new SetPwdDialog.ResultListener() {

                @Override
                public void onSetResult(boolean success) {
                    // After a set attempt, the switch turns on for success and back off for a
                    // failure.
                    pwdSwitch.setChecked(success);
                }

                @Override
                public void onModifyResult(boolean success) {
                }

                @Override
                public void onVerifyResult(boolean success) {
                    // Verification runs in the close flow: success turns the switch off, failure
                    // leaves it on. Either setChecked re-enters onPwdSwitchChanged only when the
                    // value actually changes.
                    pwdSwitch.setChecked(!success);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs after the user returns from another screen, such as the login SDK. A change here
        // fires the switch listener like any other.
        if (isLocalPwdEnabled()) {
            pwdSwitch.setChecked(true);
        } else {
            pwdSwitch.setChecked(false);
        }
    }

    public void onPwdSwitchChanged(boolean checked, CompoundButton buttonView) {
        // Reported on every change of the switch, including programmatic ones from setChecked.
        new StatsReporter().reportEvent(6024);
        if (checked) {
            // A dialog opens only when the switch and storage disagree, so restoring the switch
            // from storage never opens one.
            if (!isLocalPwdEnabled()) {
                showLocalPwdOpenDialog();
            }
            ViewUtils.setVisible(resetLocalPwdLayout);
            ViewUtils.setVisible(divider);
        } else {
            if (isLocalPwdEnabled()) {
                showLocalPwdCloseDialog();
            }
            ViewUtils.setGone(resetLocalPwdLayout);
            ViewUtils.setGone(divider);
        }
    }

    public void checkLocalPwd() {
        // Tapping the local password row opens the set dialog only when no local password exists;
        // otherwise the tap does nothing.
        if (!isLocalPwdEnabled()) {
            showLocalPwdOpenDialog();
        }
    }

    private boolean isLocalPwdEnabled() {
        return getHelper().getLoginInfo().hasLocalPwd();
    }

    public void showLocalPwdCloseDialog() {
        // Both switch dialogs first hide the peepMask view and turn off page tracking. Mode 1 is
        // used here in the close path, and mode 2 in the open path below.
        ViewUtils.setGone(findViewById(R.id.peepMask));
        this.getPageTracker().setTrackingEnabled(false);
        pwdDialog.setMode(1);
        pwdDialog.show();
    }

    public void showLocalPwdOpenDialog() {
        ViewUtils.setGone(findViewById(R.id.peepMask));
        this.getPageTracker().setTrackingEnabled(false);
        pwdDialog.setMode(2);
        pwdDialog.show();
    }

    public void goResetLoginPwd() {
        new StatsReporter().reportEvent(6026);
        Intent intent = new Intent(this, LrChooseFindPwdWayActivity.class);
        startActivity(intent);
    }


    public void goResetLocalPwd() {
        new StatsReporter().reportEvent(6025);
        // A non-empty string under preference key 9 selects mode 0. Otherwise mode 2 is used, the
        // same mode as opening a new local password.
        String pwd = AppFacade.getPreferences().getString(9, null);
        boolean withOldPwd = !StringValidator.isEmpty(pwd);
        this.getPageTracker().setTrackingEnabled(false);
        if (pwdDialog == null) {
            pwdDialog = new SetPwdDialog(this);
        }

        if (withOldPwd) {
            pwdDialog.setMode(0);
        } else {
            pwdDialog.setMode(2);
        }
        pwdDialog.show();
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            // The stats event fires before back, and super still receives the id.
            new StatsReporter().reportEvent(6027);
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pwd_manage_reset_login_pwd_layout) {
            goResetLoginPwd();
        } else if (id == R.id.pwd_manage_reset_local_pwd_layout) {
            goResetLocalPwd();
        } else if (id == R.id.pwd_manage_local_pwd_layout) {
            checkLocalPwd();
        }
    }
}
