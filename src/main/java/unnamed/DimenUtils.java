package unnamed;

import android.content.Context;

/** dp to pixels under the name the new bind chooser uses; DensityUtil does the work. */
public class DimenUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
