package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.jalvotra.daidai.R;

/**
 * Dialog that presents a view over your main view and commits a timed action.
 */
public abstract class TimedDialog extends Dialog {

    final Handler handler = new Handler();
    int delayMillis = -1;

    /**
     * Constructor.
     *
     * @param context Dialog context.
     */
    public TimedDialog(Context context) {
        super(context, R.style.OCRToastDialog);
    }

    final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            onBegin();
        }
    };

    final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            onEnd();
        }
    };

    /**
     * Set the time before it makes the next step.
     *
     * @param time Delay in milliseconds.
     */
    public void setDelay(int time) {
        delayMillis = time;
    }

    @Override
    public void show() {
        super.show();
        if (delayMillis != -1) {
            handler.post(startRunnable);
            handler.postDelayed(endRunnable, delayMillis);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacks(endRunnable);
        super.dismiss();
    }

    public abstract void onBegin();

    public abstract void onEnd();
}
