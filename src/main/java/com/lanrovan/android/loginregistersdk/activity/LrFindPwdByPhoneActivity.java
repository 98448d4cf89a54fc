/*
 * Takes a phone number, formats it while it is typed, checks it, and requests a verification code
 * through LoginApi. On success it shows a toast and opens LrVerifyPhoneActivity in find-password
 * mode for a result. On RESULT_OK it finishes with that result's data; any other result, or a
 * request error, unlocks the form. setLoading swaps the button label and locks the input while a
 * request or the verify screen is pending.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import unnamed.AppResources;
import unnamed.BaseResponse;
import unnamed.LoginApi;
import unnamed.LoginRegisterManager;
import unnamed.StringValidator;
import unnamed.TextUtil;
import unnamed.ToastErrorListener;

@PageName(value = "LrFindPwdByPhoneActivity")
public class LrFindPwdByPhoneActivity extends LrBaseActivity {

    private ImageView clearButton;
    private EditText phoneEdit;
    private TextView getCodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.lr_act_find_pwd_by_phone);
        createBaseView();
    }

    private void createBaseView() {
        clearButton = (ImageView) findViewById(AppResources.Ids.ivClear);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(AppResources.Ids.etPhone);
        // The custom watcher keeps the platform's number formatting and adds the updates to the
        // button and icon state.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher());

        getCodeButton = (TextView) findViewById(AppResources.Ids.tvGetValidateCode);
        getCodeButton.setOnClickListener(this);
        // Starts disabled, and only the watcher enables it, once the field holds non-blank text.
        getCodeButton.setEnabled(false);
    }

    private void setLoading(boolean loading) {
        phoneEdit.setEnabled(!loading);
        getCodeButton.setEnabled(!loading);
        // setText receives a string resource id here, so the label switches between lr_waiting and
        // lr_get_validate_code.
        getCodeButton.setText(loading ? AppResources.Strings.lr_waiting : AppResources.Strings.lr_get_validate_code);
        // Unlocking does not restore the clear icon; it reappears on the next text change.
        if (loading) {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (AppResources.Ids.tvGetValidateCode == id) {
            // 获取验证码
            requestValidateCode();
        } else if (AppResources.Ids.ivClear == id) {
            // 清空按钮
            v.setVisibility(View.INVISIBLE);
            phoneEdit.getText().clear();
        } else {
            super.onClick(v);
        }
    }

    private void requestValidateCode() {
        // Removes the spaces, hyphens and parentheses added by the formatting watcher, so the check
        // and the request see only the characters typed.
        final String phone = phoneEdit.getText().toString().replaceAll("[\\s()\\-]", "");

        if (!StringValidator.isPhoneNumber(phone)) {
            // 验证手机号
            LoginRegisterManager.showToastById(AppResources.Strings.lr_invalid_phonenum);
            return;
        }

        LoginApi.sendValidateCode(true, phone, new Response.Listener<BaseResponse>() {
                    public void onResponse(BaseResponse response) {
                        // The callback can arrive after the activity has started finishing;
                        // returning skips the toast and the new screen.
                        if (isFinishing()) {
                            return;
                        }

                        LoginRegisterManager.showToastById(AppResources.Strings.lr_validateCode_send_success);

                        Intent intent = new Intent(LrFindPwdByPhoneActivity.this, LrVerifyPhoneActivity.class);
                        intent.putExtra("extra-key-phoneNum", phone);
                        // The verify screen gets the cleaned number and is told through
                        // extra-key-isFindPwd that it is part of password recovery.
                        intent.putExtra("extra-key-isFindPwd", true);
                        startActivityForResult(intent, 100);
                    }
                }, new ToastErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        if (isFinishing()) {
                            return;
                        }
                        showError(error);
                        setLoading(false);
                    }
                });
        // Runs right after the request call; the success path leaves the form locked until
        // onActivityResult.
        setLoading(true);
    }

    /**
     * An inner class so it can reach clearButton, getCodeButton and phoneEdit.
     */
    class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calling the superclass keeps the formatting done by PhoneNumberFormattingTextWatcher
            // in effect.
            super.onTextChanged(s, start, before, count);

            String result = TextUtil.asString(s);
            // As on the email screen, the clear icon follows the raw text and the button follows
            // the trimmed text.
            clearButton.setVisibility(TextUtils.isEmpty(result) ? View.INVISIBLE : View.VISIBLE);
            getCodeButton.setEnabled(!TextUtils.isEmpty(phoneEdit.getText().toString().trim()));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The result data from LrVerifyPhoneActivity is forwarded unchanged to this
                // screen's caller.
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                // Any non-OK return, such as the user backing out, unlocks the form for another
                // attempt.
                setLoading(false);
            }
        }
    }

}
