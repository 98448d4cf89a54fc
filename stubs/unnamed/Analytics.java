// Stand-in for the third-party event-analytics SDK that the analytics code (LotuseedEventTracker,
// PageViewTracker, PointSdk, ActivityLifecycleTracker) calls as Analytics; no registry reached
// here serves it. It sends nothing: it keeps in memory what it is given (settings, the user,
// events, page views with their time on screen); getLog() reads it back.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final Analytics instance = new Analytics();
    private static final List<String> log = new ArrayList<>();
    private static final Map<String, Long> openPages = new HashMap<>();
    private static String channel;

    private Analytics() {
    }

    public static Analytics getInstance() {
        return instance;
    }

    /** The channel given to init(appKey, channel), sent with each report; null before. */
    public synchronized String getScValue() {
        return channel;
    }

    public static synchronized void init(Context context) {
        log.add("init " + context.getPackageName());
    }

    public static synchronized void init(Context context, String deviceId) {
        log.add("device " + deviceId);
    }

    public static synchronized void init(String appKey, String channel) {
        Analytics.channel = channel;
        log.add("appKey " + appKey + " " + channel);
    }

    public static synchronized void setDebug(boolean debug) {
        log.add("debug " + debug);
    }

    public static synchronized void login(String user) {
        log.add("login " + user);
    }

    public static synchronized void onEvent(String event) {
        log.add("event " + event);
    }

    public static synchronized void logEvent(String event, String value) {
        log.add("event " + event + " " + value);
    }

    /** A page is named "name" or "name,parameters"; endPageView gets the name alone. */
    public static synchronized void beginPageView(String page) {
        openPages.put(page.split(",", 2)[0], System.currentTimeMillis());
        log.add("pageBegin " + page);
    }

    public static synchronized void endPageView(String page) {
        Long start = openPages.remove(page);
        log.add("pageEnd " + page + (start == null ? "" : " " + (System.currentTimeMillis() - start) + "ms"));
    }

    /** What it was given, one line each, oldest first. */
    public static synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }
}
