package unnamed;

/**
 * Sizes of the validation photos.
 */
public class ImageConfig {

    /** Largest file a photo's thumbnail may take, in KB. */
    public static final int THUMBNAIL_MAX_KB = 30;
}
