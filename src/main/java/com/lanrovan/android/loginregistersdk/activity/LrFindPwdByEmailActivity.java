/*
 * Takes an email address, checks its format, and asks LoginApi to send a password-recovery email.
 * On success it opens LrEmailVerifySucActivity for a result. When that screen returns RESULT_OK
 * this activity finishes with RESULT_OK; any other result unlocks the form. setLoading locks the
 * input and the confirm button while a request or the follow-up screen is pending.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import unnamed.SimpleTextWatcher;
import unnamed.StringValidator;
import unnamed.TextUtil;
import unnamed.ToastErrorListener;

@PageName(value = "LrFindPwdByEmailActivity")
public class LrFindPwdByEmailActivity extends LrBaseActivity {

    private TextView confirmButton;
    private ImageView clearButton;
    private EditText emailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.lr_act_find_pwd_by_email);
        createBaseView();
    }

    private void createBaseView() {
        confirmButton = (TextView) findViewById(AppResources.Ids.tvConfirmBtn);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);

        clearButton = (ImageView) findViewById(AppResources.Ids.ivClear);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(this);

        emailEdit = (EditText) findViewById(AppResources.Ids.etEmail);
        // The two controls use different tests: the clear icon shows for any text, while confirm
        // needs text that is non-empty after trimming. Example: typing two spaces shows the clear
        // icon but keeps confirm disabled.
        emailEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = TextUtil.asString(s);
                clearButton.setVisibility(TextUtils.isEmpty(result) ? View.INVISIBLE : View.VISIBLE);
                confirmButton.setEnabled(!TextUtils.isEmpty(emailEdit.getText().toString().trim()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (AppResources.Ids.tvConfirmBtn == id) {
            // 忘记密码提交按钮
            submitEmail();
        } else if (AppResources.Ids.ivClear == id) {
            // 清空按钮
            v.setVisibility(View.INVISIBLE);
            emailEdit.getText().clear();
        } else {
            super.onClick(v);
        }
    }

    private void setLoading(boolean loading) {
        emailEdit.setEnabled(!loading);
        confirmButton.setEnabled(!loading);
        // Unlocking does not bring the clear icon back; it reappears on the next text change.
        if (loading) {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }

    private void submitEmail() {
        // The raw text is validated and sent without trimming, unlike the enable check in the
        // watcher.
        final String email = emailEdit.getText().toString();

        if (!StringValidator.isEmail(email)) {
            // 验证邮箱格式
            LoginRegisterManager.showToastById(AppResources.Strings.lr_invalid_email);
            return;
        }

        LoginApi.findPwdByEmail(email, new Response.Listener<BaseResponse>() {
            public void onResponse(BaseResponse response) {
                // The response can arrive after the activity has started finishing; returning then
                // avoids launching a screen from an activity that is closing.
                if (isFinishing()) {
                    return;
                }

                Intent intent = new Intent(LrFindPwdByEmailActivity.this, LrEmailVerifySucActivity.class);
                intent.putExtra("extra-key-email", email);
                // The form stays locked while the confirmation screen is shown, and
                // onActivityResult then decides whether to finish or unlock.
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
        // Runs right after the request is started; the success path leaves the form locked, and
        // only the error path unlocks it.
        setLoading(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // data is forwarded as received; from LrEmailVerifySucActivity it is null.
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                // Any other result, such as the user backing out of the confirmation screen,
                // re-enables the form for another try.
                setLoading(false);
            }
        }
    }

}
