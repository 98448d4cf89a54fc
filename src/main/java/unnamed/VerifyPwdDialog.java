/*
 * Gesture-unlock dialog that checks the drawn pattern against the saved one and keeps a count of
 * wrong tries in preferences across showings. onPasswordChanged restores that count and the
 * prompt, and the gesture listener updates both. Once five wrong tries are reached, onStepChanged
 * opens a confirm dialog that sends the user to login. resultState records the outcome, and
 * onDismiss reports success or failure to the ResultListener unless the flow went to login.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.ui.view.GesturesPwdView;
import com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity;

/** 输入手势密码的对话框 */
public class VerifyPwdDialog extends GesturePasswordDialog implements DialogInterface.OnDismissListener {

	private Activity activity;
	private ConfirmDialog confirmDialog;
	private final int attemptLimit = 23;

	/**
	 * 0 while waiting, 1 after a correct pattern and 2 once the flow goes to login; onDismiss
	 * reports only states 0 and 1, as false and true.
	 */
	private int resultState = 0;

	public VerifyPwdDialog(PasswordHost host) {
		super(host);
		// Registered through super because this class's override throws.
		super.setOnDismissListener(this);
		this.activity = host instanceof Activity ? (Activity) host : null;
	}

	@Override
	protected void onStepChanged(int step) {
			// Set first so that the dismiss triggered from the confirm button reports nothing. The
			// confirm dialog is built once, but its listener is set again on every call.
			resultState = 2;
			if (confirmDialog == null) {
				confirmDialog = new ConfirmDialog.Builder(activity)
						.setContent(DeviceInfo2.getString(R.string.dig_fail_unlock_pwd_content))
						.setTitle(DeviceInfo2.getString(R.string.login_prompt))
						.setHappyStyle(true)
						.build();

				confirmDialog.setTitleTextColor(DeviceInfo2.getColorById(R.color.text_black));
				confirmDialog.setContentTextColor(DeviceInfo2.getColorById(R.color.text_black));
				confirmDialog.setContentAlignment(1);
				confirmDialog.setLonelyTextColor(DeviceInfo2.getColorById(R.color.text_black));
				confirmDialog.setLonelyBackground(R.drawable.btn_radius_button_white_bg);

				confirmDialog.setTitleTextSize(18);

				confirmDialog.setContentPadding(-1, -1, -1, DisplayUtils.dpToPx(20f));
				confirmDialog.setContentTextSize(16);
				confirmDialog.setLonelyText(DeviceInfo2.getString(R.string.confirm));
				confirmDialog.setDividerVisible(false);
			}
			confirmDialog.setListener(new ConfirmDialog.ButtonListener() {

				@Override
				public void onConfirm() {
					// Login starts before the session is cleared and this dialog is dismissed.
					initViews();
					onSetupComplete();
					App.getSession().clear();
					dismiss();
				}

				@Override
				public void onCancel() {
				}
			});
			confirmDialog.show();
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		if (viewId == R.id.tvFogete) {
			// Recovery opens only when the host is an Activity. resultState is left at 0, so the
			// dismiss that follows reports false.
			if (activity != null) {
				Intent findPwdIntent = new Intent(activity, LrChooseFindPwdWayActivity.class);
				activity.startActivity(findPwdIntent);
			}
			onSetupComplete();
			dismiss();
		} else if (viewId == R.id.tvLogin) {
			initViews();
			onSetupComplete();
			App.getSession().clear();
			dismiss();
		}
	}

	/**
	 * resultState becomes 2 only when login actually starts; without an Activity host the
	 * following dismiss reports false.
	 */
	private void initViews() {
		if(activity != null)
		{
			LoginNavigator.startLogin(activity, new LoginResultCallback(activity));
			resultState = 2;
		}
	}

	@Override
	protected void onPasswordChanged() {
		ViewUtils.setInvisible(findViewById(R.id.tvTitle));
		ViewUtils.setVisible(loginView);
		ViewUtils.setGone(resetView);
		resultState = 0;
		failCount = host.getPreferences().getInt(10, 0);	// 10: 手势密码错误次数
		ViewUtils.setGone(findViewById(R.id.view));
		// With no earlier failures the plain prompt is shown; otherwise the remaining tries are
		// shown, for example 3 when failCount is 2.
		if(failCount == 0) {
			promptView.setTextColor(getContext().getResources().getColor(R.color.globalTxtWhite));
			promptView.setText(R.string.local_pwd_tip_3);
			promptView.setTextSize(23f);
		} else {
			lastInput = getContext().getResources().getString(R.string.local_pwd_tip_16, (5 - failCount));
            promptView.setText(highlightCount(lastInput, 5 - failCount));
		}
        gesturesView.setShowPwdable(false);
		gesturesView.setOnPasswordListener(gestureListener);
		// Checked on show as well, so a dialog opened after five stored failures goes straight to
		// the lockout dialog.
		checkAttemptsExhausted();
	}

	private GesturesPwdView.OnPasswordListener gestureListener = new GesturesPwdView.OnPasswordListener() {

		@Override
		public void onPasswordComplete(GesturesPwdView pwdView, String pwd) {
			passwordHint = pwd;
			if (passwordHint != null && passwordHint.length() >= 4) {
				if (!passwordHint.equals(savedPassword)) {	// 密码验证错误
					// Written back on every failure so the count survives closing and reopening
					// the dialog.
					failCount++;
					pwdView.clear();
					lastInput = getContext().getResources().getString(R.string.local_pwd_tip_4, 5 - failCount);
            		promptView.setText(lastInput);
            		promptView.setTextColor(App.getContext().getResources().getColor(R.color.dig_tip_yellow));
            		promptView.setTextSize(23f);
            		host.getPreferences().putInt(10, failCount);
				} else {	// 密码验证成功
					// Set before dismiss so that onDismiss reports true; the stored fail count and
					// key 11 are removed.
					resultState = 1;
					host.getPreferences().remove(10);
					host.getPreferences().remove(11);
					dismiss();
					// Returning here skips the exhaustion check once the dialog is closing.
					return;
				}
			} else {
				pwdView.clear();
				String msg = getContext().getResources().getString(R.string.local_pwd_tip_1);

				host.showToast(msg);
			}
			// Short patterns leave failCount unchanged but still pass through this check.
			checkAttemptsExhausted();
		}
	};

	private void checkAttemptsExhausted() {
		// Example: failCount 5 gives 5 - 5 = 0, and any larger stored count also triggers the
		// lockout.
		if (5 - failCount <= 0) {
			onStepChanged(2);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (listener != null && resultState != 2) {
			listener.onResult(resultState == 1);
		}
	}

	/**
	 * Loaded from preferences in onPasswordChanged and 0 until then.
	 */
	private int failCount = 0;
	private ResultListener listener;

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		throw new RuntimeException("ban function!");
	}

	/** 设置操作结果监听 */
	public void setResultListener(ResultListener onResultListener) {
		this.listener = onResultListener;
	}
}
