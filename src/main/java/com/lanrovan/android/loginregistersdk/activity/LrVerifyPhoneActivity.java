/*
 * Lets the user enter the code sent to a phone number and a new password, then either resets that
 * number's password or registers it, as isFindPwd() decides. onCreate reads the number from the
 * intent and routes both buttons to onClick, which either asks LoginApi to resend the code or runs
 * submit. submit checks the inputs, hashes the password, shows a loading indicator and makes one
 * of two LoginApi calls. Each success listener hides the indicator, sets the result and finishes;
 * a shared error listener shows a toast and hides it.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.idl.client.MD5Util;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import unnamed.AccountListResponse;
import unnamed.AppResources;
import unnamed.BaseResponse;
import unnamed.LoginApi;
import unnamed.LoginRegisterManager;
import unnamed.ToastErrorListener;

/**
 * Takes the code sent to "extra-key-phoneNum" and the password to set. In find-password mode it
 * resets the password of the phone's account; otherwise it registers the phone and returns the new
 * account under "extra-key-accounts". Both end with RESULT_OK.
 */
@PageName(value = "LrVerifyPhoneActivity")
public class LrVerifyPhoneActivity extends LrBaseActivity {

    /**
     * Read once in onCreate from the intent extra, which can be absent and leave null, and passed
     * unchanged to the resend and submit calls.
     */
    private String phone;
    private EditText codeEdit;
    private EditText pwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(isFindPwd() ? AppResources.Strings.lr_reset_pwd : AppResources.Strings.lr_verify_phone);
        setContentView(AppResources.Layouts.lr_act_verify_phone);
        phone = getIntent().getStringExtra("extra-key-phoneNum");
        ((TextView) findViewById(AppResources.Ids.tvPhoneNum)).setText(phone);
        codeEdit = (EditText) findViewById(AppResources.Ids.etVerifyCode);
        pwdEdit = (EditText) findViewById(AppResources.Ids.lr_edt_pwd);
        findViewById(AppResources.Ids.tvRetryBtn).setOnClickListener(this);
        findViewById(AppResources.Ids.tvVerifyBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (AppResources.Ids.tvVerifyBtn == id) {
            submit();
        } else if (AppResources.Ids.tvRetryBtn == id) {
            // Resend reuses the mode flag, so the same kind of code is requested again; a failure
            // only shows a toast, since no loading indicator was shown.
            LoginApi.sendValidateCode(isFindPwd(), phone, new Response.Listener<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    LoginRegisterManager.showToastById(AppResources.Strings.lr_validateCode_send_success);
                }
            }, new ToastErrorListener());
        } else {
            super.onClick(v);
        }
    }

    private void submit() {
        // Both inputs are trimmed, so text of only spaces counts as empty and outer spaces never
        // reach the hash.
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            LoginRegisterManager.showToastById(AppResources.Strings.lr_validateCode_invalid);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            LoginRegisterManager.showToastById(AppResources.Strings.lr_empty_pwd);
            return;
        }
        // The password is sent only as the lowercase hex MD5 of its bytes in the platform's
        // default charset.
        String md5Pwd = MD5Util.checkSum(pwd.getBytes()).toLowerCase();
        // One listener serves both calls: it keeps the base toast and adds dismissLoading, so a
        // failure does not leave the indicator up.
        ToastErrorListener errorListener = new ToastErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                super.onErrorResponse(error);
                dismissLoading();
            }
        };
        // Shown only after validation, so an early return never leaves it on screen.
        showDefaultLoading();
        if (isFindPwd()) {
            LoginApi.resetPwdByPhone(phone, code, md5Pwd, new Response.Listener<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    dismissLoading();
                    LoginRegisterManager.showToastById(AppResources.Strings.lr_reset_pwd_success);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, errorListener);
        } else {
            LoginApi.register(phone, code, md5Pwd, new Response.Listener<AccountListResponse>() {
                @Override
                public void onResponse(AccountListResponse response) {
                    dismissLoading();
                    LoginRegisterManager.showToastById(AppResources.Strings.lr_register_success);
                    Intent data = new Intent();
                    // The answer's accounts go back to the caller in the result intent; the reset
                    // path returns no data.
                    data.putParcelableArrayListExtra("extra-key-accounts", response.accounts);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }, errorListener);
        }
    }
}
