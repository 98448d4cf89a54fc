/*
 * Hosts the list fragment from FinanceSdk in R.id.content, with the title bar hidden. Its service
 * getters and setTitle are overridden to forward to members of the activity delegate. Code asking
 * this activity for them therefore gets the delegate's objects.
 */
package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalvotra.daidai.R;

import unnamed.ApiService;
import unnamed.CallbackHelper;
import unnamed.DatabaseService;
import unnamed.FinanceSdk;
import unnamed.RemoteClient2;

public class FinanceMarketActivity extends BaseFragmentActivity {

    @Override
    public boolean hasActionBar() {
        return false;
    }

    public void disableActionBar() {
        getTitleBar().setBarVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure_chest);
        disableActionBar();
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added only on a fresh onCreate; a restored one is reused.
        ft.add(R.id.content, FinanceSdk.createListFragment());
        // commitAllowingStateLoss does not throw if state was already saved, but the addition may
        // then be lost on restore.
        ft.commitAllowingStateLoss();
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
    public DatabaseService getDataService() {
        return getActivityDelegate().getStorage();
    }

    @Override
    public CallbackHelper getHelper() {
        return getActivityDelegate().getNetworkManager();
    }

    @Override
    public void setTitle(String txt, int resId) {
        // setTitle passes its text and resource id unchanged to the delegate's showToast.
        getActivityDelegate().showToast(txt, resId);
    }

    @Override
    public boolean onMenuItemClick(final int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }
}
