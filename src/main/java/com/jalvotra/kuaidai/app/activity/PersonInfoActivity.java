/*
 * Shows the signed-in user's name, phone and email, and runs a "peep" switch whose changes go
 * through one shared SetPwdDialog. onResume sets the checkbox from the stored peep flag, then
 * refreshPage re-reads the three text fields and attaches the dialog's result listener. A checkbox
 * change reaches onPeepSwitchChanged, which opens the dialog (mode 2 to turn on, mode 1 to turn
 * off) only when the new state differs from the stored flag. The dialog's callbacks then set the
 * checkbox to match the outcome. Row clicks open the binding or password screens, and logout or
 * change-account ends the session.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity;

import unnamed.StatsReporter;
import unnamed.AppFacade;
import unnamed.LoginFinishCallback;
import unnamed.LoginNavigator;
import unnamed.SetPwdDialog;
import unnamed.StringValidator;
import unnamed.UserSessionManager;
import unnamed.ViewUtils;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
    TextView emailTv;
    TextView usernameTv;
    TextView phoneTv;
    ImageView phoneIv;
    ImageView emailIv;
    CheckBox peepSwitch;
    View pwdSwitchLayout;
    View changeLocalPwdLayout;
    View changeUserPwdLayout;
    View userPhoneLayout;
    View userEmailLayout;
    View divider;
    View logoutBtn;
    /**
     * Created lazily by refreshPage or changeLocalPassword and reused by every dialog path, so the
     * listener attached in refreshPage serves the open, close and change-password flows alike.
     */
    private SetPwdDialog peepDialog = null;

    @Override
    public boolean isActionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);

        initViews();
        initActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the checkbox to the stored flag can fire onPeepSwitchChanged, but no dialog
        // opens because the new state then equals the flag; only the change-password row and
        // divider are shown or hidden.
        if (isPeepOn()) {
            peepSwitch.setChecked(true);
        } else {
            peepSwitch.setChecked(false);
        }
        refreshPage();
    }

    private void initViews() {
        emailTv = (TextView) findView(R.id.person_info_user_email_tv);
        usernameTv = (TextView) findView(R.id.person_info_username_tv);
        phoneTv = (TextView) findView(R.id.person_info_user_phone_tv);
        phoneIv = (ImageView) findView(R.id.person_info_phone_iv);
        emailIv = (ImageView) findView(R.id.person_info_email_iv);
        peepSwitch = (CheckBox) findView(R.id.person_info_switch_btn);
        pwdSwitchLayout = findView(R.id.person_info_pwd_switch_layout);
        changeLocalPwdLayout = findView(R.id.person_info_change_local_pwd_layout);
        changeUserPwdLayout = findView(R.id.person_info_change_user_pwd_layout);
        userPhoneLayout = findView(R.id.person_info_user_phone_layout);
        userEmailLayout = findView(R.id.person_info_user_email_layout);
        logoutBtn = findView(R.id.person_info_logout);
        divider = findView(R.id.divider);

        changeLocalPwdLayout.setOnClickListener(this);
        changeUserPwdLayout.setOnClickListener(this);
        pwdSwitchLayout.setOnClickListener(this);
        userPhoneLayout.setOnClickListener(this);
        userEmailLayout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);


        peepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onPeepSwitchChanged(isChecked, buttonView);
            }
        });
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.person_info_title, R.color.globalTxtBlack);
        getTitleBar().setRightItemWithIndicator(R.id.jumpMenu, R.string.change_account, false);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.color.global2_0BgBlue);
    }

    private void refreshPage() {
        updateUsername();
        updateEmail();
        updatePhone();
        peepSwitch.setChecked(isPeepOn());

        if (peepDialog == null) {
            peepDialog = new SetPwdDialog(this);
        }
        // The listener is replaced only while the dialog is closed, so a dialog that is already
        // showing keeps the listener it was opened with.
        if (!peepDialog.isShowing()) {
            peepDialog.setResultListener(new SetPwdDialog.ResultListener() {
                @Override
                public void onModifyResult(boolean result) {

                }

                @Override
                public void onVerifyResult(boolean result) {
                    // A true result unchecks the switch and a false one re-checks it; either call
                    // goes back through onPeepSwitchChanged, which opens no dialog once the stored
                    // flag agrees.
                    if (result) {
                        peepSwitch.setChecked(false);
                    } else {
                        peepSwitch.setChecked(true);
                    }
                }

                @Override
                public void onSetResult(boolean result) {
                    if (result) {
                        peepSwitch.setChecked(true);
                    } else {
                        peepSwitch.setChecked(false);
                    }
                }

            });
        }
    }

    /**
     * The username comes from getHelper(), while phone and email come from AppFacade.getSession();
     * an empty name leaves the TextView's previous text in place.
     */
    private void updateUsername() {
        String username = getHelper().getUserInfo().getUsername();
        if (!StringValidator.isEmpty(username)) {
            username = StringValidator.normalize(username);
            usernameTv.setText(username);

        }
    }

    /**
     * With no phone, the row shows "unbind", hides the icon and stays clickable so a tap can reach
     * BindMobileActivity. A bound phone is normalized, then masked, and the row is disabled.
     */
    private void updatePhone() {
        String userPhone = AppFacade.getSession().getUserInfo().getPhone();
        if (StringValidator.isEmpty(userPhone)) {
            phoneTv.setText(getString(R.string.unbind));
            ViewUtils.setGone(phoneIv);
            userPhoneLayout.setEnabled(true);
        } else {
            userPhone = StringValidator.normalize(userPhone);
            userPhone = StringValidator.maskPhone(userPhone);
            phoneTv.setText(userPhone);
            ViewUtils.setVisible(phoneIv);
            userPhoneLayout.setEnabled(false);
        }
    }

    /**
     * Same rule as updatePhone, except that a bound email is only normalized, not masked.
     */
    private void updateEmail() {
        String userEmail = AppFacade.getSession().getUserInfo().getEmail();
        if (StringValidator.isEmpty(userEmail)) {
            emailTv.setText(getString(R.string.unbind));
            ViewUtils.setGone(emailIv);
            userEmailLayout.setEnabled(true);
        } else {
            userEmail = StringValidator.normalize(userEmail);
            emailTv.setText(userEmail);
            ViewUtils.setVisible(emailIv);
            userEmailLayout.setEnabled(false);
        }
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        } else if (id == R.id.jumpMenu) {
            AppFacade.getSession().logout();
            LoginNavigator.startLogin(this, new LoginFinishCallback(getContext()) {
                @Override
                protected void onFinish() {
                    Intent activityIntent = new Intent(PersonInfoActivity.this.getContext(), PersonInfoActivity.class);
                    PersonInfoActivity.this.startActivity(activityIntent);
                    super.onFinish();
                }
            });

            finish();
        }
        // Reached for both menu ids, so the base class sees every click as well.
        return super.onMenuItemClick(id);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.person_info_user_email_layout) {
            bindEmail();
        } else if (id == R.id.person_info_user_phone_layout) {
            bindMobile();
        } else if (id == R.id.person_info_change_local_pwd_layout) {
            changeLocalPassword();
        } else if (id == R.id.person_info_change_user_pwd_layout) {
            changeUserPassword();
        } else if (id == R.id.person_info_pwd_switch_layout) {
            // toggle() fires the checkbox listener, so tapping the row behaves like tapping the
            // checkbox.
            peepSwitch.toggle();
        } else if (id == R.id.person_info_logout) {
            AppFacade.getSession().logout();
            finish();
        }
    }

    private void bindMobile() {
        // Checks the bound flag from UserSessionManager, a source separate from the phone string
        // that updatePhone reads, before opening the bind screen with "arrow_show" set.
        if (!UserSessionManager.getInstance().getUserInfo().isMobNumBound()) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            intent.putExtra("arrow_show", true);
            startActivity(intent);
        }
    }

    private void bindEmail() {
        Intent intent = new Intent(this, BindEmailActivity.class);
        startActivity(intent);
    }

    /**
     * 修改用户密码
     */
    public void changeUserPassword() {
        new StatsReporter().reportEvent(6026);
        Intent intent = new Intent(this, LrChooseFindPwdWayActivity.class);
        startActivity(intent);
    }

    /**
     * 修改本地偷看密码
     */
    public void changeLocalPassword() {
        new StatsReporter().reportEvent(6025);
        // A non-empty config string under key 9 selects mode 0; otherwise the dialog opens in mode
        // 2, the same mode showPeepOpenDialog uses.
        boolean isSet = !StringValidator.isEmpty(AppFacade.getConfig().getStringValue(9, null));
        // Each dialog path turns the page tracker off before showing the dialog.
        getPageTracker().setEnabled(false);
        if (peepDialog == null) {
            peepDialog = new SetPwdDialog(this);
        }
        if (isSet) {
            peepDialog.setMode(0);
        } else {
            peepDialog.setMode(2);
        }
        peepDialog.show();
    }

    /**
     * 偷看开关状态变化
     */
    public void onPeepSwitchChanged(boolean b, CompoundButton buttonView) {
        new StatsReporter().reportEvent(6024);
        // A dialog opens only when the new state differs from the stored flag. Checking shows the
        // change-local-password row and divider; unchecking hides them.
        if (b) {
            if (!isPeepOn()) {
                showPeepOpenDialog();
            }
            ViewUtils.setVisible(changeLocalPwdLayout);
            ViewUtils.setVisible(divider);
        } else {
            if (isPeepOn()) {
                showPeepCloseDialog();
            }
            ViewUtils.setGone(changeLocalPwdLayout);
            ViewUtils.setGone(divider);
        }
    }

    public void showPeepCloseDialog() {
        // Both peep dialogs hide the peepMask view first. They rely on peepDialog having been
        // created by refreshPage during onResume.
        View peepMask = findViewById(R.id.peepMask);
        ViewUtils.setGone(peepMask);
        getPageTracker().setEnabled(false);
        peepDialog.setMode(1);
        peepDialog.show();
    }

    public void showPeepOpenDialog() {
        View peepMask = findViewById(R.id.peepMask);
        ViewUtils.setGone(peepMask);
        getPageTracker().setEnabled(false);
        peepDialog.setMode(2);
        peepDialog.show();
    }

    /**
     * onPeepSwitchChanged compares against this stored flag, not against the checkbox state.
     */
    private boolean isPeepOn() {
        return getHelper().getUserInfo().isPeepEnabled();
    }

}
