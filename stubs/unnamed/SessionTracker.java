// Stand-in for the session tracker of the event-analytics SDK (see Analytics) whose id RequestStore sends;
// no registry reached here serves that SDK. One session per run of the app.
package unnamed;

import java.util.UUID;

public final class SessionTracker {
    private static final String sessionId = UUID.randomUUID().toString();

    private SessionTracker() {
    }

    public static String getSessionId() {
        return sessionId;
    }
}
