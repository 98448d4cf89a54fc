package com.jalvotra.kuaidai.vo;

/**
 * One service of the loan tab's grid: name, icon path, the link it opens and whether the link
 * needs a logged-in user.
 */
public class LoanServiceItemInfo {
    String serviceName;
    String iconUrl;
    String serviceDirectingUrl;
    boolean needLogin;

    public String getServiceName() {
        return serviceName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getServiceDirectingUrl() {
        return serviceDirectingUrl;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
