package unnamed;

import android.content.Context;

/** dp to pixels under the name the bind chooser uses; DensityUtil does the work. */
public class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
