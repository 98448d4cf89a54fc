/*
 * Moves cookies between the shared store from AppEnv.getCookieStore() and the WebView
 * CookieManager, and flattens the store into one string. syncCookiesToWebView pushes each stored
 * cookie into CookieManager under its own domain, while saveCookiesFromWebView goes the other way:
 * it asks CookieManager for the cookies of each stored cookie's domain and adds them back to the
 * store. buildCookieHeader serializes the store in the same attribute format the sync uses. All
 * three methods are static synchronized, so they never run at the same time as each other.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Utility class for cookie actions
 */
public class CookieHelper {

    /**
     * Sync cookies from the cookie store to {@link CookieManager}
     **/
    public static synchronized void syncCookiesToWebView(Context ctx) {
        if (ctx != null) {
            // The sync manager is created before CookieManager is used, and its sync() at the end
            // flushes the new cookies to persistent storage.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ctx);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);

            List<Cookie> cookies = AppEnv.getCookieStore().getCookies();
            if (cookies != null) {
                for (Cookie ci : cookies) {
                    StringBuilder sb = new StringBuilder();
                    // A cookie sid=42 with domain h and path / becomes "sid=42;Domain=h;Path=/;".
                    // Expires is written with the expiry Date's toString() text.
                    sb.append(ci.getName()).append("=").append(ci.getValue()).append(";");
                    if (ci.getExpiryDate() != null) {
                        sb.append("Expires").append("=").append(ci.getExpiryDate()).append(";");
                    }
                    if (StringValidator.isNotEmpty(ci.getDomain())) {
                        sb.append("Domain").append("=").append(ci.getDomain()).append(";");
                    }
                    if (StringValidator.isNotEmpty(ci.getPath())) {
                        sb.append("Path").append("=").append(ci.getPath()).append(";");
                    }
                    // set cookie, replacing any existing value
                    cm.setCookie(ci.getDomain(), sb.toString());
                }
            }
            // This step is reached even when the store returns no cookie list, so a sync still
            // happens with nothing added.
            if (cookieSyncManager != null) {
                cookieSyncManager.sync();
            }
        }
    }

    /**
     * Pulls WebView cookies back into the store, using each stored cookie's domain as the lookup
     * key and its path as the path for the new cookies.
     */
    public static synchronized void saveCookiesFromWebView() {
        List<BasicClientCookie> saveList = new ArrayList<BasicClientCookie>();
        CookieManager cm = CookieManager.getInstance();
        HashMap<String, String> cookieMap = new HashMap<String, String>();
        List<Cookie> storedCookies = AppEnv.getCookieStore().getCookies();
        if (storedCookies != null) {
            for (Cookie item : storedCookies) {
                if (item == null || TextUtils.isEmpty(item.getDomain())) {
                    continue;
                }
                // CookieManager returns only "name=value" pairs joined by "; ", with no domain,
                // path or expiry, so those attributes are copied from the stored cookie.
                String cookie = cm.getCookie(item.getDomain());
                if (TextUtils.isEmpty(cookie)) {
                    continue;
                }

                String[] cookies = cookie.split(";");
                for (String c : cookies) {
                    if (TextUtils.isEmpty(c)) {
                        continue;
                    }
                    c = c.trim();
                    // The limit of 2 keeps any '=' inside the value, so "t=a=b" gives name t and
                    // value "a=b". Entries with no '=' at all are dropped by the length check.
                    String[] fields = c.split("=", 2);
                    if (fields.length >= 2) {
                        // De-duplicates by name across all domains in this call: the first domain
                        // that yields a name wins, and the same name under a later domain is
                        // skipped.
                        if (cookieMap.get(fields[0]) == null) {
                            cookieMap.put(fields[0], fields[0]);
                            BasicClientCookie sc = new BasicClientCookie(fields[0], fields[1]);
                            sc.setDomain(item.getDomain());
                            sc.setPath(item.getPath());
                            saveList.add(sc);
                        }
                    }
                }
            }
            cookieMap.clear();
            // New cookies are collected first and only added once the scan of storedCookies is
            // finished.
            for (Cookie sc : saveList) {
                AppEnv.getCookieStore().addCookie(sc);
            }
        }
    }

    /**
     * Returns null when the store gives no list and "" for an empty list. Cookies are simply
     * concatenated: a=1 with no attributes plus b=2 with path / gives "a=1;b=2;Path=/;".
     */
    public static synchronized String buildCookieHeader() {
        String cookieHeader = null;
        List<Cookie> cookies = AppEnv.getCookieStore().getCookies();
        if (cookies != null) {
            StringBuilder sb = new StringBuilder();
            for (Cookie ci : cookies) {
                sb.append(ci.getName()).append("=").append(ci.getValue()).append(";");
                if (ci.getExpiryDate() != null) {
                    sb.append("Expires").append("=").append(ci.getExpiryDate()).append(";");
                }
                if (StringValidator.isNotEmpty(ci.getDomain())) {
                    sb.append("Domain").append("=").append(ci.getDomain()).append(";");
                }
                if (StringValidator.isNotEmpty(ci.getPath())) {
                    sb.append("Path").append("=").append(ci.getPath()).append(";");
                }
            }
            cookieHeader = sb.toString();
        }
        return cookieHeader;
    }
}
