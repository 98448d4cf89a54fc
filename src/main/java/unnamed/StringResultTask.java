package unnamed;

/**
 * Answer of a request read as text: whether it succeeded, the answer's whole body, and on failure
 * the error.
 */
public interface StringResultTask {

    void onComplete(boolean ok, String resultData, String errorMsg);
}
