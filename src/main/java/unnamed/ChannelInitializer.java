package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.caimibbssdk.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.BBSMainActivity;

/**
 * The forum's server: its base address, set from the BBSSite setting; and the forum's view of the
 * app's user.
 */
public class ChannelInitializer {

    private static String baseUrl;
    /** The user the forum's storage was last read for ("" when signed out), null before the first read. */
    private static String storageOwner;

    private ChannelInitializer() {
    }

    public static void init(String baseUrl) {
        ChannelInitializer.baseUrl = baseUrl;
    }

    /**
     * The address init gave (the SetIp screen, after saving), else the BBSSite setting's.
     */
    public static String getBaseUrl() {
        return baseUrl != null ? baseUrl : SiteSettings.getSite("BBSSite");
    }

    public static boolean isLoggedIn() {
        AppUserInfo user = ModuleManager.getInstance().getUserInfo();
        return user != null && user.isLoggedIn();
    }

    /**
     * The forum's screen for a link to it: the forum home for its home page ("/", "/m/", as its
     * first tab), else the page in the forum's browser.
     */
    public static Intent openUrlIntent(Context context, String url) {
        String path = Uri.parse(url).getPath();
        boolean home = path == null || path.isEmpty() || path.equals("/") || path.equals("/m/") || path.equals("/m");
        Intent intent = new Intent(context, home ? BBSMainActivity.class : BBSBrowseActivity.class);
        intent.putExtra("from_url", url);
        return intent;
    }

    /**
     * The app opens the forum as a screen of its own (BBSMainActivity), so its home has a way back.
     */
    public static boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * True once when the signed-in user differs from the one the forum's storage was last read
     * for: what it keeps (member data, the nickname flag) belongs to that user.
     */
    public static boolean shouldClearStorage() {
        String owner = isLoggedIn() ? String.valueOf(ModuleManager.getInstance().getUserInfo().getUserId()) : "";
        boolean changed = storageOwner != null && !storageOwner.equals(owner);
        storageOwner = owner;
        return changed;
    }
}
