/*
 * Displays the lr_copyright layout and adds no behaviour of its own on top of LrBaseActivity.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.os.Bundle;

import com.jalvotra.point.page.PageName;

import unnamed.AppResources;

@PageName(value = "LrCopyRight")
public class LrCopyRight extends LrBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.lr_copyright);
    }

}
