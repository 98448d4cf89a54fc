/*
 * A password-entry dialog that reports a yes/no result to a ResultListener when it is dismissed.
 * Each show reloads the stored error count and redraws the title. If the password config is
 * disabled, or five or more errors are recorded, it hides the input and cancel controls and sets
 * status 2. Otherwise the title is either a fixed prompt chosen by pwdMode or a remaining-attempts
 * message with the count colored. The constructor installs the dialog as its own dismiss listener
 * and outside listeners are refused, so onDismiss always cancels any verify task before calling
 * back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.daidai.R;

public class AccountPasswordDialog extends Dialog implements android.content.DialogInterface.OnDismissListener,
        View.OnClickListener {

    /**
     * Status codes as this class uses them: 0 is set on reset and on cancel, 2 on lockout or when
     * the password config is disabled, and 3 on confirm. onDismiss reports true only when the
     * value is 1.
     */
    private int status = 0;
    private EditText passwordView;
    private PasswordHost host;
    private TextView titleView;
    private TextView contentView;
    private View loadingView;
    private int errorColor;
    private VerifyTask verifyTask;
    private int errorCount;

    private ResultListener callback;
    /**
     * A value of 1 selects the forget-password title; any other value, including the default 2,
     * selects the other title.
     */
    private int pwdMode = 2;

    public AccountPasswordDialog(PasswordHost host) {
        super(host.getActivityContext(), R.style.BaseDialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.host = host;
        this.setContentView(R.layout.dig_acc_pwd_authen);
        Display display = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();

        // Goes through super because this class's own setOnDismissListener override throws.
        super.setOnDismissListener(this);

        initViews();
    }

    @Override
    public void setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        // Refusing outside listeners keeps onDismiss as the dismiss listener, so task cancellation
        // and the result callback cannot be replaced.
        throw new RuntimeException("ban function!");
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    public void setPwdMode(int pwdMode) {
        this.pwdMode = pwdMode;
    }

    private void initViews() {
        passwordView = (EditText) findViewById(R.id.etPassword);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        loadingView = findViewById(R.id.llAccPwdChecLoading);

        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfime).setOnClickListener(this);

        errorColor = getContext().getResources().getColor(R.color.pwdNmu);

    }

    @Override
    public void show() {
        super.show();
        // Reset runs after every show, not only at construction, so a reused dialog starts with
        // empty input and a fresh error count.
        reset();
    }

    private void reset() {
        status = 0;
        // Key 11 in the host's data manager holds the recorded error count, read as 0 when absent.
        errorCount = host.getDataManager().getInt(11, 0);
        passwordView.setText("");
        // 加载错误状态
        updateErrorState(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (verifyTask != null) {
            // cancel(true) may interrupt a running verify task so it does not keep working for a
            // dialog that is already closed.
            verifyTask.cancel(true);
        }
        if (callback != null) {
            if (status == 2) {
                isInputValid();
            }
            // Cancel (0), lockout (2) and confirm (3) all report false here; only status 1 reports
            // true.
            callback.onResult(status == 1);
        }
    }

    /**
     * 点击Back键
     * 
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void updateErrorState(boolean isClearText) {
        ViewUtils.setGone(loadingView);

        if (AppFacade.getConfigHolder().getLockConfig().getPasswordConfig().isEnabled()) {
            updateErrorText(isClearText);
        } else {
            status = 2;
            if (pwdMode == 1) {
                titleView.setText(R.string.txt_title_local_pwd_forget);
            } else {
                titleView.setText(R.string.txt_title_local_pwd_too_err);
            }
            contentView.setText(R.string.txt_verify_no_wacaiacc);
            ViewUtils.setGone(passwordView);
            ViewUtils.setGone(findViewById(R.id.ivIconTip));
            ViewUtils.setGone(findViewById(R.id.tvCancel));
            ViewUtils.setGone(findViewById(R.id.menuDivider));
        }
    }

    private void updateErrorText(boolean isClearText) {
        // Remaining attempts are 5 minus errorCount. For example, errorCount 3 leaves 2 and shows
        // the count message, while 5 or more leaves 0 or less and locks input out.
        if ((5 - errorCount) <= 0) {
            status = 2;
            titleView.setText(R.string.txt_title_acc_pwd_all_err);
            contentView.setText(R.string.txt_verify_forgot_pwd);
            ViewUtils.setGone(passwordView);
            ViewUtils.setGone(findViewById(R.id.ivIconTip));
            ViewUtils.setGone(findViewById(R.id.tvCancel));
            ViewUtils.setGone(findViewById(R.id.menuDivider));
        } else if ((errorCount == 0) || isClearText) {
            if (pwdMode == 1) {
                titleView.setText(R.string.txt_title_local_pwd_forget);
            } else {
                titleView.setText(R.string.txt_title_local_pwd_too_err);
            }
        } else {
            String errStr = getContext().getResources().getString(R.string.txt_title_acc_pwd_too_err,
                    5 - errorCount);
            titleView.setText(highlightCount(errStr, 5 - errorCount));
        }
    }

    /**
     * 隐藏输入键盘
     * 
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View curFocus = getCurrentFocus();
        if (curFocus != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(curFocus.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.tvCancel == id) {
            status = 0;
            hideKeyboard();
            dismiss();
        } else if (R.id.tvConfime == id) {
            // Confirm is ignored while status is 0. Any other status becomes 3 and closes the
            // dialog.
            if (status == 0) {} else if (isInputValid()) {
                status = 3;
                dismiss();
            }
        }
    }

    private boolean isInputValid() {
        return true;
    }

    protected SpannableStringBuilder highlightCount(String text, int highlight) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        String str = String.valueOf(highlight);
        // Colors the first occurrence of the digits. For example, text "You have 3 tries" with 3
        // gives a span from 9 to 10. The formatted text must contain the number, or indexOf gives
        // -1.
        int arg = text.indexOf(str);
        int hit = str.length();
        style.setSpan(new ForegroundColorSpan(errorColor), arg, arg + hit, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

}
