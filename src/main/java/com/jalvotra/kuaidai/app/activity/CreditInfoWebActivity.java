package com.jalvotra.kuaidai.app.activity;

import unnamed.AppFacade;

/**
 * 信用信息
 */
public class CreditInfoWebActivity extends KuaiDaiMainActivity {

    @Override
    public String getStartUrl() {
        // The start URL is the credit site root as returned, with no path added.
        return AppFacade.getCreditSite();
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

}
