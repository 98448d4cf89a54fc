/*
 * Hosts the app's three-tab home screen, where a ViewPager of loan, service and "me" fragments is
 * kept in step with a custom TabLayout. onCreate first asks the API for a launch component and
 * caches the raw response when it names both an activity and a package. It then routes any push
 * URL carried by the launch intent, builds the tabs, starts the React Native manager and finally
 * shows a stored update prompt. The prompt reads preference keys written by LaunchActivity, and
 * restoreUpdateInfo must fill updateResult before the dialog reads it. A red dot on the third tab
 * persists in the "tab_me_red" preference until that tab is first shown.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.jalvotra.kuaidai.mode.remote.result.CheckVersionResult;
import com.jalvotra.kuaidai.mode.remote.result.VersionInfo;
import com.jalvotra.kuaidai.ui.view.TabLayout;
import com.jalvotra.kuaidai.vo.LaunchComponent;
import com.jalvotra.kuaidai.vo.TabEntity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LoanFragment;
import unnamed.MeFragment;
import unnamed.FinancialServiceFragment;
import unnamed.AppFacade;
import unnamed.Preferences;
import unnamed.WeakActivityHolder;
import unnamed.ReactNativeManager;
import unnamed.UrlRouter;
import unnamed.RequestCallback;
import unnamed.UpdateDialogs;
import unnamed.SelectionListener;
import unnamed.DeviceInfo2;
import unnamed.PrefsCache;
import unnamed.StringValidator;

public class HomePageActivity extends BaseFragmentActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * onCreate replaces this with a fresh instance, and restoreUpdateInfo fills it, creating its
     * versionInfo only when stored update info exists.
     */
    private CheckVersionResult updateResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // The request's result is only cached for later reads. Nothing on this screen waits for it
        // or uses it.
        requestLaunchConfig();
        // Handles the intent that LaunchActivity forwards for push launches. The returned flag is
        // ignored here, so the home screen is built whether or not a route was started.
        handlePushIntent(getIntent());
        bindViews();
        getTitleBar().setBarVisible(false);
        initTabs();
        ReactNativeManager.getInstance().initReact();
        // Must exist before showUpdateDialogIfNeeded, which writes into it through
        // restoreUpdateInfo.
        updateResult = new CheckVersionResult();
        showUpdateDialogIfNeeded();
    }

    private void requestLaunchConfig() {
        AppFacade.getApiService()
                .requestLaunchComponent(new RequestCallback<String>() {

                    @Override
                    public void onResponse(boolean isCache, boolean success, String response,
                                           String errorMsg) {
                        // On failure nothing is written, so whatever an earlier run stored under
                        // "CC_CO" stays in place.
                        if (!success) {
                            return;
                        }
                        BaseResult<LaunchComponent> result = ResponseParser.parseBaseResult(
                                response, LaunchComponent.class);
                        // Stores the raw response string rather than the parsed object, so readers
                        // must parse it again. Unsuccessful or invalid results are dropped and
                        // leave any earlier cached value as it was.
                        if (result != null && result.isSuccess() && isValid(result.data)) {
                            PrefsCache.putCachedString("CC_CO",
                                    Context.MODE_APPEND, "result", response);
                        }
                    }

                    @Override
                    public String parseResponse(byte[] response) {
                        // Decodes the bytes with the platform default charset.
                        return new String(response);
                    }

                    @Override
                    public void onFailure(String requestPath, Throwable error) {
                        super.onFailure(requestPath, error);
                    }

                    // Both names must be non-empty. For example, a result with a package name but
                    // a blank activity name is not cached.
                    private boolean isValid(LaunchComponent result) {
                        return result != null && !StringValidator.isEmpty(result.getActivityName())
                                && !StringValidator.isEmpty(result.getPackageName());
                    }
                });
    }


    /**
     * Returns true for a push launch even when the URL is empty or routing fails. Routing happens
     * only when the "isPush" extra is true and "kuai_dai_url" is non-empty.
     */
    private boolean handlePushIntent(final Intent intent) {
        boolean isPush = false;//false表示不是通过 push进来的
        String pushMsg = null;
        if (intent != null) {
            try {
                isPush = intent.getBooleanExtra("isPush", false);
                pushMsg = intent.getStringExtra("kuai_dai_url");
            } catch (Exception e) {
                // If reading the extras throws, the flag read so far is returned and nothing is
                // routed.
                return isPush;
            }
        }
        if (isPush && !StringValidator.isEmpty(pushMsg)) {
            UrlRouter routes = new UrlRouter(this, pushMsg);
            // The routed intent is started only when route() reports success and an intent was
            // produced. Otherwise the push URL is dropped silently.
            if (routes.route() && routes.getIntent() != null) {
                startActivity(routes.getIntent());
            }
        }
        return isPush;
    }

    private void showUpdateDialogIfNeeded() {
        // restoreUpdateInfo runs first because it creates updateResult.versionInfo, which the
        // branch below reads. The dialog also needs the "update_is_need_show" flag, which
        // LaunchActivity sets after a successful version check.
        if (restoreUpdateInfo() && AppFacade.getPreferences().getBoolean("update_is_need_show", false)) {
            //判断是否需要强制更新
            if (updateResult.versionInfo.isForcedUpdate) {
                UpdateDialogs.forceUpdateDialog(HomePageActivity.this, updateResult).show();
            } else {
                UpdateDialogs.updateDialog(HomePageActivity.this, updateResult).show();
            }
        }
    }

    /**
     * Rebuilds updateResult from the keys that LaunchActivity.saveUpdateInfo writes. Missing
     * strings default to "" and the forced flag defaults to false. Returns false and leaves
     * updateResult untouched when no check result was stored.
     */
    private boolean restoreUpdateInfo() {
        // 获取检查更新的状态
        Preferences sp = AppFacade.getPreferences();
        boolean isUpdateResultSet = sp.getBoolean("IsUpdateResultSet", false);
        if (isUpdateResultSet) {
            updateResult.versionInfo = new VersionInfo();
            updateResult.url = sp.getString("update_url", "");
            updateResult.versionInfo.isForcedUpdate = sp.getBoolean("update_is_forced",
                    false);
            updateResult.versionInfo.versionNumber = sp.getString("update_version_num", "");
            updateResult.versionInfo.updateInfo = sp.getString("update_info", "");
            return true;
        }
        return false;
    }

    /**
     * Fragments must be created before the tab entities and the adapter. tabTitles, the two icon
     * arrays and fragments are indexed in parallel, so adding a tab means adding an entry to each
     * of them.
     */
    private void initTabs() {
        initFragments();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsNormal[i]));
        }
        // 保留所有页面
        viewPager.setOffscreenPageLimit(5);
        // The page count comes from fragments (3), and each title comes from tabTitles at the same
        // index.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];

            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Keeps the tab strip in step with swipes. Index 2 is the third ("me") tab, and
            // showing it turns the red-dot flag off permanently.
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                if (position == 2 && AppFacade.getPreferences().getBoolean("tab_me_red", true)) {
                    //清除小红点
                    AppFacade.getPreferences().edit().putBoolean("tab_me_red", false).apply();
                }
            }
        });

        tabLayout.setTabs(tabEntities);
        // The dot shows when the preference has never been written, because the default is true.
        if (AppFacade.getPreferences().getBoolean("tab_me_red", true)) {
            //显示小红点
            tabLayout.showDot(2);
        }
        // A tab tap moves the pager, and the pager listener above then calls setCurrentTab. Both
        // paths clear the red-dot flag, so either way of reaching tab 2 clears it.
        tabLayout.setOnTabStateChangeListener(new SelectionListener() {
            @Override
            public void onSelected(int position) {
                viewPager.setCurrentItem(position);
                if (position == 2 && AppFacade.getPreferences().getBoolean("tab_me_red", true)) {
                    //清除小红点
                    AppFacade.getPreferences().edit().putBoolean("tab_me_red", false).apply();
                }
            }

            @Override
            public void onDeselected(int position) {
            }
        });
    }

    /**
     * Must run before initTabs, which uses both views.
     */
    private void bindViews() {
        tabLayout = (TabLayout) findView(R.id.tab);
        viewPager = (ViewPager) findView(R.id.vp);
    }

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Order is loan, service, me, matching initFragments and both icon arrays.
     */
    private String[] tabTitles = {DeviceInfo2.getString(R.string.tab_loan),
            DeviceInfo2.getString(R.string.tab_service),
            DeviceInfo2.getString(R.string.tab_me)};
    private int[] tabIconsNormal = {R.drawable.icon_tab_loan_n,
            R.drawable.icon_tab_service_n, R.drawable.icon_tab_me_n};
    private int[] tabIconsSelected = {R.drawable.icon_tab_loan_p,
            R.drawable.icon_tab_service_p, R.drawable.icon_tab_me_p};
    private ArrayList<TabEntity> tabEntities = new ArrayList<>();

    private void initFragments() {
        LoanFragment loanMyFragment = new LoanFragment();
        FinancialServiceFragment financialServiceFragment = new FinancialServiceFragment();
        MeFragment meFragment = new MeFragment();
        fragments.add(loanMyFragment);
        fragments.add(financialServiceFragment);
        fragments.add(meFragment);
    }

    @Override
    public boolean needsStatusBarTint() {
        return true;
    }

    //按了两次退出后才退出
    private static boolean exitPressed = false;//默认是没有被点击过

    /**
     * The first press sets the flag, shows the exit tip and arms a one-shot 2000 ms timer. A
     * second press before the timer fires posts a WeakActivityHolder on the sticky bus and
     * finishes. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
     * only show the tip twice.
     */
    private void handleBackExit() {
        if (!exitPressed) {//没有按过按钮
            exitPressed = true;
            setTitle(getString(R.string.exit_tip), 0);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPressed = false;
                    // Cancelling inside the task ends the Timer's background thread after its
                    // single run.
                    timer.cancel();
                }
            }, 2000);
        } else {
            exitPressed = false;
            getStickyEventBus().post(new WeakActivityHolder(this));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // actionType 1000 is the value LaunchActivity sets on push launches, and it goes through
        // the same push routing as onCreate. 1001 switches to the "page" index, defaulting to 0.
        // Other values are ignored, and exceptions from reading extras are swallowed.
        try {
            int type = intent.getIntExtra("actionType", 0);
            if (type == 1000) {
                handlePushIntent(intent);
            } else if (type == 1001) {
                int pos = intent.getIntExtra("page", 0);
                viewPager.setCurrentItem(pos);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the default handling. Leaving this screen always goes through the
        // two-press check.
        handleBackExit();
    }
}
