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
        ViewCompat.c(view, 0f);
        // We then animate it to 100% alpha
        ViewCompat.q(view).a(1f)
                .b(300L)
                .a(1000L)
                .a(new DecelerateInterpolator(1.5f))
                .c();
    }
}
