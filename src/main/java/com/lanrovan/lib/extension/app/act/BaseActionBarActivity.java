/*
 * Wraps every content view set on the activity inside an ActionBarView, whose root view becomes
 * the real window content, and hides the system title bar.
 */
package com.lanrovan.lib.extension.app.act;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lanrovan.lib.extension.app.BaseFragmentActivity;

import unnamed.ActionBarView;

public class BaseActionBarActivity extends BaseFragmentActivity {

    private ActionBarView actionBarDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarDelegate = new ActionBarView(this);

        //隐藏系统标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Only valid after this onCreate has run, because the delegate is created there; the title-bar
     * request also has to come before this call.
     */
    @Override
    public void setContentView(int layoutResID) {
        actionBarDelegate.setContentLayout(layoutResID);
        super.setContentView(actionBarDelegate.getRootView());
    }

    @Override
    public void setContentView(View view) {
        actionBarDelegate.addContentView(view);
        super.setContentView(actionBarDelegate.getRootView());
    }

    public ActionBarView getDelegate() {
        return actionBarDelegate;
    }
}
