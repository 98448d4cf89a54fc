/*
 * Modal loading dialog built from a fixed layout with a message text and a progress bar. Callers
 * set the message, toggle the spinner and swap its indeterminate drawable. The one-argument
 * constructor makes the dialog non-cancelable.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.daidai.R;

public class LoadingDialog4 extends Dialog {

	private TextView messageView;
	private ProgressBar progressBar;

	public LoadingDialog4(Context context) {
		this(context, false);
	}

	public LoadingDialog4(Context context, boolean cancelable) {
		super(context, R.style.LodingDialog);
		setContentView(R.layout.dig_loding);
		View llYellow = findViewById(R.id.llJuhua);
		// An alpha of 200 out of 255 makes the box background slightly translucent.
		llYellow.getBackground().setAlpha(200);
		messageView = (TextView) findViewById(R.id.tvLoding);
		progressBar = (ProgressBar) findViewById(R.id.pbProgress);
		setCancelable(cancelable);
	}

	public void setSpinning(boolean isSpinning) {
		if (isSpinning) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	public void setMessage(String str) {
		messageView.setText(str);
	}

	public void setProgressDrawable(Drawable drawable) {
		// A null drawable keeps the current one.
		if (drawable != null) {
			progressBar.setIndeterminateDrawable(drawable);
		}
	}
}
