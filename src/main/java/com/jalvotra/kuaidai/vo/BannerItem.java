package com.jalvotra.kuaidai.vo;

/**
 * One page of the loan tab's banner: its picture and the page it opens.
 */
public class BannerItem {
    String advPicture;
    String advUrl;

    public String getAdvPicture() {
        return advPicture;
    }

    public String getAdvUrl() {
        return advUrl;
    }
}
