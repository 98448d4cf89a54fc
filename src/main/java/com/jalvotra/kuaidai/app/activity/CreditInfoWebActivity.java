/*
 * Web screen that starts at the credit site URL from App and turns the action bar off.
 */
package com.jalvotra.kuaidai.app.activity;

import unnamed.App;

/**
 * 信用信息
 */
public class CreditInfoWebActivity extends KuaiDaiMainActivity {

    @Override
    public String getStartUrl() {
        return App.getCreditSite();
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

}
