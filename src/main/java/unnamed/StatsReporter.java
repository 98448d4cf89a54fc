/*
 * Sends events to PointSdk.logEvent, with the argument as a string: "" when there is none, or the
 * decimal form of a long. registerDefaultEvents registers a fixed set of event ids with
 * EventKeyRegistry, using each id's own decimal string as its key.
 */
package unnamed;

public class StatsReporter {

    /**
     * 上报一个没有附加参数的事件
     *
     * @param eventId 事件ID
     */
    public void reportEvent(int eventId) {
        recordEvent(eventId, "");
    }

    /**
     * 上报一个带有长整型参数的事件
     *
     * @param eventId 事件ID
     * @param args    参数
     */
    public void reportEventLong(int eventId, long args) {
        recordEvent(eventId, String.valueOf(args));
    }

    public void recordEvent(int eventId, String args) {
        PointSdk.logEvent(eventId, args);
    }

    @SuppressWarnings("WeakerAccess")
    public static void registerDefaultEvents() {
        EventKeyRegistry.register(2176, String.valueOf(2176));
        EventKeyRegistry.register(2177, String.valueOf(2177));
        EventKeyRegistry.register(6279, String.valueOf(6279));
        EventKeyRegistry.register(6280, String.valueOf(6280));
        EventKeyRegistry.register(6281, String.valueOf(6281));
        EventKeyRegistry.register(6282, String.valueOf(6282));
        EventKeyRegistry.register(6284, String.valueOf(6284));
    }
}
