/*
 * Screen for binding a phone number to the account with an SMS code: the user enters a phone
 * number, requests a code, then submits both. Clicks go through onClick, which validates input
 * before either network request. The countdown timer is shared by the request path and its
 * callbacks. It is set to its sending state before the SMS request, started on success, and
 * cancelled and finished on failure. A successful bind records the phone as verified in user
 * preferences, returns RESULT_OK and closes the screen.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;
import unnamed.StringValidator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.lanrovan.idl.service.ResultError;

import unnamed.ApiCallback;
import unnamed.CacheRegistry;
import unnamed.CountdownTimer;
import unnamed.DividerHelper;
import unnamed.FinanceSdk;
import unnamed.LoadingDialog3;
import unnamed.R2;
import unnamed.UserProfilePreferences;
import unnamed.ParamEncoder;

/**
 * 绑定手机号时的验证码处理
 *
 */
public class AccBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown while the bind request is running; dismissed in both bind callbacks unless the
     * activity is finishing.
     */
    private LoadingDialog3 loadingDialog;
    private EditText verifyEditText;
    private ImageView clearPhoneView;
    private TextView getVerifyView;
    private EditText phoneEditText;


    /**
     * Created in initPromptAndCountdown, so any click that uses it must come after initViews has
     * run.
     */
    private CountdownTimer countdownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.fin_sdk_acc_bind_phone);

        initViews();
    }


    protected void initViews() {
        this.loadingDialog = new LoadingDialog3(this);
        this.verifyEditText = (EditText) findViewById(R2.Id.etVerify);
        this.phoneEditText = (EditText) findViewById(R2.Id.etPhone);
        this.clearPhoneView = (ImageView) findViewById(R2.Id.tvClearPhone);
        this.getVerifyView = (TextView) findViewById(R2.Id.tvGetVerify);
        findViewById(R2.Id.tvClearPhone).setOnClickListener(this);
        findViewById(R2.Id.tvGetVerify).setOnClickListener(this);
        findViewById(R2.Id.btnOk).setOnClickListener(this);

        findViewById(R2.Id.vLeft).setOnClickListener(this);
        // A phone number passed in the launch extras under "ekUserPhone" pre-fills the field; a
        // missing Intent, missing extras or an empty value leaves the field as laid out.
        String userPhone = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            final Bundle bundle = getIntent().getExtras();
            userPhone = bundle.getString("ekUserPhone");
        }


        if (StringValidator.isNotEmpty(userPhone)) {
            this.phoneEditText.setText(userPhone);
        }
        // Links the phone field to its clear icon. Clicks on that icon are also handled in
        // onClick, which empties the field.
        DividerHelper.bindClearButton(phoneEditText, clearPhoneView);


        initPromptAndCountdown();
    }

    /**
     * 初始化提示语和获取验证码计时器
     */
    private void initPromptAndCountdown() {
        TextView textView = ((TextView) findViewById(R2.Id.tvBindPhonePrompt));
        textView.setText(getString(R2.String.fin_sdk_promptAccBindPhone));

        // Drives the get-code label through its ready, sending and countdown states. The three
        // strings are the texts for those states, and the two numbers are passed straight to
        // CountdownTimer.
        this.countdownTimer = new CountdownTimer(this.getVerifyView, getString(R2.String.fin_sdk_txtGetVerify),
                getString(R2.String.fin_sdk_txtReadyGetVerify), getString(R2.String.fin_sdk_secondGetVerify), 60, 1);
    }

    /**
     * Runs the checks in order and shows a toast only for the first one that fails. Returns true
     * only for a non-empty entry of exactly 11 characters; a 10-character entry, for example,
     * shows the invalid-phone toast.
     */
    private boolean validatePhone() {
        boolean valid = false;
        if (this.phoneEditText == null) {
            FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_appErr));
        } else {
            if (TextUtils.isEmpty(this.phoneEditText.getText().toString())) {
                FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_emptyPhone));
            } else {
                if (this.phoneEditText.getText().length() != 11) {
                    FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_invalidPhone));
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * Reuses validatePhone first, so a bad phone number is reported before the code field is
     * looked at. Any non-empty code passes.
     */
    private boolean validateInputs() {
        boolean valid = false;
        if (validatePhone()) {
            if (this.verifyEditText == null) {
                FinanceSdk
                        .getTradesHolder().showToast(getString(R2.String.fin_sdk_appErr));
            } else {
                if (TextUtils.isEmpty(this.verifyEditText.getText().toString())) {
                    FinanceSdk
                            .getTradesHolder().showToast(getString(R2.String.fin_sdk_emptyVerify));
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }



    private void sendVerifyCode(final String phone) {

        // The timer is put into its sending state before the request goes out, so the label
        // changes while the call is in flight.
        this.countdownTimer.showSending();

        final ApiCallback<Boolean> apiCallback = new ApiCallback<Boolean>() {

            @Override
            public void onData(final Boolean result) {
                // Callbacks can arrive after the screen is closing, so they return early and leave
                // the views alone.
                if (isFinishing()) {
                    return;
                }
                if (result) {
                    AccBindPhoneActivity.this.countdownTimer.start();
                    FinanceSdk
                            .getTradesHolder().showToast(getString(R2.String.fin_sdk_promptSendSms, ParamEncoder.formatPhone(phone)));
                } else {
                    // A false result is handled like an error: cancel the countdown and run
                    // onFinish so the get-code label can be used again.
                    AccBindPhoneActivity.this.countdownTimer.cancel();
                    AccBindPhoneActivity.this.countdownTimer.onFinish();
                    FinanceSdk
                            .getTradesHolder().showToast(
                                    getResources().getString(R2.String.fin_sdk_txtGetVerifyError));
                }
            }

            @Override
            public void onError(final ResultError error, final Throwable tr) {
                if (isFinishing()) {
                    return;
                }
                AccBindPhoneActivity.this.countdownTimer.cancel();
                AccBindPhoneActivity.this.countdownTimer.onFinish();
                super.onError(error, tr);
            }
        };

        CacheRegistry.getNetworkApi().sendSmsCode(phone, apiCallback);


        // Hands the callback to the base activity after the request is issued, the same pattern
        // the bind request uses.
        addResponseHandle(apiCallback);
    }

    private void submitBindPhone() {
        this.loadingDialog.show();

        // Both values are read once, before the request, so later edits to the fields do not
        // change what is sent.
        final String phone = this.phoneEditText.getText().toString();
        final String verifyCode = this.verifyEditText.getText().toString();

        ApiCallback<Boolean> apiCallback = new ApiCallback<Boolean>() {

            @Override
            public void onData(Boolean result) {
                if (isFinishing()) {
                    return;
                }
                AccBindPhoneActivity.this.loadingDialog.dismiss();
                if (result) {
                    UserProfilePreferences sharedPreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
                    // The flag is stored as the int 1 in user profile preferences before the
                    // result is set, so the caller sees the phone as verified once this screen
                    // returns.
                    sharedPreferences.edit().putInt("user_phone_is_verify", 1).apply();




                    // No result data is attached; callers only get RESULT_OK.
                    AccBindPhoneActivity.this.setResult(RESULT_OK, null);
                    finish();

                } else {
                    FinanceSdk
                            .getTradesHolder().showToast(
                                    getResources().getString(R2.String.fin_sdk_txtBindPhoneError));

                }
            }

            @Override
            public void onError(final ResultError error, final Throwable tr) {
                if (isFinishing()) {
                    return;
                }
                AccBindPhoneActivity.this.loadingDialog.dismiss();
                super.onError(error, tr);
            }

        };

        // The code comes first and the phone number third; the second argument is passed as null.
        CacheRegistry.getNetworkApi().bindMobile(verifyCode, null, phone, apiCallback);
        addResponseHandle(apiCallback);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R2.Id.tvGetVerify) {
            // A code is only requested for a phone number that passes the same checks used on
            // submit.
            if (validatePhone()) {
                sendVerifyCode(this.phoneEditText.getText().toString());
            }

        } else if (id == R2.Id.vLeft) {
            finish();
        } else if (id == R2.Id.btnOk) {
            if (validateInputs()) {
                submitBindPhone();
            }
        } else if (id == R2.Id.tvClearPhone) {
            this.phoneEditText.setText("");
        }
    }


}
