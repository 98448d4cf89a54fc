/*
 * Makes the dialog's back key need two presses. The first release shows an exit tip and arms the
 * listener, and a release while armed cancels the dialog. An ExitTimerTask on a new Timer disarms
 * it after 2000 ms.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jalvotra.daidai.R;

import java.util.Timer;

final class ExitKeyListener implements DialogInterface.OnKeyListener {
    final ConfirmDialog dialog;
    boolean exitArmed;

    ExitKeyListener(ConfirmDialog dialog) {
        this.dialog = dialog;
        this.exitArmed = false;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP is counted, so one physical press counts once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!exitArmed) {
                exitArmed = true;
                AppFacade.showToast(AppFacade.getContext().getString(R.string.exit_tip)); // exit tip
                final Timer timer = new Timer();
                timer.schedule(new ExitTimerTask(this, timer), 2000L);
            } else {
                this.dialog.cancel();
            }
        }
        // Returning true for every key consumes them all, so the dialog's own back handling never
        // runs.
        return true;
    }
}
