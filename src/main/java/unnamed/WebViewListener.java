package unnamed;

/**
 * What a loan page asks of the screen that shows it, through its WebViewController.
 */
public interface WebViewListener {

    /**
     * The page dials phone; showDialog tells it is the service line.
     */
    void onLoaded(String phone, boolean showDialog);

    /**
     * The answer to the page's action, handed to its window.onActionFinish(action, ok, data).
     */
    void onEvent(String action, boolean ok, String data);

    /**
     * The page asks for a contact from the address book.
     */
    void onFinished();

    /**
     * The page's session has expired: the user is to log in again.
     */
    void onClosed();
}
