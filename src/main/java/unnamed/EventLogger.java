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
}
