/*
 * Common base for the wealth-plan screens: it records the calling platform from the launch intent,
 * wires up the shared title bar and back button on start, and leaves the action button to each
 * subclass through bindActionView.
 */
package com.jalvotra.wealthplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import unnamed.ResourceIds3;

public abstract class BaseActivity extends FragmentActivity {

	protected int platform = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Stays -1 when the launcher passed no platform extra; WealthDetail forwards this value to
		// the screen it starts.
		platform = intent.getIntExtra("platform", -1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TextView title = (TextView) findViewById(android.R.id.title);
		if (title != null) {
			String text = title.getText().toString();
			// A title already set in the layout or by setTitle is kept; only an empty one falls
			// back to the activity label.
			if (text == null || text.length() < 1) {
				title.setText(getTitle());
			}
		}
		View backView = findViewById(ResourceIds3.ViewIds.btnBack);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		View actionView = findViewById(ResourceIds3.ViewIds.btnAction);
		// Called even when the layout has no action button, so implementations must accept null.
		bindActionView(actionView);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes only into the layout's title view; if the layout has none, the call has no
		// effect.
		TextView titleView = (TextView) findViewById(android.R.id.title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	public void setTitle(int titleId) {
		TextView titleView = (TextView) findViewById(android.R.id.title);
		if (titleView != null) {
			titleView.setText(titleId);
		}
	}

	protected abstract void bindActionView(View actionView);

}
