/*
 * Confirms that a recovery email was sent to the address passed in the intent. It returns
 * RESULT_OK when the user taps the acknowledge button.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;

import unnamed.AppResources;

@PageName(value = "LrEmailVerifySucActivity")
public class LrEmailVerifySucActivity extends LrBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.lr_act_email_verify_suc);
        createBaseView();
    }

    private void createBaseView() {
        Intent intent = getIntent();
        String email = intent.getStringExtra("extra-key-email");
        // A missing extra becomes an empty string, so the formatted message is still built instead
        // of containing the text "null".
        if (null == email) {
            email = "";
        }
        TextView tvEmailSent = (TextView) findViewById(AppResources.Ids.tvEmailSent);
        tvEmailSent.setText(getString(AppResources.Strings.lr_email_sent, email));
        findViewById(AppResources.Ids.tvGotIt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (AppResources.Ids.tvGotIt == i) {
            // No data intent is attached, so the caller receives RESULT_OK with null data.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onClick(v);
        }
    }
}
