/*
 * Shows an editor for composing a Weibo post from a ShareData passed as a serialized Intent extra,
 * with a live count of remaining characters against a limit. onCreate reads the extra into fields
 * first and then builds the views, so the prefilled text, image and counter reflect it. Pressing
 * OK checks the network and the text, then passes a new ShareData to the Tencent or Sina sharer
 * chosen by mShareType. The weibo data and listener come from static fields of
 * ChooseShareActivity, and the back key reports a cancel to that listener. Helpers decode a file
 * or content Uri into a downsampled bitmap.
 */
package com.soltabex.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltabex.aidl.IWeiboData;
import com.soltabex.share.Auth.SinaWeibo;
import com.soltabex.share.Auth.TencentWB;
import com.soltabex.share.R;
import com.soltabex.share.ShareData;
import com.soltabex.share.util.Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WeiboShareOutGo extends Activity implements View.OnClickListener {

	/**
	 * Upper bound on Helper.calcTextCount for the post; it is read through getMaxInputTextCount,
	 * which a subclass can override.
	 */
	public final static int MAX_INPUT_TEXT_COUNT = 140;
	// 分享类型
	protected int mShareType = 1;

	protected EditText mEditText;
	public ImageView mLogoView;
	protected TextView mTextCountPrompt;

	/**
	 * Intent extra key under which the caller stores a serializable ShareData.
	 */
	public static final String SHARE_DATA = "shareData";
	
	private String mContent;
	private String mUrl;
	/**
	 * Image file shown in the editor and sent with the post; null or empty hides the image area.
	 */
	private String mLocalImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_publish);
		// initData must run first because initView reads mContent and mLocalImagePath to fill the
		// editor and counter.
		initData();
		initView();
	}

	private void initView() {
		mEditText = (EditText) findViewById(R.id.editText);
		mEditText.addTextChangedListener(mTxtWatcher);
		mEditText.setOnClickListener(this);
		
		mLogoView = (ImageView) findViewById(R.id.imageContent);
		mLogoView.setOnClickListener(this);
		setImage(mLocalImagePath);

		findViewById(R.id.image_pick).setOnClickListener(this);

		mTextCountPrompt = (TextView) findViewById(R.id.tvCountPrompt);
		// For example, content counted as 20 gives a prompt showing 120 characters left.
		int canInputCount = getMaxInputTextCount() - Helper.calcTextCount(mContent);
		mTextCountPrompt.setText(getResources().getString(
				R.string.cs_weiboCharacterCanInput, canInputCount));

		// The watcher is already attached, so this setText also triggers onTextChanged; the
		// selection then puts the cursor after the prefilled text.
		mEditText.setText(mContent);
		mEditText.setSelection(mEditText.getText().length());

		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		ShareData shareData;
		try {
			 shareData = (ShareData) intent.getSerializableExtra(SHARE_DATA);
			 // With no extra, the activity stays open, the fields stay null and mShareType keeps
			 // 1, which selects Sina.
			 if ( shareData == null ) {
				 return; 
			 }
		} catch (Exception e) {
			// A failing cast or deserialization closes the screen before any view is built.
			Log.e("WeiboShareOutgo","ShareData is Invalid!");
			finish();
			return;
		}

		mContent = shareData.getContent();
		mUrl = shareData.getUrl();
		mLocalImagePath = shareData.getImagePath();
		mShareType = shareData.getType();
	}

	protected int getMaxInputTextCount() {
		return MAX_INPUT_TEXT_COUNT;
	}

	/**
	 * Recounts the whole text on each edit, not only the changed range, and rewrites the prompt.
	 */
	TextWatcher mTxtWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String tmp = mEditText.getText().toString();
			int strCount = Helper.calcTextCount(tmp);
			int canInputCount = getMaxInputTextCount() - strCount;
			// Over the limit, the message shows the overflow amount. For example, 145 counted
			// gives -5; the message is formatted with 5, and the red span runs from two characters
			// before the end (the length of "-5") to one before the end.
			if (canInputCount < 0) {
				SpannableStringBuilder style;
				String itemText = getResources().getString(
						R.string.cs_weiboInputTextExceedCount,
						-canInputCount);
				style = new SpannableStringBuilder(itemText);
				style.setSpan(
						new ForegroundColorSpan(Color.RED),
						itemText.length()
								- Integer.toString(canInputCount).length(),
						itemText.length() - 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTextCountPrompt.setText(style);
			} else {
				mTextCountPrompt.setText(getResources().getString(
						R.string.cs_weiboCharacterCanInput, canInputCount));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnOk) {
			// Sending happens only after checkSend passes, using the weibo data held by
			// ChooseShareActivity.
			if (checkSend()) {				
				sendWeibo(ChooseShareActivity.sWeiboData);
			}
		} else if (id == R.id.image_pick || id == R.id.imageContent) {
			eidtPicture();
		} else if (id == R.id.btnBack) {
			finish();
		}
	}

	protected void eidtPicture() {
	}

	/**
	 * Returns true only when the network is available, the text has a non-whitespace character and
	 * its count is within the limit; every other case shows a prompt and returns false.
	 */
	protected synchronized boolean checkSend() {
		boolean isValid = false;

		if (!Helper.isNetworkAvailable(this)) {
			Helper.PromptAndAnim(this, null, -1, null,
					R.string.cs_txtNoNetworkPrompt);
		} else {
			String content = mEditText.getText().toString();
			// The trim check rejects whitespace-only text such as "   ".
			if ((content != null && content.length() >= 1)
					&& content.trim().length() >= 1) {

				if (Helper.calcTextCount(content) > getMaxInputTextCount()) {
					Helper.PromptAndAnim(this, null, 0, null,
							R.string.cs_weiboTextCountExceedLimitation);
				} else {
					isValid = true;
				}
			} else {
				Helper.PromptAndAnim(this, null, 0, null, R.string.cs_weiboErrorEmpty);
			}
		}

		return isValid;
	}

	/**
	 * Combines the edited text with the original url and image path. Type 2 uses TencentWB and
	 * type 1 uses SinaWeibo; any other value sends nothing. This success path does not close the
	 * screen.
	 */
	private void sendWeibo(IWeiboData weiboData) {
		String content = mEditText.getText().toString();
		ShareData shareData = new ShareData(content, mUrl, mLocalImagePath);
		try {
			// 2: Tencent Weibo, 1: Sina Weibo
			if (2 == mShareType) {
				new TencentWB(this, weiboData).share(shareData,
						ChooseShareActivity.sShareListener);

			} else if (1 == mShareType) {
				new SinaWeibo(this, weiboData).share(shareData,
						ChooseShareActivity.sShareListener);
			}

		} catch (RemoteException e) {
			// The failure is logged and reported to the listener as an error, and the screen closes.
			e.printStackTrace();
			// The listener is static and may be null.
			if (ChooseShareActivity.sShareListener != null) {
				ChooseShareActivity.sShareListener.onError(e.getMessage(), weiboData);
			}
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with a listener reports a cancel, finishes and consumes the key; otherwise default
		// handling applies.
		boolean returnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& ChooseShareActivity.sShareListener != null) {
			ChooseShareActivity.sShareListener.onCancel(ChooseShareActivity.sWeiboData);
			finish();
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies the Uri content into tmp.jpg through saveBitmap, which opens its own stream, then
	 * decodes from this stream downscaled; any exception yields null.
	 */
	public Bitmap getBitmapFromGallery(Uri uri) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = getContentResolver().openInputStream(uri);
			saveBitmap(uri, Helper.createLanrovanFile(this, "tmp.jpg"));
			bitmap = createScaledBmp(this, is, true);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	private void saveBitmap(Uri scr, File dst) {
		InputStream is = null;
		OutputStream os = null;

		// A null source or destination returns without copying.
		if (dst == null || scr == null) {
			return;
		}
		try {
			int byteRead = 0;

			is = getContentResolver().openInputStream(scr);
			os = new FileOutputStream(dst);
			byte[] buffer = new byte[1024];

			// byteRead starts at 0, so the loop runs at least once and stops after read returns
			// -1.
			while ((byteRead) != -1) {
				byteRead = is.read(buffer, 0, 1024);
				if (byteRead > 0) {
					os.write(buffer, 0, byteRead);
				}
			}
			os.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (os != null)
					os.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * downscale bitmap down don't waste dpi
	 */
	protected static Bitmap createScaledBmp(Context context, InputStream is,
			boolean downScale) {
		// Sample size 4 decodes at a quarter of the width and height, so 2000x1600 becomes
		// 500x400; an OutOfMemoryError returns null.
		Bitmap bitmap = null;
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			Bitmap bmpOri = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			if (downScale) {
				opts.inSampleSize = 4;
			} else {
				opts.inSampleSize = 1;
			}
			opts.outHeight = (int) (150 * dm.density);
			bmpOri = BitmapFactory.decodeStream(is, null, opts);
			return bmpOri;
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	/**
	 * Hides the image area when the path is empty or the file cannot be opened; otherwise it
	 * decodes at full sample size into mLogoView and closes the stream.
	 */
	private void setImage(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			findViewById(R.id.weibo_image_share).setVisibility(View.GONE);
		} else {
			InputStream is = null;
			try {
				File file = new File(imagePath);
				is = new FileInputStream(file);
			} catch (Exception e) {
				e.printStackTrace();
				findViewById(R.id.weibo_image_share).setVisibility(View.GONE);
			}

			if (is != null) {
				Bitmap bitmap = createScaledBmp(this, is, false);
				mLogoView.setImageBitmap(bitmap);
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}

}
