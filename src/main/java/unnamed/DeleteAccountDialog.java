/*
 * Confirmation dialog for deleting an account. It is built on BaseDialog with the
 * baa_dig_account_delete layout as custom content and a settable trade description. An optional
 * listener runs on confirm, before the dialog dismisses.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class DeleteAccountDialog extends BaseDialog  {

    private TextView tradeDesc;
    private OnConfirmListener listener;

    public DeleteAccountDialog(Context context) {
        super(context);
        setCustomContent(ResourceIds.Layouts.baa_dig_account_delete);
        // tvTradeDes belongs to the custom layout, so it can only be found after setCustomContent
        // has added that layout.
        this.tradeDesc = (TextView) findViewById(ResourceIds.Ids.tvTradeDes);
    }

    public interface OnConfirmListener {
        void confirm();
    }

    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public void setTradeDescription(String text){
        tradeDesc.setText(StringValidator.nullToEmpty(text));
    }

    @Override
    public void confirm() {
        // The listener runs while the dialog is still showing. With no listener set, confirm only
        // dismisses.
        if (listener != null) { listener.confirm(); }
        super.confirm();
    }
}
