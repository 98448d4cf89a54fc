package unnamed;

/**
 * The app's start-up work that the launch screen runs before its logged-in sync: the login
 * client, which keeps a server address of its own, takes the one stored in the site settings, as
 * the SetIp screen hands it out after saving. Without it a new process keeps the client's
 * built-in address whatever was stored.
 */
public class StartupInitializer {

    private boolean loginClient;
    private String userCenterSite;

    /**
     * The app's clients that fall back to no setting of their own: the login client.
     */
    public StartupInitializer withDefaults() {
        loginClient = true;
        return this;
    }

    /**
     * Reads the login client's site: the stored address, else the release one.
     */
    public StartupInitializer prepare() {
        if (loginClient) {
            userCenterSite = SiteSettings.getSite("UserCenterSite");
        }
        return this;
    }

    /**
     * Points the login client at the site prepare read.
     */
    public void start() {
        if (loginClient) {
            LoginRegisterManager.setBaseUrl(userCenterSite);
        }
    }
}
