package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Disarms the double-back exit when the 2-second timer fires, and ends that timer's thread.
 */
class ExitTimerTask extends TimerTask {
    final ExitKeyListener exitListener;
    final Timer timer;

    ExitTimerTask(ExitKeyListener exitKeyListener, Timer timer) {
        super();
        this.exitListener = exitKeyListener;
        this.timer = timer;
    }

    @Override
    public void run() {
        exitListener.exitArmed = false;
        timer.cancel();
    }
}
