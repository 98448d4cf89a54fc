/*
 * Fans each tracking call out to every registered listener, in the order they were added.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each tracking event to every registered TrackListener.
 */
public class TrackListenerHolder implements TrackListener {
    /**
     * Copy-on-write, so each event goes to a snapshot of the list. A listener added while an event
     * is being delivered doesn't break the loop; it gets only later events.
     */
    private final CopyOnWriteArrayList<TrackListener> listeners = new CopyOnWriteArrayList<>();

    public void add(TrackListener listener) {
        // addIfAbsent keeps each listener once, so adding the same one twice doesn't double its
        // events.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void onCode(int code) {
        for (TrackListener listener : listeners) {
            listener.onCode(code);
        }
    }

    @Override
    public void onMessage(String message) {
        for (TrackListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onMessageParams(String message, Map<String, String> params) {
        for (TrackListener listener : listeners) {
            listener.onMessageParams(message, params);
        }
    }

    @Override
    public void onCodeMessage(int code, String message) {
        for (TrackListener listener : listeners) {
            listener.onCodeMessage(code, message);
        }
    }
}
