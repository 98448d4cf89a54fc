package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each message to every registered EventLogger.
 */
public class EventLoggerHolder implements EventLogger {
    private final CopyOnWriteArrayList<EventLogger> listeners = new CopyOnWriteArrayList<>();

    public void add(EventLogger listener) {
        listeners.addIfAbsent(listener);
    }

    public void show(String message) {
        showToast(message);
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
