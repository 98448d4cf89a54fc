/*
 * Fills the views of a custom dialog layout. The title and message setters only set text, while
 * each button gets its text and click listener and is made visible only when its setter is called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog with a title, a message and up to two buttons; a button shows once it is given.
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context) {
        super(context);
        // The layout must be set before any setter runs, since every setter looks up its view in
        // it.
        setContentView(R2.Layout.fin_sdk_custom_dialog_2);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
    }

    public void setMessageText(String message) {
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.btnDialogPositive, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.btnDialogNegative, text, listener);
    }

    private void setButton(int id, String text, View.OnClickListener listener) {
        // Any TextView works here, including a Button, which extends TextView.
        TextView button = (TextView) findViewById(id);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
