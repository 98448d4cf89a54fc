package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the service window: where its lists come from (the ServiceWinSite setting),
 * which entry a launch came from, the clicks on its entries, and launching an entry whose address
 * is an intent URI ("intent:#Intent;component=...;end") naming one of the app's screens.
 */
public class ServiceWindowBridge implements BridgeService {

    private transient String endpoint;
    private transient List<BridgeEvent> clicks = new ArrayList<>();

    @Override
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Records a click on an entry.
     */
    @Override
    public void addListener(BridgeEvent event) {
        clicks().add(event);
    }

    @Override
    public void removeListener(BridgeEvent event) {
        clicks().remove(event);
    }

    private List<BridgeEvent> clicks() {
        if (clicks == null) {
            clicks = new ArrayList<>();
        }
        return clicks;
    }

    @Override
    public String getVersion() {
        return ModuleManager.getInstance().getVersionName();
    }

    @Override
    public String getBaseUrl() {
        return SiteSettings.getSite("ServiceWinSite");
    }

    /**
     * Opens the app screen an intent URI names, telling it the entry it came from ("endpoint");
     * false for any other address, or one naming a screen that isn't there.
     */
    @Override
    public boolean launchApp(Activity activity, String data) {
        if (data == null || !data.startsWith("intent:")) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
            intent.setSelector(null);
            ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), 0);
            if (info == null || !activity.getPackageName().equals(info.packageName)) {
                return false;
            }
            intent.setComponent(new ComponentName(info.packageName, info.name));
            intent.putExtra("endpoint", endpoint);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
