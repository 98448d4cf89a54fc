/*
 * Debug screen for switching the server base addresses the app uses. loadCurrentSites fills three
 * inputs from saved preferences and falls back to AppFacade's defaults. Each preset button resets
 * the site config, fills the inputs and records whether the release preset was chosen. The save
 * button writes two inputs and a release or staging group of other addresses to preferences,
 * re-initialises several SDK clients from AppFacade's getters, and leaves the screen.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalvotra.daidai.R;

import unnamed.AppFacade;
import unnamed.ChannelInitializer;
import unnamed.LoginRegisterManager;
import unnamed.MsgCenterClient;
import unnamed.BaaSdk;
import unnamed.SdkBootstrap;
import unnamed.PointSdk;

public class SetIpActivity extends BaseActivity implements View.OnClickListener {

    private EditText kdSiteInput, loanSiteInput, microSiteInput;
    /**
     * Set only by the preset buttons, so fields edited by hand are saved with the group of the
     * last preset pressed, or with the staging group if none was pressed.
     */
    private boolean isReleaseMode = false;

    @Override
    public boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);
        loadCurrentSites();
    }

    /**
     * Also registers the button listeners; it is called once from onCreate.
     */
    public void loadCurrentSites() {
        findView(R.id.test_ip1).setOnClickListener(this);
        findView(R.id.test_ip2).setOnClickListener(this);
        findView(R.id.release_ip).setOnClickListener(this);
        findView(R.id.test).setOnClickListener(this);
        kdSiteInput = (EditText) findView(R.id.ip_et1);
        loanSiteInput = (EditText) findView(R.id.ip_et2);
        microSiteInput = (EditText) findView(R.id.ip_et3);

        // A null default marks keys that were never saved, and only those fall back to AppFacade's
        // addresses; a saved empty string is kept and shown as empty.
        String kdSite = AppFacade.getConfigHolder().getPreferences()
                .getString("KdSite", null);
        String loanSite = AppFacade.getConfigHolder().getPreferences()
                .getString("LoanSite", null);
        String microSite = AppFacade.getConfigHolder().getPreferences()
                .getString("MicroSite", null);

        kdSite = kdSite == null ? AppFacade.getKdSite() : kdSite;
        loanSite = loanSite == null ? AppFacade.getLoanSite() : loanSite;
        microSite = microSite == null ? AppFacade.getMicroSite() : microSite;

        kdSiteInput.setText(kdSite);
        loanSiteInput.setText(loanSite);
        microSiteInput.setText(microSite);
    }

    /**
     * Saving stops silently unless both of the first two inputs hold text. The third input is
     * never written; MicroSite comes from the group chosen below.
     */
    public void saveSites() {
        if (kdSiteInput.getText().toString().isEmpty()
                || loanSiteInput.getText().toString().isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = AppFacade.getConfigHolder().getPreferences().edit();
        editor.putString("KdSite", kdSiteInput.getText().toString());
        editor.putString("LoanSite", loanSiteInput.getText().toString());
        // Picks which fixed group of secondary addresses goes with the two typed ones, based on
        // the last preset pressed.
        if (isReleaseMode) {
            editor.putString("BannerSite", "http://basic.prod.example/basic-biz");
            editor.putString("MicroSite", "https://microservice.prod.example");
            editor.putString("ServiceWinSite", "http://basic.prod.example/basic-biz");
            editor.putString("BBSSite", "http://bbs.prod.example");
            editor.putString("FinanceSite", "https://8.prod.example");
            editor.putString("MsgCenterSite", "http://msgcenter.prod.example");
            editor.putString("CreditSite", "https://pre-credit.prod.example/credit?skin=blue");
            editor.putString("NativeSite", "https://kd.prod.example");
            editor.putString("MoneySite", "https://money.prod.example");
            editor.putString("UserCenterSite", "https://user.prod.example");
            editor.putString("InviteFriendSite", "https://microservice.prod.example/loan/welfare/inviteFriends/intro");
        } else {
            editor.putString("BannerSite", "http://api.dev.lab.example/basic-biz");
            editor.putString("MicroSite", "http://microservice.staging.example");
            editor.putString("ServiceWinSite", "http://api.dev.lab.example/basic-biz");
            editor.putString("BBSSite", "http://bbs.staging.example");
            editor.putString("FinanceSite", "http://8.staging.example");
            editor.putString("MsgCenterSite", "http://msgcenter.staging.example");
            editor.putString("CreditSite", "http://pre-credit.staging.example/credit?skin=blue");
            editor.putString("NativeSite", "http://native.loan.test.lab.example");
            editor.putString("MoneySite", "http://money.staging.example");
            editor.putString("UserCenterSite", "http://user.staging.example");
            editor.putString("InviteFriendSite", "http://microservice.staging.example/loan/welfare/inviteFriends/intro");
        }
        // commit writes synchronously, so the values are stored before the clients below are
        // re-initialised.
        editor.commit();

        // Each client gets its base address again from AppFacade, so the new addresses apply
        // without restarting the app.
        SdkBootstrap.init(this, AppFacade.getFinanceSite());
        LoginRegisterManager.setBaseUrl(AppFacade.getUserCenterSite());
        PointSdk.getApi().initLotuseed(AppFacade.getMoneySite());
        BaaSdk.getCacheStore().setBaseUrl(AppFacade.getMoneySite());
        MsgCenterClient.setBaseUrl(AppFacade.getMsgCenterSite());
        MsgCenterClient.setBasicUrl(AppFacade.getBannerSite());
        ChannelInitializer.init(AppFacade.getBbsSite());
        // Leaves the screen first, then shows a message that echoes the first input.
        onBackPressed();
        showMessage("Success!" + "Your Ip now is:" + kdSiteInput.getText().toString());
    }


    public void applyDevSites() {
        // Resets the site config and only fills the inputs; nothing is stored until the save
        // button is pressed.
        AppFacade.getSiteConfig().reset();
        kdSiteInput.setText("http://kd.staging.example");
        loanSiteInput.setText("http://www.staging.example");
        microSiteInput.setText("http://microservice.staging.example");
    }

    public void applyWechatSites() {
        AppFacade.getSiteConfig().reset();
        kdSiteInput.setText("http://wechat.staging.example");
        loanSiteInput.setText("http://lwechat.staging.example");
        microSiteInput.setText("http://microservice.staging.example");
    }

    public void applyReleaseSites() {
        AppFacade.getSiteConfig().reset();
        kdSiteInput.setText("https://kd.prod.example");
        loanSiteInput.setText("https://www.prod.example");
        microSiteInput.setText("https://microservice.prod.example");
    }

    @Override
    public void onClick(View v) {
        // Separate checks, but each view id matches at most one branch, and only the save button
        // writes anything.
        int id = v.getId();
        if (id == R.id.release_ip) {
            applyReleaseSites();
            isReleaseMode = true;
        }
        if (id == R.id.test_ip2) {
            applyWechatSites();
            isReleaseMode = false;
        }
        if (id == R.id.test_ip1) {
            applyDevSites();
            isReleaseMode = false;
        }
        if (id == R.id.test) {
            saveSites();
        }
    }
}
