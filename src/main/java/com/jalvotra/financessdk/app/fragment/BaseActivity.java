/*
 * Base activity that hides the action bar, fills in a default title bar, cancels registered
 * request callbacks when destroyed, and tracks when the whole app goes to the background so a
 * password lock can be shown on return. The background state lives in static fields shared by
 * every subclass. onStop records the moment the app leaves the foreground. The next onResume of
 * any activity uses that moment to decide whether strict mode is switched off, and then runs the
 * lock check.
 */
package com.jalvotra.financessdk.app.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.FinanceSdk;
import unnamed.ParamEncoder;
import unnamed.R2;

/**
 * 所有Activity的基类.
 */
public abstract class BaseActivity extends FragmentActivity {

    //程序在后台停留的时间超过EXIT_DURATION_TIME毫秒后退出重新进入需要强制开启密码输入.
    public static final int EXIT_DURATION_TIME = 20 * 1000;

    //程序已退到后台的标志
    public static boolean mIsBack = true;

    //程序最后一次退到后台的时间
    private static long sLastExitTime = 0;

    //所有响应回调的引用列表
    private List<ApiCallback> responseHandles = new ArrayList<ApiCallback>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActionBar exists only from Honeycomb on, so the version check must come first; the
        // null check covers themes that have no action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null) {
            //去除actionbar
            getActionBar().hide();
        }
    }

    @Override
    protected void onResume() {
        // Only the first resume after a return from the background handles the elapsed time. The
        // flag starts true, so the first launch also enters here, but sLastExitTime is still 0
        // then and strict mode is left untouched.
        if (mIsBack) {
            mIsBack = false;

            if (sLastExitTime > 0) {
                // The absolute difference keeps the gap positive even if the clock was set
                // backwards. Example: leaving at 1000 ms and resuming at 26000 ms gives 25000 >
                // 20000, so strict mode is switched off and the lock below can show.
                long duration = Math.abs(sLastExitTime - System.currentTimeMillis());
                if (duration > EXIT_DURATION_TIME) {
                    sLastExitTime = 0;
                    FinanceSdk.setStrictMode(false);
                }
            }
        }

        // 从后台返回前台或者强制开启密码输入时才启动
        if (!FinanceSdk.isStrictMode() && isNeedLocalPassword() && FinanceSdk.isStagingMode()) {
            // 开启匿名密码输入框
            FinanceSdk.getReportHolder().showPasswordLock(this);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 应用是否在前台的标记
        if (!isAppOnForeground()) {
            mIsBack = true;
            sLastExitTime = System.currentTimeMillis();
        }
    }

    private boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // Scans for a process named after this package with foreground importance; a null process
        // list counts as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Each callback registered through addResponseHandle that is not already cancelled gets
        // cancelled here; the list itself is never cleared.
        cancalCallback();
        super.onDestroy();
    }

    public void hideSoftInput() {
        ParamEncoder.hideSoftInput(this);
    }

    /**
     * 程序从后台进入前台是否需要启动匿名密码开关, 默认启动
     */
    public boolean isNeedLocalPassword() {
        return true;
    }

    public void addResponseHandle(ApiCallback handle) {
        responseHandles.add(handle);
    }

    private void cancalCallback() {
        for (ApiCallback response : responseHandles) {
            if (!response.getCallback().isCancel()) {
                response.getCallback().cancel();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subclasses without the shared title bar return false from needDefaultTitle to skip this.
        // An empty title text is filled from getTitle(), and the left view finishes the activity
        // when clicked.
        if (needDefaultTitle()) {
            TextView tvTitle = (TextView) this.findViewById(R2.Id.vTitle);

            if (tvTitle != null) {
                if (TextUtils.isEmpty(tvTitle.getText().toString())) {
                    tvTitle.setText(getTitle());
                }
            }

            TextView tvLeft = (TextView) this.findViewById(R2.Id.vLeft);
            if (tvLeft != null) {
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * activity是否需要默认标题栏
     */
    protected boolean needDefaultTitle() {
        return true;
    }

}
