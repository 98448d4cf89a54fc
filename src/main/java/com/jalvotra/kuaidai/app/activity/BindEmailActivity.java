/*
 * Lets the user enter an email address and bind it to the account. Typing toggles the clear icon
 * and the confirm button. Confirm reports a stats event, shows the shared loading dialog and calls
 * bindEmail on the object from getImageLoader. That call's callback closes the dialog, then either
 * finishes with RESULT_OK or toasts the server message. The loading dialog is created in
 * bindListeners and set to null in onDestroy. Back presses dismiss it before they can leave the
 * screen.
 */
package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvotra.daidai.R;

import unnamed.StatsReporter;
import unnamed.LoadingDialog4;
import unnamed.SetPwdDialog;
import unnamed.StringValidator;
import unnamed.UserInfoTask;
import unnamed.ViewUtils;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends BaseActivity implements View.OnClickListener {
    private EditText emailEdit;
    private Button confirmButton;
    private View clearView;

    private SetPwdDialog presenter = null;

    @Override
    public boolean hasActionBar() {
        return true;
    }

    /**
     * Created in bindListeners and set to null in onDestroy. It is cancelable, so the user can
     * also close it directly while a request runs.
     */
    private LoadingDialog4 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_email);
        initView();
    }

    public void initView() {
        initActionBar();
        bindListeners();
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
        getTitleBar().setTitle(R.string.title_activity_bind_email, R.color.globalTxtWhite);
        getTitleBar().setBarBackground(R.color.action_bar_bg);
        getTitleBar().setBackgroundResource(R.color.action_bar_bg);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }

    @Override
    public boolean onMenuItemClick(final int id) {
        if (id == R.id.backMenu) {
            // Goes through onBackPressed, so an open loading dialog is dismissed first instead of
            // the screen closing.
            onBackPressed();
        } else if (id == R.id.jumpMenu) {
            loadingDialog.show();
        }

        return super.onMenuItemClick(id);
    }

    private void bindListeners() {
        emailEdit = (EditText) findView(R.id.bind_email_et);
        confirmButton = (Button) findView(R.id.bind_confirm_btn);
        clearView = findView(R.id.bind_email_clear_iv);

        confirmButton.setOnClickListener(this);
        clearView.setOnClickListener(this);

        loadingDialog = new LoadingDialog4(getContext());
        loadingDialog.setCancelable(true);

        // Keeps the confirm button and clear icon in step with the text. Empty text hides the icon
        // and disables confirm; any character shows the icon and enables confirm.
        emailEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    ViewUtils.setGone(clearView);
                    confirmButton.setEnabled(false);
                } else {
                    ViewUtils.setVisible(clearView);
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void submitEmail() {
        final String email = emailEdit.getText().toString();
        // Empty input only shows a toast; no event is reported and no request is made.
        if (StringValidator.isEmpty(email)) {
            showToast(getString(R.string.feedback_email_empty));
        } else {
            // Event 6004 is sent before the request, so it is reported for every non-empty submit
            // whether or not the bind succeeds.
            new StatsReporter().reportEvent(6004);

            // The null checks here and in the callback matter because onDestroy sets loadingDialog
            // to null and the result can arrive after that.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            getImageLoader().bindEmail(email, new UserInfoTask() {

                @Override
                public void onComplete(boolean success, String desc) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (success) {
                        showToast(getString(R.string.bind_success));
                        // RESULT_OK tells the starting activity the bind went through; leaving by
                        // back instead sets RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(desc);
                    }
                }
            });
        }
    }

    public void clearEmail() {
        // Setting null text fires the watcher, which also disables the confirm button. The setGone
        // below repeats the watcher's hiding of the icon.
        emailEdit.setText(null);
        ViewUtils.setGone(clearView);
    }

    @Override
    public void onBackPressed() {
        // While the dialog is showing, the first back press only closes it. A later one sets
        // RESULT_CANCELED and leaves.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away. Nulling the field afterwards lets
        // pending callbacks skip it through their null checks.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_email_clear_iv) {
            clearEmail();
        } else if (v.getId() == R.id.bind_confirm_btn) {
            submitEmail();
        }
    }

}
