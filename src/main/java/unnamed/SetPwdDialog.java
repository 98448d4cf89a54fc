/*
 * Gesture-password dialog that sets, verifies or changes the locally stored pattern, choosing one
 * of three listeners by mode in onPasswordChanged. A new pattern must be drawn twice: an even
 * attempt count records a candidate and an odd count compares the repeat. A match is stored
 * encoded under preference key 9. Five wrong patterns in verify mode, or in the old-pattern step
 * of change mode, open a confirm dialog that leads to login. Every dismiss reports the current
 * mode's success flag to the ResultListener and then resets it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.ui.view.GesturesPwdView;

/** 设置或修改本地手势密码的对话框 */
public class SetPwdDialog extends GesturePasswordDialog implements DialogInterface.OnDismissListener {
	/**
	 * Read by onPasswordChanged and dismiss; a value other than 0, 1 or 2 installs no listener and
	 * reports no result.
	 */
	private int mode;

	private AccountPasswordDialog flowDialog;
	private Activity activity;
	/**
	 * Change mode only: false while the old pattern is being checked and true once it has matched;
	 * onPasswordChanged resets it.
	 */
	private boolean oldPwdVerified = false;
	private boolean completed = false;
	private OnFinishListener finishListener;

	/**
	 * Per-mode success flags that dismiss reports and then clears, so a later dismiss reports
	 * false unless the step succeeds again.
	 */
	private boolean setDone = false;
	private boolean modifyDone = false;
	private boolean verifyDone = false;

	/**
	 * In set and change modes its parity alternates between first entry and repeat; in verify mode
	 * and the old-pattern step it counts wrong tries against a limit of five.
	 */
	private int attemptCount = 0;

	public SetPwdDialog(PasswordHost host) {
		super(host);
		// Registered through super because this class's override throws, which keeps the dialog as
		// its own dismiss listener.
		super.setOnDismissListener(this);
		this.activity = host instanceof Activity ? (Activity) host : null;
	}

	private GesturesPwdView.OnPasswordListener setPwdListener = new GesturesPwdView.OnPasswordListener() {
		@Override
		public void onPasswordComplete(GesturesPwdView pwdView, String pwd) {
			passwordHint = pwd;

			// Patterns of fewer than four points are rejected with a toast and do not advance
			// attemptCount.
			if (passwordHint != null && passwordHint.length() >= 4) {
				// Example: at attemptCount 0 the pattern is kept as newPassword. At 1, a different
				// pattern shows the mismatch tip, and the count still rises to 2, so the next
				// input starts a fresh first entry.
				if(attemptCount % 2 == 0)
				{
					pwdView.clear();
					newPassword = passwordHint;
					lastInput = getContext().getResources().getString(R.string.local_pwd_tip_2);
					promptView.setText(lastInput);
				}
				else
				{
					if(!passwordHint.equals(newPassword))
					{
						pwdView.clear();
						lastInput = getContext().getResources().getString(R.string.local_pwd_tip_6);
            			promptView.setText(lastInput);
					}
					else
					{
						host.getPreferences().putString(9, XorCodec.encode(passwordHint));	// 9: 手势密码
						host.showToastRes(R.string.local_pwd_tip_17);
						// Must be set before dismiss, which reads the flag and then clears it.
						setDone = true;
						dismiss();
					}
				}
				attemptCount++;
			} else {
				pwdView.clear();

				String msg = getContext().getResources().getString(R.string.local_pwd_tip_1);

				host.showToast(msg);
			}
		}
	};

	private GesturesPwdView.OnPasswordListener verifyPwdListener = new GesturesPwdView.OnPasswordListener() {
		@Override
		public void onPasswordComplete(GesturesPwdView pwdView, String pwd) {
			passwordHint = pwd;

			if (passwordHint != null && passwordHint.length() >= 4) {
				boolean success = passwordHint.equals(savedPassword);	// 检验是否一致

				if(success)
				{
					// A correct pattern removes the stored pattern (key 9) and key 10, then closes
					// the dialog with verifyDone true.
					host.getPreferences().remove(9);
					host.getPreferences().remove(10);

					host.showToastRes(R.string.local_pwd_tip_18);
					verifyDone = true;
					dismiss();
				}
				else
				{
					attemptCount++;
					pwdView.clear();
					// Example: after the second wrong pattern attemptCount is 2, and the tip shows
					// 3 tries left with the number highlighted.
					lastInput = getContext().getResources().getString(R.string.local_pwd_tip_4, 5 - attemptCount);
            		promptView.setText(highlightCount(lastInput, 5 - attemptCount));
				}
			} else {
				pwdView.clear();
				String msg = getContext().getResources().getString(R.string.local_pwd_tip_1);
				host.showToast(msg);
			}
			// Runs after every input; it opens the lockout dialog only once 5 - attemptCount
			// reaches zero.
			initViews();
		}
	};

	private GesturesPwdView.OnPasswordListener modifyPwdListener = new GesturesPwdView.OnPasswordListener() {
		@Override
		public void onPasswordComplete(GesturesPwdView pwdView, String pwd) {
			passwordHint = pwd;

			if (passwordHint != null && passwordHint.length() >= 4) {
				// First phase: the old pattern must match savedPassword before a new one is
				// accepted.
				if(!oldPwdVerified)
				{
					boolean success = passwordHint.equals(savedPassword);	// 检验是否一致

					if(success)
					{
						pwdView.clear();
						pwdView.setShowPwdable(true);
						ViewUtils.setVisible(findViewById(R.id.view));
						oldPwdVerified = true;
						lastInput = getContext().getResources().getString(R.string.local_pwd_tip_9);
	            		promptView.setText(lastInput);
						// Resetting to zero makes the first new-pattern input land on an even
						// count, which means a first entry.
						attemptCount = 0;
					}
					else
					{
						attemptCount++;
						pwdView.clear();
						lastInput = getContext().getResources().getString(R.string.local_pwd_tip_4, 5 - attemptCount);
	            		promptView.setText(highlightCount(lastInput, 5 - attemptCount));
						initViews();
					}
				}
				else
				{
					ViewUtils.setVisible(findViewById(R.id.view));
					if(attemptCount % 2 == 0)
					{
						pwdView.clear();
						newPassword = passwordHint;
						lastInput = getContext().getResources().getString(R.string.local_pwd_tip_2);
            			promptView.setText(lastInput);
					}
					else
					{
						if(!passwordHint.equals(newPassword))
						{
							pwdView.clear();
							lastInput = getContext().getResources().getString(R.string.local_pwd_tip_6);
	            			promptView.setText(lastInput);
						}
						else
						{
							host.getPreferences().putString(9, XorCodec.encode(passwordHint));
							host.showToastRes(R.string.local_pwd_tip_17);
							modifyDone = true;
							dismiss();
						}
					}
					// Counts both entries of the new pattern, so parity keeps alternating after a
					// mismatch.
					attemptCount++;
				}
			} else {
				pwdView.clear();
				String msg = getContext().getResources().getString(R.string.local_pwd_tip_1);
				host.showToast(msg);
			}
		}
	};

	@Override
	protected void onStepChanged(int step) {
		// The account-password dialog is created once and reused; while it is showing, repeat
		// calls do nothing.
		if (flowDialog == null) {
			flowDialog = new AccountPasswordDialog(host);
		}
		if (!flowDialog.isShowing()) {
			// Captures the finish listener and host as they are now. A true result clears keys 9
			// and 10 with a toast, and in either case the finish listener runs after this dialog
			// is dismissed.
			final OnFinishListener finish = finishListener;
			final PasswordHost host = this.host;
			flowDialog.setPwdMode(step);
			flowDialog.setCallback(new unnamed.ResultListener() {
				@Override
				public void onResult(boolean status) {
					dismiss();
					if(status && host != null) {
						host.showToastRes(R.string.local_pwd_tip_8);
						host.getPreferences().remove(9);
						host.getPreferences().remove(10);
					}
					if (finish != null) {
						finish.onFinished();
					}

				}

			});
			flowDialog.show();
		}
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		// Throws so that callers cannot replace the dismiss listener registered in the
		// constructor.
		throw new RuntimeException("ban function!");
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (finishListener != null && !completed) {
			finishListener.onFinished();
		}
	}

	@Override
	public void dismiss() {
		// The dialog is closed first and then the result for the current mode is reported; a
		// dismiss without success reports false.
		super.dismiss();
		if (resultListener != null) {
			switch (mode) {
				case 0:	// 修改
					resultListener.onModifyResult(modifyDone);
					modifyDone = false;
					break;
				case 1:	// 验证
					resultListener.onVerifyResult(verifyDone);
					verifyDone = false;
					break;
				case 2:	// 设置
					resultListener.onSetResult(setDone);
					setDone = false;
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		// Both the forgot and login views open login, mark setup complete and close the dialog; a
		// click on the title changes nothing.
		if(viewId == R.id.tvFogete){
			gotoLogin();
			onSetupComplete();
			dismiss();
		}  else if (viewId == R.id.tvTitle) {
			// 点击标题不做处理
		} else if (viewId == R.id.tvLogin) {
			gotoLogin();
			onSetupComplete();
			dismiss();
		} else if (viewId == R.id.tvReset) {
			// Clearing newPassword and zeroing attemptCount makes the next pattern a first entry
			// again.
			passwordHint = null;
			newPassword = null;
			attemptCount = 0;
			promptView.setText(getContext().getResources().getString(R.string.local_pwd_tip_9));
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	protected void onPasswordChanged() {
		// Clears session state so each showing starts at attempt zero and, in change mode, with
		// the old pattern unchecked.
		completed = false;
		oldPwdVerified = false;
		attemptCount = 0;
		if (mode == 0) {
			ViewUtils.setVisible(findViewById(R.id.view));
			ViewUtils.setGone(resetView);
			ViewUtils.setGone(loginView);
			promptView.setText(getContext().getResources().getString(R.string.local_pwd_tip_5));
			titleView.setText(getContext().getString(R.string.dig_local_pwd_title_modify));
			gesturesView.setShowPwdable(true);
		} else if (mode == 1) {
			ViewUtils.setVisible(findViewById(R.id.view));
			ViewUtils.setGone(loginView);
			ViewUtils.setGone(resetView);
			titleView.setText(getContext().getString(R.string.dig_title_local_pwd_set));
			promptView.setText(getContext().getResources().getString(R.string.local_pwd_tip_5));
			gesturesView.setShowPwdable(true);
		} else if (mode == 2) {
			ViewUtils.setVisible(resetView);
			ViewUtils.setGone(loginView);
			ViewUtils.setVisible(findViewById(R.id.view));
			titleView.setText(getContext().getString(R.string.dig_title_local_pwd_set));
			promptView.setText(getContext().getResources().getString(R.string.local_pwd_tip_9));
			gesturesView.setShowPwdable(true);
		}
		// Mode 0 gets modifyPwdListener, mode 1 verifyPwdListener and mode 2 setPwdListener.
		switch (mode) {
			case 2:
				gesturesView.setOnPasswordListener(setPwdListener);
				break;
			case 1:
				gesturesView.setOnPasswordListener(verifyPwdListener);
				break;
			case 0:
				gesturesView.setOnPasswordListener(modifyPwdListener);
				break;
		}
	}

	private void initViews() {
		// Example: after five wrong patterns attemptCount is 5 and 5 - 5 = 0, so the lockout
		// dialog appears. Its confirm button opens login, clears the session, finishes the host
		// activity if there is one and dismisses.
		if (5 - attemptCount <= 0) {
			ConfirmDialog confirmDialog = new ConfirmDialog.Builder(activity)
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

			confirmDialog.setListener(new ConfirmDialog.ButtonListener() {

				@Override
				public void onConfirm() {
					gotoLogin();
					onSetupComplete();
					App.getSession().clear();
					if (activity != null) {
						activity.finish();
					}
					dismiss();
				}

				@Override
				public void onCancel() {
				}
			});
			confirmDialog.show();
		}
	}

	private void gotoLogin() {
		// Without an Activity host there is nothing to start login from, so the call is skipped.
		if(activity != null)
		{
			LoginNavigator.startLogin(activity, new LoginResultCallback(activity));
		}
	}

	/**
	 * May be null, in which case dismiss reports nothing.
	 */
	private ResultListener resultListener;

	/** 设置操作结果监听 */
	public void setResultListener(ResultListener onResultListener) {
		this.resultListener = onResultListener;
	}

	/** 设置/验证/修改 操作的结果 */
	public interface ResultListener {
		public void onSetResult(boolean isSucess);

		public void onModifyResult(boolean isSucess);

		public void onVerifyResult(boolean isSucess);
	}

	/**
	 * Called from onDismiss while completed is false, and after the account-password dialog
	 * returns.
	 */
	public interface OnFinishListener {
		public void onFinished();
	}

}
