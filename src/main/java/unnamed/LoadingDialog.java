/*
 * Modal progress dialog with a settable message; it is not cancelable unless the caller asks.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        this(context, false);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.BAALoadingDialog);
        setContentView(R.layout.baa_dig_loading);
        // An alpha of 200 out of 255 leaves the content background slightly see-through.
        findViewById(R.id.llContent).getBackground().setAlpha(200);
        messageView = (TextView) findViewById(R.id.tvLoading);
        setCancelable(cancelable);
    }

    private TextView messageView;

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
