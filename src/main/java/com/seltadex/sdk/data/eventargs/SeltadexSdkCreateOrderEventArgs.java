/*
 * Carries only the tag of an order-created event to the host, adding nothing to the base.
 */
package com.seltadex.sdk.data.eventargs;

/**
 * An order was created.
 */
public class SeltadexSdkCreateOrderEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkCreateOrderEventArgs(String notificationTag) {
        super(notificationTag);
    }
}
