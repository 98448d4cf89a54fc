package unnamed;

/**
 * dp to pixels, as DensityUtil does it.
 */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }
}
