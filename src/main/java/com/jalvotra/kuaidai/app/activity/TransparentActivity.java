/*
 * Hosts a login prompt dialog in an activity with no layout of its own. The message comes from the
 * errorMsg intent extra or falls back to the invalid-token string. Confirming clears the stored
 * account, starts login and finishes this activity; cancelling does nothing.
 */
package com.jalvotra.kuaidai.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.jalvotra.daidai.R;

import unnamed.AppFacade;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.DeviceInfo2;
import unnamed.LoginFinishCallback;
import unnamed.LoginNavigator;

/**
 * 透明界面，用与放置登陆确认对话框
 */
public class TransparentActivity extends Activity {

    /**
     * Key callers put the message under in the starting intent.
     */
    public static String errorMsgExtra = "errorMsg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String errorMsg = null;
        if (getIntent() != null) {
            errorMsg = getIntent().getStringExtra(errorMsgExtra);
        }

        // A missing intent, missing extra or empty string all lead to the default invalid-token
        // message.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.user_token_invalid);
        }

        ConfirmDialog dialog = new ConfirmDialog.Builder(TransparentActivity.this).setContent(errorMsg)
                .setTitle(getString(R.string.login_prompt)).setHappyStyle(true).build();

        dialog.setTitleTextColor(DeviceInfo2.getColorById(R.color.text_black));
        dialog.setContentText(errorMsg);
        dialog.setContentTextColor(DeviceInfo2.getColorById(R.color.text_black));
        dialog.setContentAlignment(Gravity.CENTER_HORIZONTAL);
        dialog.setLonelyTextColor(DeviceInfo2.getColorById(R.color.text_black));
        dialog.setLonelyBackground(R.drawable.btn_radius_button_white_bg);
        dialog.setTitleTextSize(18);
        // The first three arguments are -1 and only the bottom padding is given, as 20dp converted
        // to pixels.
        dialog.setContentPadding(-1, -1, -1, DensityUtil.dp2px(20f));
        dialog.setContentTextSize(14);
        dialog.setLonelyText(getString(R.string.confirm));
        dialog.setDividerVisible(false);
        dialog.setListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                AppFacade.getAccountService().clearAccount();
                // 跳转到登陆界面
                LoginNavigator.startLogin(TransparentActivity.this, new LoginFinishCallback(getBaseContext()));
                // Finishing after login starts means this transparent screen does not remain under
                // the login screen.
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

}
