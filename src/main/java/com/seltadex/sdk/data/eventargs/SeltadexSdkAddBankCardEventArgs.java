package com.seltadex.sdk.data.eventargs;

/**
 * A bank card was added.
 */
public class SeltadexSdkAddBankCardEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkAddBankCardEventArgs(String notificationTag) {
        super(notificationTag);
    }
}
