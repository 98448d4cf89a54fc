package unnamed;

public class SubscriptionUtils {

    /**
     * Accepts null, so callers need no check of their own.
     */
    public static void unsubscribeQuietly(bgu toUnsubscribe) {
        if (toUnsubscribe != null && !toUnsubscribe.a()) {
            toUnsubscribe.b();
        }
    }

}
