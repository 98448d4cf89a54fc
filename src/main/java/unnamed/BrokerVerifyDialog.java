/*
 * Shows a non-cancelable captcha prompt for a broker login, in text or image form, and passes the
 * user's actions to a VerifyListener. A caller sets the listener, then calls showVerify with each
 * new LoginVerification; this switches the layout between its text and image variants and restores
 * the idle look. setSubmitting freezes the prompt while a code is checked. The next showVerify
 * with a different captcha object unfreezes it. reset drops the captcha and listener, so a later
 * close click simply dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class BrokerVerifyDialog extends BaseDialog {
    public interface VerifyListener {
        void onSubmit(String text);

        void onRefresh();

        void onClose();
    }

    public BrokerVerifyDialog(Context context) {
        super(context);
        // Shares its layout with the login captcha dialog, so every view id bound below must exist
        // in it.
        setCustomContent(R.layout.baa_dig_nbk_login_verify);
        // Back presses cannot dismiss it; closing goes through the close button.
        setCancelable(false);
        setBottomVisible(true);
        bindViews();
    }

    /**
     * Runs after setCustomContent so that findViewById finds the inflated views. The dialog itself
     * receives clicks on the four clickable views.
     */
    private void bindViews() {
        errorView = (TextView) findViewById(R.id.tvErrMsg);
        captchaLabel = (TextView) findViewById(R.id.tvCaptcha);
        submitView = (TextView) findViewById(R.id.tvSubmitText);
        inputEdit = (EditText) findViewById(R.id.etVerify);
        refreshView = findViewById(R.id.tvRefresh);
        imageRefreshView = findViewById(R.id.ivImgRefresh);
        captchaLayout = findViewById(R.id.llImgVerify);
        captchaImage = (ImageView) findViewById(R.id.ivVerifyCode);
        maskView = findViewById(R.id.vCaptchaContentMask);
        closeView = findViewById(R.id.btnVerifyClose);
        refreshView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        imageRefreshView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private TextView errorView;
    private View captchaLayout;
    private ImageView captchaImage;
    private TextView captchaLabel;
    private EditText inputEdit;
    private TextView submitView;
    private View imageRefreshView;
    private View refreshView;
    private View maskView;
    private View closeView;
    private VerifyListener listener;
    /**
     * The captcha last shown; it is compared by reference to skip a redraw.
     */
    private LoginVerification captcha;
    private String message;

    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public void showVerify(LoginVerification captcha, String message) {
        // Same object as already shown: nothing changes, not even the typed code, and a frozen
        // submitting state stays frozen.
        if (this.captcha == captcha) {
            return;
        }
        // The old input is cleared for any new captcha, including null.
        if (inputEdit != null) {
            inputEdit.setText("");
        }
        this.captcha = captcha;
        this.message = message;
        // A null captcha only clears the input and the stored state; the views keep their last
        // layout.
        if (null != this.captcha) {
            if (this.captcha instanceof TextLoginVerification) {
                TextLoginVerification c = (TextLoginVerification) this.captcha;
                // Text variant: the image block is hidden, and the text refresh link shows only
                // when the captcha can be refreshed.
                ViewUtils.setGone(captchaLayout);
                if (captcha.isRefreshable()) {
                    ViewUtils.setVisible(refreshView);
                } else {
                    ViewUtils.setGone(refreshView);
                }
                captchaLabel.setText(c.getCaptcha());
                // Here the hint is a fixed string, not the captcha's own hint.
                inputEdit.setHint(R.string.baa_dig_verify_text);
            } else if (this.captcha instanceof ImageLoginVerification) {
                ImageLoginVerification c = (ImageLoginVerification) this.captcha;
                // Image variant: the image block is shown, the text refresh link is always hidden,
                // and the image refresh icon is toggled instead.
                ViewUtils.setVisible(captchaLayout);
                ViewUtils.setGone(refreshView);
                if (captcha.isRefreshable()) {
                    ViewUtils.setVisible(imageRefreshView);
                } else {
                    ViewUtils.setGone(imageRefreshView);
                }
                captchaLabel.setText(R.string.baa_dig_verify_img);
                inputEdit.setHint(captcha.getHint());
                captchaImage.setImageBitmap(c.getCaptchaBitmap());
            }
            // Undoes what setSubmitting changed: the error is hidden, the submit label is back to
            // normal, the mask is removed, close is shown and refresh is enabled.
            ViewUtils.setGone(errorView);
            submitView.setText(R.string.baa_dig_verify_submit);
            ViewUtils.setGone(maskView);
            ViewUtils.setVisible(closeView);
            refreshView.setEnabled(true);
        }
    }

    /**
     * Disables refresh, covers the captcha with the mask and hides close while a code is checked;
     * msg becomes the submit label.
     */
    public void setSubmitting(String msg) {
        refreshView.setEnabled(false);
        submitView.setText(msg);
        ViewUtils.setVisible(maskView);
        ViewUtils.setGone(closeView);
    }

    /**
     * After this, a close click dismisses the dialog directly, and the next non-null captcha is
     * redrawn even if it was shown before.
     */
    public void reset() {
        captcha = null;
        message = null;
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Both refresh controls share one callback.
        if (v.getId() == R.id.tvRefresh || v.getId() == R.id.ivImgRefresh) {
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (v.getId() == R.id.tvSubmitText) {
            String code = inputEdit.getText().toString();
            // An empty code shows an error and never reaches the listener.
            if (StringValidator.isEmpty(code)) {
                ViewUtils.setVisible(errorView);
                errorView.setText(R.string.baa_add_account_auth_null);
            } else {
                ViewUtils.setGone(errorView);
                hideKeyboard();
                if (listener != null) {
                    listener.onSubmit(code);
                }
            }
        } else if (v.getId() == R.id.btnVerifyClose) {
            // With a listener attached, closing is left to it; without one, the dialog resets and
            // dismisses itself.
            if (listener != null) {
                listener.onClose();
            } else {
                reset();
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the window and its focused view still exist.
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // If there is no focused view or the input method is inactive, there is nothing to hide.
        if ((v != null) && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
