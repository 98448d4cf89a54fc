/*
 * Unsubscribes only when the subscription is non-null and still active. Null or already
 * unsubscribed input is ignored.
 */
package unnamed;

import rx.Subscription;

public class SubscriptionUtils {

    public static void unsubscribeQuietly(Subscription toUnsubscribe) {
        if (toUnsubscribe != null && !toUnsubscribe.isUnsubscribed()) {
            toUnsubscribe.unsubscribe();
        }
    }

}
