package unnamed;

/**
 * Answer of an SMS code request: success, or not, with the server's message.
 */
public interface CaptchaTask {

    void onComplete(boolean success, String desc);
}
