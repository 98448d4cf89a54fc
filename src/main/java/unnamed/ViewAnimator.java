package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Utility class that holds collection of useful view animations
 * If you need additional animations implement them here.
 */
public class ViewAnimator {
    /**
     * Fade in the specified {@link View}
     * <p/>
     * This method will first ensure the {@link View} is completely transparent (0% alpha).
     *
     * @param view Target view to be faded in.
     */
    public static void fadeInView(View view) {
        ViewCompat.setAlpha(view, 0f);
        // We then animate it to 100% alpha
        ViewCompat.animate(view).alpha(1f)
                .setStartDelay(300L)
                .setDuration(1000L)
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .start();
    }
}
