/*
 * A platform Dialog with a themed spinner layout. Its title and body text default to string
 * resources set in the constructor. These values sit in fields and are written into the views only
 * when show runs, so a setTitle call after show takes effect at the next show. BACK goes to
 * Dialog's own handling, and every other key is swallowed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * @Description:普通提示框
 */
public class LoadingDialog2 extends Dialog implements DialogInterface {

    private CharSequence title;
    private CharSequence contentText;
    private CharSequence message;
    private CharSequence negativeText;
    private Context context;
    private DialogInterface.OnClickListener negativeListener;
    private TextView messageView;

    public LoadingDialog2(Context context) {
        super(context, R.style.bbs_CustomDialog);
        this.context = context;
        // Default texts, kept unless setTitle replaces the title.
        this.title = context.getText(R.string.bbs_txtAlertTitleInfo);
        this.contentText = context.getText(R.string.bbs_promptNeedSecondsGetLog);

        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.progress_around, null);
        setContentView(content);
    }

    /**
     * Both setTitle overrides store the text for the layout's own title view instead of setting
     * the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setTitle(int titleId) {
        this.title = context.getText(titleId);
    }

    @Override
    public void show() {

        TextView tvTitle = (TextView) this.findViewById(R.id.title);
        if (tvTitle != null) {
            // A null or empty title leaves the layout's title text unchanged.
            if (title != null && title.length() > 0) {
                tvTitle.setText(this.title);
            }
        }

        TextView btnCancel = (TextView) findViewById(R.id.btnBack);
        if (btnCancel != null) {

            btnCancel.setTag(BUTTON_NEGATIVE);
            if (this.negativeText != null && this.negativeText.length() > 0) {
                btnCancel.setText(this.negativeText);
                btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LoadingDialog2.this.negativeListener.onClick(
                                LoadingDialog2.this, (Integer) v.getTag());
                        LoadingDialog2.this.dismiss();
                    }
                });

            } else {
                btnCancel.setVisibility(View.GONE);
            }
        }

        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
        // The message view is made visible only when message has text. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (tvMessage != null && message != null && message.length() > 0) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }

        this.messageView = (TextView) findViewById(R.id.content);
        if (messageView != null)
            messageView.setText(contentText);

        super.show();
    }

    /**
     * BACK goes to Dialog, which cancels the dialog if it is cancelable. Returning true for every
     * other key consumes it, so volume and menu keys do nothing while the dialog is up.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
