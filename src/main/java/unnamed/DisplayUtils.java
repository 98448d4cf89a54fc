package unnamed;

import android.content.Context;

/** dp to pixels under the name these callers use; DensityUtil does the work. */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}
