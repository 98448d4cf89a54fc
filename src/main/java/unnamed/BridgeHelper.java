/*
 * Gives static access to a BridgeService that outlives the process. setBridge keeps the service in
 * a static field and serializes it to a file in the app's files directory, and getBridge reads
 * that file back when the field is empty. The class also supplies the module context, toasts and a
 * banners request.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

public class BridgeHelper {
    private static BridgeService bridge = null;
    public static final String attachmentDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exampleapp/.attachments";

    /**
     * MultimediaRepository is initialized on every call, even with a null bridge; a null bridge
     * clears neither the field nor the saved file.
     */
    public synchronized static void setBridge(BridgeService bridge) {
        Context context = BridgeHelper.getContext();

        MultimediaRepository.init(context);

        if (bridge != null) {
            BridgeHelper.bridge = bridge;

            FileUtils2.writeObject(context.getFilesDir().getAbsolutePath() + "/swbridge", BridgeHelper.bridge);
        }
    }

    public static BridgeService getBridge() {
        // A failed read is printed and null is returned, so callers must handle a missing bridge.
        if (bridge == null) {
            try {
                bridge = FileUtils2.readObject(getContext().getFilesDir().getAbsolutePath() + "/swbridge", BridgeService.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bridge;
    }

    public static Context getContext() {
        return ModuleManager.getInstance().getContext();
    }

    public static void loadBanners(final String path, ServiceWindowListener listener) {
        new ServiceWindowTask(path, listener) {
            @Override
            protected String getPath() {
                return "banners/list";
            }

            @Override
            protected String buildQueryParams() {
                return super.buildQueryParams()
                        .concat("&type=1");
            }

            @Override
            protected String getLastModTime() {
                return path;
            }
        }.load();
    }

    public static void showToast(String message) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(int resId) {
        showToast(getContext().getString(resId));
    }
}
