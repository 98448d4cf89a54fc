/*
 * Collects real name, ID number, phone, email and, when the stored phone isn't verified, an SMS
 * code, then submits them as a user account binding. Fields are prefilled from
 * UserProfilePreferences. The OK button checks a stored lock deadline, runs validateInput and
 * opens a confirm dialog whose positive button calls submitInfo, which saves the values and calls
 * submitAuth. Failed submissions are counted in the same preferences; once enough pile up, a lock
 * deadline is stored and the fault dialog, whose button closes the screen, is shown. The SMS
 * button drives a CountdownTimer through sendVerifyCode.
 */
package com.jalvotra.financessdk.app.activity;

import android.app.Activity;
import unnamed.StringValidator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.service.ResultError;

import java.util.Date;

import unnamed.ApiCallback;
import unnamed.CountdownTimer;
import unnamed.DividerHelper;
import unnamed.FinanceSdk;
import unnamed.LoadingDialog3;
import unnamed.ParamEncoder;
import unnamed.PhoneValidator;
import unnamed.R2;
import unnamed.CacheRegistry;
import unnamed.StringUtils2;
import unnamed.UserProfilePreferences;
import unnamed.DateTime;
import unnamed.PromptDialog;

public class PersonInfoAuthActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameInput;
    private EditText idCardInput;
    private EditText phoneInput;
    private EditText emailInput;
    private EditText verifyInput;
    /**
     * Must be checked for validateInput to pass.
     */
    private CheckBox agreeCheckBox;

    private CountdownTimer countDownTimer;

    private TextView getVerifyButton;
    private PromptDialog faultDialog;
    private PromptDialog confirmDialog;

    private ImageView clearNameButton;
    private ImageView clearIdCardButton;
    private ImageView clearPhoneButton;
    private ImageView clearEmailButton;

    private LoadingDialog3 loadingDialog;

    /**
     * Shared by prefill, validation, submission and failure tracking; submitInfo writes through a
     * separate instance built over the same app context.
     */
    private UserProfilePreferences userPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.fin_sdk_person_info_auth);

        initViews();
    }

    /**
     * userPrefs is created first because fillUserInfo and isPhoneVerified read from it. Despite
     * their names, showConfirmDialog and showFaultDialog only build the dialogs here; they are
     * shown later from onClick and recordAuthFailure.
     */
    private void initViews() {
        userPrefs = new UserProfilePreferences(FinanceSdk.getAppContext());

        nameInput = findViewById(R2.Id.etName);
        idCardInput = findViewById(R2.Id.etIdCard);
        phoneInput = findViewById(R2.Id.etPhone);
        emailInput = findViewById(R2.Id.etEmail);
        verifyInput = findViewById(R2.Id.etVerify);
        getVerifyButton = findViewById(R2.Id.tvGetVerify);

        clearNameButton = findViewById(R2.Id.ivClearName);
        clearIdCardButton = findViewById(R2.Id.ivClearIdCard);
        clearPhoneButton = findViewById(R2.Id.ivClearPhone);
        clearEmailButton = findViewById(R2.Id.ivClearEmail);
        agreeCheckBox = findViewById(R2.Id.cxAgree);

        clearNameButton.setOnClickListener(this);
        clearIdCardButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearEmailButton.setOnClickListener(this);

        getVerifyButton.setOnClickListener(this);

        findViewById(R2.Id.tvAgree).setOnClickListener(this);
        findViewById(R2.Id.btnOk).setOnClickListener(this);

        fillUserInfo();

        loadingDialog = new LoadingDialog3(this);

        showConfirmDialog();
        showFaultDialog();

        countDownTimer = new CountdownTimer(getVerifyButton,
                getString(R2.String.fin_sdk_txtGetVerify),
                getString(R2.String.fin_sdk_txtReadyGetVerify),
                getString(R2.String.fin_sdk_secondGetVerify), 60, 1);
    }

    /**
     * Puts the timer into its sending state before the request. A true reply starts the countdown;
     * a false reply cancels it and calls onFinish so the button can be used again. Callbacks that
     * arrive while the activity is finishing are ignored.
     */
    private void sendVerifyCode(final String phone) {
        countDownTimer.showSending();

        ApiCallback listener = new ApiCallback<Boolean>() {
            @Override
            public void onData(Boolean data) {
                if (!isFinishing()) {
                    if (data) {
                        countDownTimer.start();
                        FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_promptSendSms, ParamEncoder.formatPhone(phone)), R2.Drawable.fin_sdk_icon_success);
                    } else {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_txtGetVerifyError));
                    }
                }
            }

            @Override
            public void onError(ResultError error, Throwable tr) {
                // A failed request gives the button back as a refused send does.
                if (isFinishing()) {
                    return;
                }
                countDownTimer.cancel();
                countDownTimer.onFinish();
                super.onError(error, tr);
            }
        };
        CacheRegistry.getNetworkApi().sendSmsCode(phone, listener);

        addResponseHandle(listener);
    }

    /**
     * Builds, without showing, the dialog used when a lock is active or has just been set; its
     * only button dismisses it and finishes the activity, so a locked user leaves the screen.
     */
    private void showFaultDialog() {
        faultDialog = new PromptDialog(this);

        faultDialog.setTitleText(getString(R2.String.fin_sdk_txtPersonInfoAuthFault));
        faultDialog.setMessageText(getString(R2.String.fin_sdk_txtPersonInfoAuthFaultDesc));

        final String str = getString(R2.String.fin_sdk_txtOk);
        faultDialog.setPositiveButton(str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faultDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Builds the confirm dialog: cancel only dismisses it, while OK dismisses it and calls
     * submitInfo, which validates again before sending.
     */
    private void showConfirmDialog() {
        confirmDialog = new PromptDialog(this);

        confirmDialog.setTitleText(getString(R2.String.fin_sdk_txtUsrePersonInfo));
        confirmDialog.setMessageText(getString(R2.String.fin_sdk_txtUsrePersonInfoDesc));

        String negativeButton = getString(R2.String.fin_sdk_cancel);
        confirmDialog.setNegativeButton(negativeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        final String str = getString(R2.String.fin_sdk_txtOk);
        confirmDialog.setPositiveButton(str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                submitInfo();
            }
        });
    }

    /**
     * Prefills every field from stored values passed through StringUtils2.normalize. With a
     * verified stored phone, the phone field is disabled, the verify-code row and its divider are
     * hidden, and the bound-status label is shown instead.
     */
    private void fillUserInfo() {
        nameInput.setText(StringUtils2.normalize(userPrefs.getString("user_name", null)));

        String phone = userPrefs.getString("user_finances_phone", null);
        phoneInput.setText(StringUtils2.normalize(phone));
        phoneInput.setEnabled(!isPhoneVerified());
        findViewById(R2.Id.llInputVeritycode).setVisibility(isPhoneVerified() ? View.GONE : View.VISIBLE);
        findViewById(R2.Id.inputVeritycodeDivider).setVisibility(isPhoneVerified() ? View.GONE : View.VISIBLE);
        findViewById(R2.Id.tvBindPhoneStatue).setVisibility(isPhoneVerified() ? View.VISIBLE : View.GONE);

        emailInput.setText(StringUtils2.normalize(userPrefs.getString("user_finances_email", null)));

        idCardInput.setText(StringUtils2.normalize(userPrefs.getString("user_idcard", null)));

        // Clear buttons for name, phone and email are always bound. The ID-card clear button is
        // bound only when the phone is unverified, and with a verified phone the phone clear
        // button is hidden after binding.
        DividerHelper.bindClearButton(nameInput, clearNameButton);
        DividerHelper.bindClearButton(phoneInput, clearPhoneButton);
        DividerHelper.bindClearButton(emailInput, clearEmailButton);

        if (isPhoneVerified()) {
            clearPhoneButton.setVisibility(View.GONE);
        } else {
            DividerHelper.bindClearButton(idCardInput, clearIdCardButton);
        }
    }

    /**
     * Verified means the stored flag equals 1 and the stored phone is non-empty; the text
     * currently in the phone field is not consulted.
     */
    private boolean isPhoneVerified() {
        String phone = userPrefs.getString("user_finances_phone", null);

        return (userPrefs.getInt("user_phone_is_verify", 0) == 1) && !TextUtils.isEmpty(phone);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R2.Id.vLeft) {
            finish();
        } else if (viewId == R2.Id.ivClearEmail) {
            emailInput.setText("");
        } else if (viewId == R2.Id.ivClearIdCard) {
            idCardInput.setText("");
        } else if (viewId == R2.Id.ivClearName) {
            nameInput.setText("");
        } else if (viewId == R2.Id.btnOk || viewId == R2.Id.vRight) {
            // Two gates. A lock deadline still in the future shows the fault dialog and nothing
            // else. Otherwise a failure count above 10 is reset to 0 before validation, so the
            // first press after a lock expires starts counting afresh.
            long time = userPrefs.getLong("user_person_auth_time", 0);    // 认证锁定截止时间（秒）

            // Divided by 1000 to compare in the same seconds as the stored deadline; the default 0
            // means no lock.
            long currTime = System.currentTimeMillis() / 1000;

            if (currTime < time) {
                faultDialog.show();
            } else {
                int count = userPrefs.getInt("user_person_auth_fail_time", 0);

                if (count > 10) {
                    userPrefs.edit().putInt("user_person_auth_fail_time", 0).apply();
                }

                if (validateInput()) {
                    confirmDialog.show();
                }
            }
        } else if (viewId == R2.Id.ivClearPhone) {
            phoneInput.setText("");
        } else if (viewId == R2.Id.tvAgree) {
            // Opens the agreement list in the base web activity, passing an encoded back URL whose
            // host is close plus fixed query parameters.
            Intent i = new Intent(PersonInfoAuthActivity.this, WebBaseActivity.class);

            i.putExtra("form_url", FinanceSdk.getBaseUrl() + "/m/wacpay/agreement/agree_list.htm?" +
                    ParamEncoder.encodeParam("back_url", "finapp://close") + "&type=1&lanrovanClientNav=0");

            startActivity(i);
        } else if (viewId == R2.Id.tvGetVerify) {
            // The code is requested only when PhoneValidator accepts the typed number; otherwise
            // the click does nothing.
            String phone = phoneInput.getText().toString();

            if (PhoneValidator.isValidPhone(phone)) {
                sendVerifyCode(phone);
            }
        }
    }

    /**
     * Reads the fields before validating, stores their normalized forms so the next visit is
     * prefilled, and passes the field text itself to submitAuth.
     */
    private void submitInfo() {
        String name = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        String email = emailInput.getText().toString();

        if (validateInput()) {

            // Reports code 5487 and the button name to the position holder before saving.
            FinanceSdk.getPositionHolder().onCode(5487);
            FinanceSdk.getPositionHolder().onMessage("person_info_auth_next_btn");

            UserProfilePreferences preferences = new UserProfilePreferences(FinanceSdk.getAppContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("user_name", StringUtils2.normalize(name));
            editor.putString("user_idcard", StringUtils2.normalize(idCard));
            editor.putString("user_finances_phone", StringUtils2.normalize(phone));
            editor.putString("user_finances_email", StringUtils2.normalize(email));
            editor.apply();

            submitAuth(name, phone, idCard, email);
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem, so an empty name hides
     * any phone error. Phone must be exactly 11 characters and ID exactly 18, judged by length
     * alone. The SMS code is required only when isPhoneVerified is false, and here it only has to
     * be non-empty.
     */
    private boolean validateInput() {
        String name = nameInput.getText().toString();
        String phone = phoneInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        String email = emailInput.getText().toString();
        String verify = verifyInput.getText().toString();

        boolean isValid = false;

        if (StringValidator.isEmpty(name)) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_emptyRealName),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (StringValidator.isEmpty(phone)) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_emptyPhone),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (phone.length() != 11) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_invalidPhone),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (StringValidator.isEmpty(idCard)) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_emptyIdCard),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (idCard.length() != 18) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_invalidIdCard),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (StringValidator.isEmpty(email)) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_emptyEmail),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (!StringValidator.isEmail(email)) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_invalidEmail),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (!agreeCheckBox.isChecked()) {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_must_check_person_info_auth_protocol),
                    R2.Drawable.fin_sdk_icon_fault);
        } else if (isPhoneVerified()) {
            isValid = true;
        } else if (!TextUtils.isEmpty(verify)){
            isValid = true;
        } else {
            FinanceSdk.getTradesHolder().showToast(
                    getString(R2.String.fin_sdk_emptyVerify),
                    R2.Drawable.fin_sdk_icon_fault);
        }

        return isValid;
    }

    /**
     * Builds the account model from the field values, the stored email and phone verify flags, and
     * the stored boolean verify flag turned into 1 or 0.
     */
    private void submitAuth(final String realName, final String mobile, final String idNo, final String email) {
        loadingDialog.show();

        final UserAccountModel userAccountModel = new UserAccountModel();
        userAccountModel.email = email;
        userAccountModel.emailVerify = userPrefs.getInt("user_email_is_verify", 0);
        userAccountModel.idNo = idNo;
        userAccountModel.mobile = mobile;
        userAccountModel.mobileVerify = userPrefs.getInt("user_phone_is_verify", 0);
        userAccountModel.realName = realName;
        userAccountModel.verify = userPrefs.getBoolean("user_verify", false) ? 1 : 0;

        // The SMS code is sent only for an unverified phone, matching validateInput, which does
        // not require it otherwise.
        if (!isPhoneVerified()) {
            userAccountModel.checkCode = verifyInput.getText().toString();
        }

        // A true reply marks temporary auth in preferences, returns RESULT_OK with no data and
        // closes the screen; a false reply or an error counts as a failure through
        // recordAuthFailure.
        ApiCallback listener = new ApiCallback<Boolean>() {
            @Override
            public void onData(Boolean data) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    if (data) {
                        userPrefs.edit().putBoolean("user_person_temp_auth", true).apply();
                        setResult(Activity.RESULT_OK, null);
                        finish();
                    } else {
                        recordAuthFailure();
                    }
                }
            }

            @Override
            public void onError(ResultError error, Throwable e) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    recordAuthFailure();

                    // recordAuthFailure has already incremented the count, so it passes 10 only on
                    // the failure that has just set a lock and shown the fault dialog; the generic
                    // error display is skipped for that one.
                    int count = userPrefs.getInt("user_person_auth_fail_time", 0);

                    if (count > 10) {
                        // 不弹提示
                    } else {
                        super.onError(error, e);
                    }
                }
            }
        };

        CacheRegistry.getNetworkApi().bindUserAccount(userAccountModel, null, listener);
    }

    /**
     * Increments the stored failure count. With 10 recorded failures, the next one stores 11,
     * stores a lock deadline in seconds from now moved by DateTime.plus(1, false), and shows the
     * fault dialog; with 9 recorded, it only stores 10.
     */
    private void recordAuthFailure() {
        int count = userPrefs.getInt("user_person_auth_fail_time", 0);

        if (count >= 10) {
            userPrefs.edit().putInt("user_person_auth_fail_time", ++count).apply();
            DateTime date = new DateTime(new Date());
            date = date.plus(1, false);
            userPrefs.edit().putLong("user_person_auth_time", date.getMillis() / 1000).apply();
            faultDialog.show();
        } else {
            userPrefs.edit().putInt("user_person_auth_fail_time", ++count).apply();
        }
    }
}
