package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Drives a "get SMS code" button: while a code is being sent it shows the sending text, then counts
 * down the seconds before another may be asked for (the format takes the seconds left), and at
 * the end shows its normal text and can be pressed again.
 */
public class CountdownTimer {
    private final TextView view;
    private final String normalText;
    private final String sendingText;
    private final String secondsFormat;
    private final CountDownTimer timer;

    public CountdownTimer(TextView view, String normalText, String sendingText, String secondsFormat,
                          int seconds, int stepSeconds) {
        this.view = view;
        this.normalText = normalText;
        this.sendingText = sendingText;
        this.secondsFormat = secondsFormat;
        timer = new CountDownTimer(seconds * 1000L, stepSeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimer.this.view.setText(String.format(CountdownTimer.this.secondsFormat,
                        (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
    }

    public void showSending() {
        view.setEnabled(false);
        view.setText(sendingText);
    }

    public void start() {
        view.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public void onFinish() {
        view.setEnabled(true);
        view.setText(normalText);
    }
}
