package unnamed;

import java.io.File;

/**
 * A picture file the MediaWorker loads into the BitmapCache, with the listener told when it is in.
 */
public class MediaItem {

    private final String path;
    private final MultimediaRepository.BitmapLoadListener listener;

    public MediaItem(String path, MultimediaRepository.BitmapLoadListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public String getPath() {
        return path;
    }

    public MultimediaRepository.BitmapLoadListener getListener() {
        return listener;
    }

    public boolean exists() {
        return new File(path).isFile();
    }
}
