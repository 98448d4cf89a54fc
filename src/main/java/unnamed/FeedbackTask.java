package unnamed;

/**
 * Answer of a feedback sent: success, or not, with the server's message.
 */
public interface FeedbackTask {

    void onComplete(boolean success, String desc);
}
