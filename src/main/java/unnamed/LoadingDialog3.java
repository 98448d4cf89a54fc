package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A spinner with a message, shown while the finance screens wait; the back key doesn't close it.
 */
public class LoadingDialog3 extends Dialog {

    public LoadingDialog3(Context context) {
        this(context, context.getString(R.string.fin_sdk_loading));
    }

    public LoadingDialog3(Context context, String message) {
        super(context);
        setContentView(R2.Layout.fin_sdk_dig_loding);
        ((TextView) findViewById(R.id.tvLoadingMessage)).setText(message);
        setCancelable(false);
    }
}
