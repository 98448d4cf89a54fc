package unnamed;

/**
 * The user's unread message count and the count of messages waiting to be shown as dialogs,
 * as the message center last gave them.
 */
public class MessageCounter {

    public interface CountListener {
        void onCount(int unreadCount, int dialogCount);
    }

    private static final MessageCounter instance = new MessageCounter();

    private int unreadCount;
    private int dialogCount;

    public static MessageCounter getInstance() {
        return instance;
    }

    /**
     * Answers at once with the current counts.
     */
    public synchronized void register(CountListener listener) {
        listener.onCount(unreadCount, dialogCount);
    }

    /**
     * The message center's new counts.
     */
    public synchronized void update(int unreadCount, int dialogCount) {
        this.unreadCount = unreadCount;
        this.dialogCount = dialogCount;
    }
}
