/*
 * Shows the about page in a web screen with no action bar. The start address is the site root from
 * AppFacade plus a fixed path, built once per instance.
 */
package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;

import unnamed.AppFacade;

public class AboutActivity extends BaseWebActivity {

    private String url =AppFacade.getKdSite() + "/kuaidai/setting/about/index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public String getStartUrl() {
        return url;
    }

}
