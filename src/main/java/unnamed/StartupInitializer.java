package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's start-up work that the launch screen runs before its logged-in sync: each client that
 * keeps a server address of its own takes the one stored in the site settings, as the SetIp
 * screen hands them out after saving. Without it a new process keeps the client's built-in
 * address whatever was stored.
 */
public class StartupInitializer {

    /**
     * A client's setter for its server address.
     */
    interface SiteClient {
        void setBaseUrl(String url);
    }

    /** Each client, by the site setting it takes. */
    private final Map<String, SiteClient> clients = new LinkedHashMap<>();
    private final Map<String, String> sites = new HashMap<>();

    /**
     * The app's clients that fall back to no setting of their own: the login client.
     */
    public StartupInitializer withDefaults() {
        clients.put("UserCenterSite", new SiteClient() {
            @Override
            public void setBaseUrl(String url) {
                LoginRegisterManager.setBaseUrl(url);
            }
        });
        return this;
    }

    /**
     * Reads each client's site: the stored address, else the release one.
     */
    public StartupInitializer prepare() {
        for (String key : clients.keySet()) {
            sites.put(key, SiteSettings.getSite(key));
        }
        return this;
    }

    /**
     * Points each client at the site prepare read.
     */
    public void start() {
        for (Map.Entry<String, SiteClient> client : clients.entrySet()) {
            client.getValue().setBaseUrl(sites.get(client.getKey()));
        }
    }
}
