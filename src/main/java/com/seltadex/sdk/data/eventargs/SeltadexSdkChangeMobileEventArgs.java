package com.seltadex.sdk.data.eventargs;

/**
 * The user's mobile number was changed.
 */
public class SeltadexSdkChangeMobileEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkChangeMobileEventArgs(String notificationTag) {
        super(notificationTag);
    }
}
