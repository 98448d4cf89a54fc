/*
 * Shows a phone field and an OK button that stays disabled until the agreement box is ticked. OK
 * checks the trimmed number, shows loading, asks the server for a code, and on success opens the
 * verify screen for a result with request code 100. Only a RESULT_OK for that request is passed
 * up, with its data unchanged; any other result leaves this screen open.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.volley.Response;
import com.jalvotra.point.page.PageName;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import unnamed.AppResources;
import unnamed.BaseResponse;
import unnamed.LoginApi;
import unnamed.LoginRegisterManager;
import unnamed.StringValidator;
import unnamed.ToastErrorListener;

/**
 * Registers a phone number: once the agreement is accepted, a code is sent to the phone and the
 * verify screen sets the password. Its RESULT_OK carries the new account under
 * "extra-key-accounts", which this screen passes up to the login screen.
 */
@PageName(value = "LrRegisterActivity")
public class LrRegisterActivity extends LrBaseActivity {

    private EditText phoneEdit;
    private View okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.lr_act_register);
        phoneEdit = (EditText) findViewById(AppResources.Ids.lr_edt_phoneNum);
        okButton = findViewById(AppResources.Ids.lr_btn_ok);
        okButton.setOnClickListener(this);
        // Starts disabled because the agreement box starts unticked; only the checkbox listener
        // enables it.
        okButton.setEnabled(false);
        findViewById(AppResources.Ids.tvUseProtocol).setOnClickListener(this);
        ((CheckBox) findViewById(AppResources.Ids.cbAgreeProtocol)).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unticking disables the button again, so a code can only be requested
                        // while the box is ticked.
                        okButton.setEnabled(isChecked);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (AppResources.Ids.lr_btn_ok == id) {
            requestValidateCode();
        } else if (AppResources.Ids.tvUseProtocol == id) {
            startActivity(new Intent(this, LrCopyRight.class));
        } else {
            // Any other clicked id is left to the base screen.
            super.onClick(v);
        }
    }

    private void requestValidateCode() {
        // The number is trimmed before checking, so surrounding spaces don't make a valid number
        // fail; an invalid number only shows a toast and sends nothing.
        final String phone = phoneEdit.getText().toString().trim();
        if (!StringValidator.isPhoneNumber(phone)) {
            LoginRegisterManager.showToastById(AppResources.Strings.lr_invalid_phonenum);
            return;
        }
        // Both callbacks below dismiss this loading indicator, so it never stays up after the
        // request ends.
        showDefaultLoading();
        LoginApi.sendValidateCode(false, phone, new Response.Listener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissLoading();
                LoginRegisterManager.showToastById(AppResources.Strings.lr_validateCode_send_success);
                Intent intent = new Intent(LrRegisterActivity.this, LrVerifyPhoneActivity.class);
                // The verify screen gets the same trimmed number that the code was sent to.
                intent.putExtra("extra-key-phoneNum", phone);
                // Request code 100 must match the check in onActivityResult, or the new account
                // would never be passed up.
                startActivityForResult(intent, 100);
            }
        }, new ToastErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // The parent listener shows the error toast; the screen stays open so the user can
                // try again.
                super.onErrorResponse(error);
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            // The data is passed on unchanged, so the account under "extra-key-accounts" reaches
            // the login screen.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
