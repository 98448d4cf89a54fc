/*
 * Carries only the tag of an order-cancelled event to the host, adding nothing to the base.
 */
package com.seltadex.sdk.data.eventargs;

/**
 * An order was cancelled.
 */
public class SeltadexSdkCancelOrderEventArgs extends SeltadexSdkEventArgs {
    public SeltadexSdkCancelOrderEventArgs(String notificationTag) {
        super(notificationTag);
    }
}
