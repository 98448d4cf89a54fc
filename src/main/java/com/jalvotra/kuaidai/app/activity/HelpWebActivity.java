/*
 * Web help center page with no action bar, starting at the kd site plus the help index path.
 */
package com.jalvotra.kuaidai.app.activity;

import unnamed.App;

/**
 * 帮助中心
 */
public class HelpWebActivity extends BaseWebActivity {

    /**
     * Built once per instance when the activity object is created.
     */
    private String helpUrl = App.getKdSite() + "/kuaidai/setting/help/index";

    @Override
    public String getStartUrl() {
        return helpUrl;
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }
}
