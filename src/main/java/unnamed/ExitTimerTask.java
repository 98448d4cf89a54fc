package unnamed;

import java.util.TimerTask;

/**
 * Disarms the double-back exit when the 2-second timer fires.
 */
class ExitTimerTask extends TimerTask {
    final ExitKeyListener exitListener;

    ExitTimerTask(ExitKeyListener exitKeyListener) {
        super();
        this.exitListener = exitKeyListener;
    }

    @Override
    public void run() {
        exitListener.exitArmed = false;
    }
}
