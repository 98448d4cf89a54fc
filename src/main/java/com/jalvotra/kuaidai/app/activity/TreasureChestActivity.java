/*
 * Hosts TreasureChestFragment under a white-on-action-bar title bar and reports event 6293 on each
 * creation. The accessor overrides below, and setTitle, hand their work to the matching getters or
 * methods of getActivityDelegate, so fragments that call them reach the delegate's objects.
 * Swipe-back is disabled, and the back menu item goes through onBackPressed.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalvotra.daidai.R;

import unnamed.StatsReporter;
import unnamed.ApiService;
import unnamed.CallbackHelper;
import unnamed.DatabaseService;
import unnamed.RemoteClient2;
import unnamed.TreasureChestFragment;

public class TreasureChestActivity extends BaseFragmentActivity {

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public void setupTitleBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
        getTitleBar().setTitle(R.string.title_service_window, R.color.globalTxtWhite);
        getTitleBar().setBarBackground(R.color.action_bar_bg);
        getTitleBar().setBackgroundResource(R.color.action_bar_bg);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported before the layout is set, so it counts every creation, recreation included.
        new StatsReporter().reportEvent(6293);
        setContentView(R.layout.activity_treasure_chest);
        setupTitleBar();
        addContentFragment();
    }

    private void addContentFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        TreasureChestFragment fragment = new TreasureChestFragment();
        // setup is called on the fragment before it is added to the transaction.
        fragment.setup();
        transaction.add(R.id.content, fragment);
        // commitAllowingStateLoss does not throw if the state was already saved, but the addition
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public ApiService getLogger() {
        return getActivityDelegate().getDataManager();
    }

    @Override
    public RemoteClient2 getImageLoader() {
        return getActivityDelegate().getStatistics();
    }

    @Override
    public DatabaseService getDatabaseService() {
        return getActivityDelegate().getStorage();
    }

    @Override
    public CallbackHelper getHelper() {
        return getActivityDelegate().getNetworkManager();
    }

    @Override
    public void setTitle(String title, int fontColor) {
        // Titles passed with a colour are handed to the delegate's showToast instead of the title
        // bar.
        getActivityDelegate().showToast(title, fontColor);
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
