// Stand-in for the Flurry analytics SDK (com.flurry.android), which no registry reached here
// serves. It sends nothing: it keeps in memory what it is given (the key, the location setting,
// the sessions of the activities, the events with their parameters); getLog() reads it back.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final List<String> log = new ArrayList<>();

    private FlurryAgent() {
    }

    public static synchronized void init(Context context, String apiKey) {
        log.add("init " + apiKey);
    }

    public static synchronized void setReportLocation(boolean reportLocation) {
        log.add("reportLocation " + reportLocation);
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        log.add("startSession " + context.getClass().getName() + " " + apiKey);
    }

    public static synchronized void onEndSession(Context context) {
        log.add("endSession " + context.getClass().getName());
    }

    public static synchronized void logEvent(String event) {
        log.add("event " + event);
    }

    public static synchronized void logEvent(String event, Map<String, String> parameters) {
        log.add("event " + event + " " + parameters);
    }

    /** What it was given, one line each, oldest first. */
    public static synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }
}
