/*
 * Shows a non-cancelable captcha prompt during login, in text or image form, with an optional
 * message line, and passes refresh, submit and close clicks to a VerifyListener. Callers set the
 * listener and pass each new LoginVerification, with a message, to showVerify. showVerify
 * reconfigures the layout and restores the idle state, while setSubmitting locks the prompt during
 * a check. reset drops the captcha, message and listener, so close then dismisses the dialog
 * itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class LoginVerifyDialog extends BaseDialog {
    public interface VerifyListener {
        void onSubmit(String text);

        void onRefresh();

        void onClose();
    }

    public LoginVerifyDialog(Context context) {
        super(context);
        // Uses the same layout as the broker captcha dialog, so the view ids below must exist in
        // it.
        setCustomContent(R.layout.baa_dig_nbk_login_verify);
        // Only the close button or the listener can end the dialog; back presses cannot.
        setCancelable(false);
        setBottomVisible(true);
        bindViews();
    }

    /**
     * Must run after setCustomContent so that the lookups find the inflated views.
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
     * Compared by reference so that repeated calls with the same captcha do nothing.
     */
    private LoginVerification captcha;
    private String message;

    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public void showVerify(LoginVerification captcha, String message) {
        // Same object: the typed code, the message and a frozen submitting state are all kept.
        if (this.captcha == captcha) {
            return;
        }
        if (inputEdit != null) {
            inputEdit.setText("");
        }
        this.captcha = captcha;
        this.message = message;
        // A null captcha only clears the input and the stored fields; the views keep their last
        // configuration.
        if (null != this.captcha) {
            if (this.captcha instanceof TextLoginVerification) {
                TextLoginVerification c = (TextLoginVerification) this.captcha;
                // Text variant: the image block is hidden, and the text refresh link shows only
                // when refreshing is allowed.
                ViewUtils.setGone(captchaLayout);
                if (captcha.isRefreshable()) {
                    ViewUtils.setVisible(refreshView);
                } else {
                    ViewUtils.setGone(refreshView);
                }
                captchaLabel.setText(c.getCaptcha());
                // Unlike the broker dialog, both variants take their hint from the captcha itself.
                inputEdit.setHint(captcha.getHint());
            } else if (this.captcha instanceof ImageLoginVerification) {
                ImageLoginVerification c = (ImageLoginVerification) this.captcha;
                // Image variant: the text refresh link is always hidden, and the image refresh
                // icon follows isRefreshable.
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
            // A non-empty message is shown on the error line; an empty or null one hides that
            // line.
            if (StringValidator.isNotEmpty(this.message)) {
                ViewUtils.setVisible(errorView);
                errorView.setText(this.message);
            } else {
                ViewUtils.setGone(errorView);
                errorView.setText(this.message);
            }
            // Restores the idle state that setSubmitting changed.
            submitView.setText(R.string.baa_dig_verify_submit);
            ViewUtils.setGone(maskView);
            ViewUtils.setVisible(closeView);
            refreshView.setEnabled(true);
        }
    }

    /**
     * Locks the prompt while a code is checked: refresh is disabled, the mask is shown, close is
     * hidden and msg becomes the submit label.
     */
    public void setSubmitting(String msg) {
        refreshView.setEnabled(false);
        submitView.setText(msg);
        ViewUtils.setVisible(maskView);
        ViewUtils.setGone(closeView);
    }

    /**
     * After this, close dismisses the dialog directly, and any non-null captcha is redrawn on the
     * next showVerify.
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
            // An empty code puts the empty-input text on the error line and does not call the
            // listener; that line's visibility stays as showVerify left it.
            if (StringValidator.isEmpty(code)) {
                errorView.setText(R.string.baa_add_account_auth_null);
            } else {
                hideKeyboard();
                if (listener != null) {
                    listener.onSubmit(code);
                }
            }
        } else if (v.getId() == R.id.btnVerifyClose) {
            // A listener decides how to close; without one, the dialog resets and dismisses
            // itself.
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
        // The keyboard is hidden before the window goes away.
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // Nothing happens when no view has focus or the input method is inactive.
        if ((v != null) && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
