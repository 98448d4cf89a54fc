package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class for cookie actions
 */
public class CookieHelper {

    /**
     * Sync cookies from the cookie store to {@link CookieManager}
     **/
    public static synchronized void syncCookiesToWebView(Context ctx) {
        if (ctx != null) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ctx);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);

            List<ItemInfo> cookies = AppEnv.getCookieStore().getCookies();
            if (cookies != null) {
                for (ItemInfo ci : cookies) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ci.getTitle()).append("=").append(ci.getSubtitle()).append(";");
                    if (ci.getDate() != null) {
                        sb.append("Expires").append("=").append(ci.getDate()).append(";");
                    }
                    if (StringUtil.isNotEmpty((CharSequence) ci.getDescription())) {
                        sb.append("Domain").append("=").append(ci.getDescription()).append(";");
                    }
                    if (StringUtil.isNotEmpty((CharSequence) ci.getLink())) {
                        sb.append("Path").append("=").append(ci.getLink()).append(";");
                    }
                    // set cookie, replacing any existing value
                    cm.setCookie(ci.getDescription(), sb.toString());
                }
            }
            if (cookieSyncManager != null) {
                cookieSyncManager.sync();
            }
        }
    }

    public static synchronized void saveCookiesFromWebView() {
        List<StoredCookie> saveList = new ArrayList<StoredCookie>();
        CookieManager cm = CookieManager.getInstance();
        HashMap<String, String> cookieMap = new HashMap<String, String>();
        List<ItemInfo> storedCookies = AppEnv.getCookieStore().getCookies();
        if (storedCookies != null) {
            for (ItemInfo item : storedCookies) {
                if (item == null || TextUtils.isEmpty(item.getDescription())) {
                    continue;
                }
                String cookie = cm.getCookie(item.getDescription());
                if (TextUtils.isEmpty(cookie)) {
                    continue;
                }

                String[] cookies = cookie.split(";");
                for (String c : cookies) {
                    if (TextUtils.isEmpty(c)) {
                        continue;
                    }
                    c = c.trim();
                    String[] fields = c.split("=");
                    if (fields.length >= 2) {
                        if (cookieMap.get(fields[0]) == null) {
                            cookieMap.put(fields[0], fields[0]);
                            StoredCookie sc = new StoredCookie(fields[0], fields[1]);
                            sc.setDomain(item.getDescription());
                            sc.setPath(item.getLink());
                            saveList.add(sc);
                        }
                    }
                }
            }
            cookieMap.clear();
            AppEnv.getCookieStore().saveCookies(saveList);
        }
    }

    public static synchronized String buildCookieHeader() {
        String cookieHeader = null;
        List<ItemInfo> cookies = AppEnv.getCookieStore().getCookies();
        if (cookies != null) {
            StringBuilder sb = new StringBuilder();
            for (ItemInfo ci : cookies) {
                sb.append(ci.getTitle()).append("=").append(ci.getSubtitle()).append(";");
                if (ci.getDate() != null) {
                    sb.append("Expires").append("=").append(ci.getDate()).append(";");
                }
                if (StringUtil.isNotEmpty((CharSequence) ci.getDescription())) {
                    sb.append("Domain").append("=").append(ci.getDescription()).append(";");
                }
                if (StringUtil.isNotEmpty((CharSequence) ci.getLink())) {
                    sb.append("Path").append("=").append(ci.getLink()).append(";");
                }
            }
            cookieHeader = sb.toString();
        }
        return cookieHeader;
    }
}
