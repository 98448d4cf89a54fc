package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;

import unnamed.AppFacade;

/**
 * The about page, from KdSite.
 */
public class AboutActivity extends BaseWebActivity {

    /**
     * Built once per instance from the site base; getStartUrl returns this same string every time.
     */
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
