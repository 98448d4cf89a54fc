package com.jalvotra.kuaidai.vo;

import java.io.Serializable;

/**
 * One tab of the validation screen: type "1" the photos, type "2" the shopping-account bind page
 * at url.
 */
public class ValidationTab implements Serializable {
    private String type;
    private String title;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
