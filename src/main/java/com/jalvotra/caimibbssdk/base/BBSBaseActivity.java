/*
 * Shared base for the forum's activities: it serves as their OnClickListener and turns a tap on
 * the llBack view into onBackPressed. The loading dialog is built lazily and dropped on each hide,
 * so the next showLoading makes a new one for the activity it is given. The keyboard calls move to
 * the UI thread before they touch the InputMethodManager.
 */
package com.jalvotra.caimibbssdk.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import unnamed.BbsUtils;
import unnamed.LoadingDialog2;
import unnamed.ResourceIds2;

/**
 * Base of the forum's screens: the title bar's back button, the network check, the loading dialog
 * and the soft keyboard.
 */
public class BBSBaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Null whenever no dialog is showing, since hideLoading drops it.
     */
    private LoadingDialog2 loadingDialog;

    public static boolean isNetworkAvailable(Context context) {
        return BbsUtils.isNetworkAvailable(context);
    }

    /**
     * Offline, says so in a toast.
     */
    public boolean checkNetwork(Context context) {
        // Online, returns true with no toast; only the offline branch shows the bbs_NetUnavailable
        // string.
        if (isNetworkAvailable(context)) {
            return true;
        }
        BbsUtils.showToast(context, context.getString(ResourceIds2.Strings.bbs_NetUnavailable));
        return false;
    }

    public void showLoading(Activity activity) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(activity);
        }
        // Guards against a second show when showLoading runs twice before a hide.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so the next showLoading builds a dialog bound to the
        // activity passed then.
        loadingDialog = null;
    }

    public void dismissLoading() {
        // Same as hideLoading, under another name.
        hideLoading();
    }

    /**
     * Callers may be on another thread: the keyboard is asked for on the UI thread.
     */
    public void showSoftInput() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View focus = getCurrentFocus();
                // With no focused view there is nothing to show the keyboard for, so the call is
                // skipped.
                if (focus != null) {
                    inputMethodManager().showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void hideSoftInput() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the decor view's window token, so the keyboard closes whichever view holds
                // focus.
                inputMethodManager().hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds2.Id.llBack) {
            onBackPressed();
        }
    }
}
