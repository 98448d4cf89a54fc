package unnamed;

/**
 * Answer of an email binding: success, or not, with the server's message. On success the user cache already holds the answer's user.
 */
public interface UserInfoTask {

    void onComplete(boolean success, String desc);
}
