/*
 * Binds a mobile number to the account with an SMS captcha. The two text watchers enable confirm
 * only when the phone has 11 characters and the captcha has 6. Requesting a captcha starts a
 * 60-second CaptchaTimer that keeps the captcha button disabled through the canResend flag, which
 * the phone watcher reads before re-enabling it. On submit the inputs are validated and bindMobile
 * is called. Success writes the number into both the in-memory user info and the stored session,
 * then finishes with RESULT_OK. The timer is cancelled in onDestroy.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.daidai.R;

import unnamed.App;
import unnamed.CaptchaTask;
import unnamed.MicroErrorTask;
import unnamed.StringValidator;
import unnamed.UserSessionManager;

public class BindMobileActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText captchaEdit;
    private TextView captchaButton;
    private Button confirmButton;

    /**
     * Created on the first captcha request and reused for later ones.
     */
    private CaptchaTimer captchaTimer;
    /**
     * False while the countdown runs, so typing in the phone field cannot re-enable the captcha
     * button early.
     */
    private boolean canResend = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        initActionBar();
        initViews();
    }

    private void initActionBar() {
        Intent intent = getIntent();
        // needArrow is true when there is no intent or arrow_show is false or absent. For example,
        // arrow_show=true gives false, so a left back arrow replaces the right skip item.
        boolean needArrow = intent != null ? !intent.getBooleanExtra("arrow_show", false) : true;
        if (needArrow) {
            getTitleBar().setRightItem(R.id.jumpMenu, R.string.pass, 0);
        } else {
            // Both branches use jumpMenu, so either item ends the screen through onMenuItemClick.
            getTitleBar().setLeftItem(R.id.jumpMenu, 0, R.drawable.action_bar_indicator_left_blue);
        }

        getTitleBar().setTitle(R.string.title_bind_mobile, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);
    }

    private void initViews() {
        phoneEdit = (EditText) findView(R.id.bind_mobile_et1);
        captchaEdit = (EditText) findView(R.id.bind_mobile_et2);
        captchaButton = (TextView) findView(R.id.bind_mobile_captcha);
        confirmButton = (Button) findView(R.id.bind_mobile_confirm);

        captchaButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled here only if the captcha already has 6 characters. Together
                // with the captcha watcher, this requires exactly 11 and 6.
                if (s.length() == 11) {
                    if (canResend) {
                        captchaButton.setEnabled(true);
                    }
                    if (captchaEdit.getText().length() == 6) {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        captchaEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6 && phoneEdit.getText().length() == 11) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.jumpMenu) {
            // No result is set, so the caller receives the default canceled result.
            finish();
        }
        return super.onMenuItemClick(id);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.bind_mobile_captcha) {
            requestCaptcha();
        } else if (id == R.id.bind_mobile_confirm) {
            submit();
        }
    }

    private void submit() {
        // validateInput checks the phone format and that the captcha is non-empty. The 11/6 length
        // checks in the watchers only gate the button.
        if (validateInput(phoneEdit.getText().toString(), captchaEdit.getText().toString())) {
            App.getRemoteClient().bindMobile(phoneEdit.getText().toString(), captchaEdit.getText().toString(), new MicroErrorTask() {

                @Override
                public void onComplete(boolean success, String desc) {
                    if (!success) {
                        showToast(desc);
                    } else {
                        // The number is read from phoneEdit when the response arrives, so what
                        // gets stored is whatever the field holds at that moment.
                        UserSessionManager.getInstance().getUserInfo().setMobNumBound(true);
                        UserSessionManager.getInstance().getUserInfo().setMobNum(phoneEdit.getText().toString());
                        App.getDatabaseService().getSession().setMobile(phoneEdit.getText().toString());

                        setResult(RESULT_OK);
                        finish();
                    }
                }

            });
        }
    }

    /**
     * 获取验证码
     */
    private void requestCaptcha() {
        // Only a non-empty check here; the captcha button itself is enabled only once the phone
        // field reaches 11 characters.
        if (StringValidator.isNotEmpty(phoneEdit.getText().toString())) {
            if (captchaTimer == null) {
                captchaTimer = new CaptchaTimer(60000L, 1000L);
            }
            captchaTimer.start();
            // Disabled right after starting, so it cannot be tapped again until onFinish
            // re-enables it.
            captchaButton.setEnabled(false);
            // The request goes out after the countdown has started. A failure only toasts; the
            // countdown keeps running.
            App.getRemoteClient().sendCaptcha(phoneEdit.getText().toString(), new CaptchaTask() {

                @Override
                public void onComplete(boolean success, String desc) {
                    if (!success) {
                        showToast(desc);
                    }
                }
            });
        }
    }

    /**
     * Counts 60 s in 1 s ticks, writing the remaining seconds into the captcha button, and
     * re-enables the button when done.
     */
    class CaptchaTimer extends CountDownTimer {

        public CaptchaTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished >= 0) {
                // For example, millisUntilFinished 42500 gives 42 seconds through the
                // resend_capatcha format.
                captchaButton.setText(getString(R.string.resend_capatcha, millisUntilFinished / 1000));
                canResend = false;
            }
        }

        @Override
        public void onFinish() {
            // Restores the original label and sets canResend, so the phone watcher may enable the
            // button again.
            captchaButton.setText(getString(R.string.bind_mobile_getcaptcha));
            captchaButton.setEnabled(true);
            canResend = true;
        }
    }

    private boolean validateInput(String phone, String captcha) {
        boolean isValid = false;
        // The phone is checked first, so when both fields are wrong only the phone error toast
        // shows.
        if (!StringValidator.isPhoneNumber(phone)) {
            showToast(R.string.error_phone);
        } else if (!StringValidator.isNotEmpty(captcha)) {
            showToast(R.string.error_captcha);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
    }

}
