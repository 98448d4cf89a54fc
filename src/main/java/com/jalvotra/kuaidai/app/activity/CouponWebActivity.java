/*
 * Web screen for the user's coupons, with a white title bar. Asking it for the start URL also
 * clears the setting_red_point_show flag.
 */
package com.jalvotra.kuaidai.app.activity;

import com.jalvotra.daidai.R;

import unnamed.App;

/**
 * 优惠券
 */
public class CouponWebActivity extends BaseWebActivity {

    @Override
    public String getStartUrl() {
        // The flag is written only when it is set. commit writes it synchronously before the URL
        // is returned.
        if (App.getSharedPrefs().getBoolean("setting_red_point_show", false)) {
            App.getSharedPrefs().edit().putBoolean("setting_red_point_show", false).commit();
        }
        return App.getMicroSite() + "/loan/coupon/myCoupons";
    }

    @Override
    protected void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setTitleWithColor(getString(R.string.title_activity_coupon_pop), R.color.globalTxtBlack);
        getTitleBar().setBackgroundResource(R.color.white);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);
    }

    @Override
    public boolean hasActionBar() {
        return true;
    }
}
