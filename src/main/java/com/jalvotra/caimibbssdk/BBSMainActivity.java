/*
 * Shows the forum home screen. onCreate hides the action bar, tints the status bar, inflates the
 * layout and places a BBSMainFragment into the content container, reusing the one already
 * registered under the class-name tag if there is one. Back presses go to that fragment first, and
 * the default handling runs only when it does not take them.
 */
package com.jalvotra.caimibbssdk;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import unnamed.R;

/**
 * 论坛频道模块的首页。
 */
public class BBSMainActivity extends FragmentActivity {
    /**
     * Also serves as the fragment tag, so the fragment can be found again when the activity is
     * recreated.
     */
    private final static String TAG = BBSMainActivity.class.getSimpleName();

    private BBSMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setStatusBarColor(getResources().getColor(R.color.bbs_actionbarBg));
        setContentView(R.layout.bbs_at_main);
        initFragment();
    }

    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void setStatusBarColor(int color) {
        //5.0以上才能设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without this window flag, the colour set on the next line is not drawn on the status
            // bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored by the FragmentManager under TAG is reused, so a second instance is
        // not created alongside it.
        Fragment f = fragmentManager.findFragmentByTag(TAG);
        if (f != null && (f instanceof BBSMainFragment)) {
            mainFragment = (BBSMainFragment) f;
        } else {
            mainFragment = new BBSMainFragment();
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace (rather than add) leaves exactly one fragment in the container under TAG.
        fragmentTransaction.replace(R.id.bbs_main_content, mainFragment, TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // BBSMainFragment.onBackHandled always returns true, so the default back handling runs
        // only while mainFragment is still null.
        if (mainFragment == null || !mainFragment.onBackHandled()) {
            super.onBackPressed();
        }
    }
}
