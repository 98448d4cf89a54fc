/*
 * Lets the user choose between recovering the password by phone or by email. It launches the
 * matching screen for a result and finishes itself once that screen reports RESULT_OK.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotra.point.page.PageName;

import unnamed.AppResources;

@PageName(value = "LrChooseFindPwdWayActivity")
public class LrChooseFindPwdWayActivity extends LrBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.lr_act_choose_find_pwd_way);
        createBaseView();
    }

    private void createBaseView() {
        findViewById(AppResources.Ids.findByPhoneLayout).setOnClickListener(this);
        findViewById(AppResources.Ids.findByEmailLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (AppResources.Ids.findByPhoneLayout == id) {
            Intent intent = new Intent(this, LrFindPwdByPhoneActivity.class);
            // Request codes 100 and 101 only tell the two screens apart; onActivityResult treats
            // both the same way.
            startActivityForResult(intent, 100);
        } else if (AppResources.Ids.findByEmailLayout == id) {
            Intent intent = new Intent(this, LrFindPwdByEmailActivity.class);
            startActivityForResult(intent, 101);
        }
        // Reached for every click, including the two handled above, so the base class sees them as
        // well.
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (100 == requestCode || 101 == requestCode) {
                // No result or data is set before finishing, so what the child returned is not
                // passed further up.
                finish();
            }
        }
    }

}
