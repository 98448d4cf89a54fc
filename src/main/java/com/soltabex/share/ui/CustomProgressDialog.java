package com.soltabex.share.ui;

import android.app.Activity;
import android.app.Dialog;

import com.soltabex.share.R;

/**
 * The progress dialog shown while a share picture downloads or a post is sent.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Activity activity) {
		super(activity);
		setContentView(R.layout.share_progress_around);
		setCancelable(false);
	}
}
