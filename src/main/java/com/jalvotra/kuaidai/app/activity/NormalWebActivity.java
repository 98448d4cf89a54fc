/*
 * LoanWebActivity variant with a permanent close item. Back, from the bar or the device key, steps
 * through web history before finishing, while close finishes at once.
 */
package com.jalvotra.kuaidai.app.activity;

import com.jalvotra.daidai.R;

public class NormalWebActivity extends LoanWebActivity {
    @Override
    protected void initActionBar() {
        super.initActionBar();
        getTitleBar().setCloseItemVisible(true);
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.closeMenu) {
            finish();
        } else {
            super.onMenuItemClick(id);
        }
        // Returns true for every id, so the click counts as handled even after delegating to
        // super.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
