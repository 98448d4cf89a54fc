/*
 * Opens a hosted customer-service chat page in the shared web activity and titles it with the
 * service-screen string instead of using the standard action bar.
 */
package com.jalvotra.kuaidai.app.activity;

import com.jalvotra.daidai.R;

public class ServiceActivity extends BaseWebActivity {

    @Override
    public String getStartUrl() {
        return "http://care3.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&enterurl=kuaidaiapp";
    }


    @Override
    public boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        getTitleBar().setTitleWithColor(getString(R.string.title_activity_service), R.color.globalTxtBlack);
    }

    @Override
    public boolean onMenuItemClick(int id) {
        // The back item closes the screen, and the id is still passed to the parent handler
        // afterwards.
        if (id == R.id.backMenu) {
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }
}
