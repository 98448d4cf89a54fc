/*
 * Warning dialog for SMS, built from a custom layout with lonely mode switched on in the base
 * dialog.
 */
package unnamed;

import android.content.Context;

public class WarnSmsDialog extends BaseDialog {
    public WarnSmsDialog(Context context) {
        super(context);
        setCustomContent(R.layout.baa_dig_warn_sms);
        setLonelyMode(true);
    }
}
