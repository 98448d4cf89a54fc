package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The server addresses the SetIp screen stores (KdSite, LoanSite, MicroSite, BannerSite, ...):
 * one preferences file, read by key. A key never stored reads as its release address, the one
 * the SetIp screen's release preset gives; StockSite, which that screen doesn't write, as the
 * broker client's own host.
 */
public class SiteSettings {

    public static final String PREFS_NAME = "site_config";

    private static final Map<String, String> RELEASE_SITES = new HashMap<>();

    static {
        RELEASE_SITES.put("KdSite", "https://kd.prod.example");
        RELEASE_SITES.put("LoanSite", "https://www.prod.example");
        RELEASE_SITES.put("BannerSite", "http://basic.prod.example/basic-biz");
        RELEASE_SITES.put("MicroSite", "https://microservice.prod.example");
        RELEASE_SITES.put("ServiceWinSite", "http://basic.prod.example/basic-biz");
        RELEASE_SITES.put("BBSSite", "http://bbs.prod.example");
        RELEASE_SITES.put("FinanceSite", "https://8.prod.example");
        RELEASE_SITES.put("MsgCenterSite", "http://msgcenter.prod.example");
        RELEASE_SITES.put("CreditSite", "https://pre-credit.prod.example/credit?skin=blue");
        RELEASE_SITES.put("NativeSite", "https://kd.prod.example");
        RELEASE_SITES.put("MoneySite", "https://money.prod.example");
        RELEASE_SITES.put("UserCenterSite", "https://user.prod.example");
        RELEASE_SITES.put("InviteFriendSite", "https://microservice.prod.example/loan/welfare/inviteFriends/intro");
        RELEASE_SITES.put("StockSite", "https://stock.lanrovan.com");
    }

    SiteSettings() {
    }

    public static SharedPreferences getPreferences() {
        return ModuleManager.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSite(String key) {
        return getPreferences().getString(key, RELEASE_SITES.get(key));
    }

    /**
     * Clears every stored address, so each site reads as its release address until the next save.
     */
    public void reset() {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : RELEASE_SITES.keySet()) {
            editor.remove(key);
        }
        editor.commit();
    }
}
