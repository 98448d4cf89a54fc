/*
 * Pages a ViewPager forward on a timer: startAutoScroll posts a Runnable to a main-thread Handler,
 * and each run moves one page, wrapping from the last page to the first, then posts itself again
 * after interval. The running flag and removeCallbacks keep at most one chain alive, and
 * stopAutoScroll or detaching from the window ends it.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to its next page every interval while auto-scroll runs.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 4 pages, page 3 goes to (3 + 1) % 4 = 0, so the loop wraps back to the
                // first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reposted even with no adapter or a single page, so the timer keeps ticking until
            // stopped; a new interval applies only from this repost on.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        if (!running) {
            running = true;
            handler.postDelayed(next, interval);
        }
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
