package unnamed;

/**
 * @Description: 事件报点器
 */
public interface EventLogger {
    /**
     * Counts an event by name. The other forms add an integer value, or a value and a duration.
     */
    void count(String event);
    void countWithValue(String event, int value);
    void countWithValueAndTime(String event, int value, long duration);

    /**
     * Shows a message to the user. The other forms add an icon, or an icon and how many seconds
     * the message stays.
     */
    void showToast(String message);
    void showToast(String message, int icon);
    void showToast(String message, int icon, long duration);

    /** showToast under the name the finance web page uses. */
    default void showMessage(String message) {
        showToast(message);
    }

    default void showMessage(String message, int icon) {
        showToast(message, icon);
    }

    default void showMessage(String message, int icon, long duration) {
        showToast(message, icon, duration);
    }
}
