package com.seltadex.sdk.data.eventargs;

/**
 * A fund redemption was placed.
 */
public class SeltadexSdkRedeemFundEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkRedeemFundEventArgs(String notificationTag) {
        super(notificationTag);
    }
}
