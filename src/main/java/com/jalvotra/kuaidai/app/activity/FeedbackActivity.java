/*
 * Collects feedback text and a contact phone and sends them through sendFeedback on the object
 * from getImageLoader. The phone field is prefilled from the user session, and a tip shows the
 * running character count of the content. Two watchers keep submit enabled only while both fields
 * are non-empty; the phone watcher also shows or hides the clear icon. Submitting re-checks both
 * fields. A successful send reports a stats event, toasts and finishes; a failure toasts the
 * server message.
 */
package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;

import unnamed.StatsReporter;
import unnamed.FeedbackTask;
import unnamed.StringValidator;
import unnamed.ViewUtils;

public class FeedbackActivity extends BaseActivity implements
        View.OnClickListener {

    Button submitButton;

    EditText contentEdit;

    EditText phoneEdit;

    TextView tipView;

    ImageView clearIcon;

    @Override
    public boolean hasActionBar() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initViews();
        initActionBar();
    }

    private void initViews() {
        submitButton = (Button) findView(R.id.setting_feedback_confirm_btn);
        contentEdit = (EditText) findView(R.id.setting_feedback_content_et);
        phoneEdit = (EditText) findView(R.id.setting_feedback_phone_et);
        tipView = (TextView) findView(R.id.setting_feedback_tip_tv);
        clearIcon = (ImageView) findView(R.id.setting_feedback_username_clear_iv);

        // bindListeners uses the views found above, so it must stay after the lookups.
        bindListeners();
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.title_activity_feedback, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }

    private void bindListeners() {
        // Starts the counter at 0 before any text is typed.
        tipView.setText(getString(R.string.setting_feedback_format, 0));
        //填充用户信息
        String phone = getHelper().getUserSession().getMobile();
        // Set before the watchers are added, so this setText runs none of them. A null mobile
        // becomes an empty field.
        phoneEdit.setText(StringValidator.nullToEmpty(phone));

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing the 12th character shows 12 through setting_feedback_format.
                tipView.setText(getString(R.string.setting_feedback_format, s.length()));

                // Each watcher also checks the other field, because either edit can be the one
                // that makes both non-empty.
                if (s.length() != 0 && phoneEdit.getText().length() != 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0 && contentEdit.getText().length() != 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                if (s.length() == 0) {
                    ViewUtils.setGone(clearIcon);
                } else {
                    ViewUtils.setVisible(clearIcon);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearIcon.setOnClickListener(this);

        submitButton.setOnClickListener(this);
    }

    void clearPhone() {
        // The empty text fires the phone watcher, which hides the clear icon and disables submit.
        phoneEdit.setText("");
    }

    @Override
    public boolean onMenuItemClick(final int id) {
        if (id == R.id.backMenu) {
            finish();
        }
        return super.onMenuItemClick(id);
    }

    void submitFeedback() {
        String content = contentEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        // Invalid input only toasts; nothing is sent.
        if (validateInput(content, phone)) {
            getImageLoader().sendFeedback(phone, content, new FeedbackTask() {

                @Override
                public void onComplete(boolean success, String desc) {
                    if (success) {
                        // Event 6023 is reported only after a successful send.
                        new StatsReporter().reportEvent(6023);
                        showToast(getString(R.string.feedback_success));
                        finish();
                    } else {
                        showToast(desc);
                    }
                }
            });
        }
    }

    private boolean validateInput(final String content, final String phone) {
        boolean isValid = false;
        // Content is checked before phone, so only the first missing field is reported.
        if (StringValidator.isEmpty(content)) {
            showToast(getString(R.string.feedback_content_empty));
        } else if (StringValidator.isEmpty(phone)) {
            showToast(getString(R.string.feedback_phone_empty));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.setting_feedback_username_clear_iv) {
            clearPhone();
        } else if (v.getId() == R.id.setting_feedback_confirm_btn) {
            submitFeedback();
        }
    }
}
