/*
 * Asks the user to confirm turning off auto sync. On confirm, it gives the callback the entry last
 * stored by setEntry, then lets the base dialog finish confirming.
 */
package unnamed;

import android.content.Context;

import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkDetailedEntry;

public class CloseAutoSyncDialog extends BaseDialog {

    public interface AutoSyncCallback {
        void onEntryChosen(BAANbkDetailedEntry detailedEntry);
    }

    public CloseAutoSyncDialog(Context context, AutoSyncCallback listener) {
        super(context);
        this.listener = listener;
        setContent(R.string.baa_dig_close_auto_sync);
    }

    private AutoSyncCallback listener;
    private BAANbkDetailedEntry entry;

    @Override
    public void confirm() {
        // entry is null if setEntry was never called. The listener comes from the constructor and
        // is called without a null check.
        listener.onEntryChosen(entry);
        super.confirm();
    }

    public void setEntry(BAANbkDetailedEntry entry) {
        this.entry = entry;
    }
}
