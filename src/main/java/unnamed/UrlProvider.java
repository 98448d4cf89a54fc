/*
 * Reads the base URL from LoginRegisterManager on each call, so later setBaseUrl changes apply.
 */
package unnamed;

public final class UrlProvider {

    public static String getBaseUrl() {
        return LoginRegisterManager.getBaseUrl();
    }

}
