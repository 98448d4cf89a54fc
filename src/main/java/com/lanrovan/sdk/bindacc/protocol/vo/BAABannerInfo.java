package com.lanrovan.sdk.bindacc.protocol.vo;

/**
 * One banner of the choose-account screen: its picture and the page it opens.
 */
public class BAABannerInfo {
    public String imageUrl;
    public String linkUrl;
}
