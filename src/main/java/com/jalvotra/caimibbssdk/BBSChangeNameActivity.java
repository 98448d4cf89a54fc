/*
 * Opens the same browse page as its parent and only replaces the window title after the parent's
 * setup has run.
 */
package com.jalvotra.caimibbssdk;

import android.os.Bundle;

import unnamed.ResourceIds2;

public class BBSChangeNameActivity extends BBSBrowseActivity {
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setTitle(getString(ResourceIds2.Strings.bbs_SetCName));
	}


    @Override
    public void finish() {
        super.finish();
    }

}
