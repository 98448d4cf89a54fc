package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the hot-patch runtime that PatchManager hands its patch files to. It keeps each
 * patch under its file name and drops them all when the app version changes. Applying a patch
 * rewrites methods inside the running VM, which this stand-in does not do, so load has nothing
 * to apply.
 */
public class PatchStore {

    private final File dir;
    private final SharedPreferences prefs;

    public PatchStore(Context context) {
        dir = new File(context.getFilesDir(), "apatch");
        prefs = context.getSharedPreferences("patch_store", Context.MODE_PRIVATE);
    }

    public void setAppVersion(String appVersion) {
        if (!appVersion.equals(prefs.getString("app_version", null))) {
            FileUtils.deleteDir(dir);
            prefs.edit().putString("app_version", appVersion).apply();
        }
    }

    public void load() {
    }

    /** A patch already kept under the same name stays as it is. */
    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!src.exists()) {
            throw new FileNotFoundException(path);
        }
        File dest = new File(dir, src.getName());
        dir.mkdirs();
        if (!dest.exists()) {
            Files.copy(src.toPath(), dest.toPath());
        }
    }
}
