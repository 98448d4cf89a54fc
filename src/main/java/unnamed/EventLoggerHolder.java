/*
 * Hands counting and toast calls on to every registered EventLogger. Being an EventLogger itself,
 * it can stand wherever one is expected. Listeners sit in a CopyOnWriteArrayList, so each pass
 * reads a snapshot and needs no lock, and a listener added during a pass misses only that pass.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each message and counted event to every registered EventLogger.
 */
public class EventLoggerHolder implements EventLogger {
    private final CopyOnWriteArrayList<EventLogger> listeners = new CopyOnWriteArrayList<>();

    public void add(EventLogger listener) {
        // addIfAbsent keeps each listener once, so adding it again does not double its events.
        listeners.addIfAbsent(listener);
    }

    /**
     * Goes through this class's showToast, so each listener gets the message once.
     */
    public void show(String message) {
        showToast(message);
    }

    @Override
    public void count(String event) {
        // With no listeners registered, the counts and toasts do nothing.
        listeners.forEach(listener -> listener.count(event));
    }

    @Override
    public void countWithValue(String event, int value) {
        listeners.forEach(listener -> listener.countWithValue(event, value));
    }

    @Override
    public void countWithValueAndTime(String event, int value, long duration) {
        listeners.forEach(listener -> listener.countWithValueAndTime(event, value, duration));
    }

    /**
     * The toaster's form of showToast(message, icon).
     */
    public void show(String message, int icon) {
        showToast(message, icon);
    }

    @Override
    public void showToast(String message) {
        for (EventLogger listener : listeners) {
            listener.showToast(message);
        }
    }

    @Override
    public void showToast(String message, int icon) {
        for (EventLogger listener : listeners) {
            listener.showToast(message, icon);
        }
    }

    @Override
    public void showToast(String message, int icon, long duration) {
        for (EventLogger listener : listeners) {
            listener.showToast(message, icon, duration);
        }
    }
}
