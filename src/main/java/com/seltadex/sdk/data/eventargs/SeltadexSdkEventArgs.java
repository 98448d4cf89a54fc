package com.seltadex.sdk.data.eventargs;

/**
 * An event the fund-trading SDK reports to its host; the tag names it.
 */
public class SeltadexSdkEventArgs {
    private final String notificationTag;

    public SeltadexSdkEventArgs(String notificationTag) {
        this.notificationTag = notificationTag;
    }

    public String getNotificationTag() {
        return notificationTag;
    }
}
