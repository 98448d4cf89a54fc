/*
 * Scroller whose startScroll calls always run for its own stored duration of 800 ms. Both
 * overloads pass the stored value to the superclass and drop any duration the caller gives.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    /**
     * Milliseconds. Nothing shown changes it.
     */
    private int duration = 800;

    public DurationScroller(Context context) {
        this(context, null);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        // Turns flywheel on when the app targets Honeycomb or later, the same rule Scroller
        // applies by default.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
