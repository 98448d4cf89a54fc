package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The signed-in user's avatar: the picture in the app's files directory and the URL it came from.
 */
public final class AvatarCache {

    private static final String URL_KEY = "avatar_url";

    private AvatarCache() {
    }

    public static File getAvatarFile() {
        return new File(LoginRegisterManager.getContext().getFilesDir(), "avatar.jpg");
    }

    /**
     * Empty when no avatar was kept.
     */
    public static String getAvatarUrl(Context context) {
        return PrefsUtil.getString(context, URL_KEY, "");
    }

    static void save(Context context, String url, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(getAvatarFile())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            PrefsUtil.putString(context, URL_KEY, url);
        } catch (Exception e) {
            LogUtils.error("AvatarCache", "can't save the avatar: " + e);
        }
    }

    public static void clear() {
        getAvatarFile().delete();
        PrefsUtil.putString(LoginRegisterManager.getContext(), URL_KEY, "");
    }
}
