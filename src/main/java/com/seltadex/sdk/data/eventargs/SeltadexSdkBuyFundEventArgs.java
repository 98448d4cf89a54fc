package com.seltadex.sdk.data.eventargs;

/**
 * A fund purchase was placed.
 */
public class SeltadexSdkBuyFundEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkBuyFundEventArgs(String notificationTag) {
        super(notificationTag);
    }
}
