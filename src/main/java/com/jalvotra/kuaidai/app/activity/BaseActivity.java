/*
 * Base screen that hands its work to a SecureActivity delegate, made in createDelegate with an
 * ActionBarContainer built from this screen. setContentView calls go to the delegate, and
 * findViewById falls back to the delegate's own lookup when the activity finds nothing. The
 * getters for ActivityHost and for PasswordHost come in pairs under different names but return the
 * same delegate objects, for example getNavigator and getPrefs. Subclasses style the bar through
 * getTitleBar and override onMenuItemClick to handle its items.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import unnamed.ActionBarContainer;
import unnamed.ActionBarPresenter;
import unnamed.ActionBarView2;
import unnamed.ActivityHost;
import unnamed.ApiService;
import unnamed.BaseActivity2;
import unnamed.CacheManager;
import unnamed.CallbackHelper;
import unnamed.ContextHolder;
import unnamed.DatabaseService;
import unnamed.PasswordHost;
import unnamed.Preferences;
import unnamed.RemoteClient2;
import unnamed.RequestHelper;
import unnamed.SecureActivity;

public abstract class BaseActivity extends BeanActivity implements ActivityHost, PasswordHost, ActionBarPresenter.ActionBarListener {

    @Override
    BaseActivity2 getDelegate() {
        return getActivityDelegate();
    }

    @Override
    BaseActivity2 createDelegate(Bundle savedInstanceState) {
        return new SecureActivity(this, new ActionBarContainer(this, this));
    }

    SecureActivity getActivityDelegate() {
        // The cast holds while the delegate is the SecureActivity that createDelegate builds; any
        // other delegate type would throw ClassCastException here and in every getter below.
        return (SecureActivity) super.getDelegate();
    }

    @Override
    public View findViewById(int id) {
        View res = super.findViewById(id);
        // A null from the normal lookup means the id is not in the activity's own views, so the
        // delegate's findView is tried, and its result, possibly null, is returned.
        return res == null ? getActivityDelegate().findView(id) : res;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //do nothing
    }

    public boolean isAttached() {
        // The answer comes from the delegate's isDialogShowing.
        return getActivityDelegate().isDialogShowing();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Layout ids and views are handed to the delegate instead of the platform setContentView,
        // so super.setContentView is never called from these overloads.
        getActivityDelegate().setBarState(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        getActivityDelegate().addView(view);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getActivityDelegate().addViewWithParams(view, params);
    }

    // 默认实现，子类选择性override本方法。
    @Override
    public boolean onMenuItemClick(int id) {
        // Returning false reports the click as not handled.
        return false;
    }

    public ActionBarView2 getTitleBar() {
        return getActivityDelegate().getTitleBar();
    }

    @Override
    public Preferences getNavigator() {
        return getActivityDelegate().getPrefs();
    }

    @Override
    public EventBus getEventBus() {
        return getActivityDelegate().getEventBus();
    }

    @Override
    public EventBus getStickyEventBus() {
        return getActivityDelegate().getSecondaryEventBus();
    }

    @Override
    public DatabaseService getDatabaseService() {
        return getActivityDelegate().getStorage();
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
    public Context getContext() {
        return getActivityDelegate().getActivityContext();
    }

    @Override
    public CallbackHelper getHelper() {
        return getActivityDelegate().getNetworkManager();
    }

    @Override
    public void setStatusBarColor(int color) {
        getActivityDelegate().setStatusBarColor(color);
    }

    public ContextHolder getPageTracker() {
        return getActivityDelegate().getApp();
    }

    @Override
    public void setTitle(String text) {
        // Neither setTitle overload touches the title bar; both forward the text to the delegate's
        // showToast.
        getActivityDelegate().showToast(text);
    }

    @Override
    public void setTitle(String text, int color) {
        getActivityDelegate().showToast(text, color);
    }

    @Override
    public RequestHelper getRequestHelper() {
        return getActivityDelegate().getRequestHelper();
    }

    public boolean isDestroyedSafely() {
        // Returns the delegate's isReady value.
        return getActivityDelegate().isReady();
    }

    public void runOnUiThreadSafely(Runnable r) {
        // runWhenReady decides when, or whether, r runs; this method only hands it over.
        getActivityDelegate().runWhenReady(r);
    }

    // Screen options that subclasses override; nothing in the base screen reads them.
    public boolean hasActionBar() {
        return false;
    }

    public boolean isActionBarEnabled() {
        return false;
    }

    public boolean shouldShowTitleBar() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean needsStatusBarTint() {
        return false;
    }

    // The gesture lock's host (PasswordHost): the app's stores and toasts, through the delegate;
    // a screen asks for the lock while the app has one pending.
    @Override
    public Context getActivityContext() {
        // Returns the activity itself, while getContext above returns what the delegate's
        // getActivityContext gives.
        return this;
    }

    @Override
    public boolean isDebugMode() {
        // Debug mode is read from the same app object that getPageTracker returns.
        return getActivityDelegate().getApp().isDebugMode();
    }

    @Override
    public DatabaseService getStorage() {
        return getActivityDelegate().getStorage();
    }

    @Override
    public ApiService getDataManager() {
        return getActivityDelegate().getDataManager();
    }

    @Override
    public CallbackHelper getNetworkManager() {
        return getActivityDelegate().getNetworkManager();
    }

    @Override
    public RemoteClient2 getStatistics() {
        return getActivityDelegate().getStatistics();
    }

    @Override
    public EventBus getSecondaryEventBus() {
        return getActivityDelegate().getSecondaryEventBus();
    }

    @Override
    public Preferences getPrefs() {
        return getActivityDelegate().getPrefs();
    }

    @Override
    public void showToast(int res) {
        getActivityDelegate().showToast(res);
    }

    @Override
    public void showToast(String msg) {
        getActivityDelegate().showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String txt, int time) {
        getActivityDelegate().showToast(txt, time);
    }

    @Override
    public CacheManager getCacheManager() {
        return getActivityDelegate().getCacheManager();
    }
}
