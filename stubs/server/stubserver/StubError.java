package stubserver;

/**
 * Thrown by a handler to answer an error: the code goes where the endpoint's encoding puts it
 * (see StubServer).
 */
public class StubError extends Exception {
    final int code;

    public StubError(int code, String message) {
        super(message);
        this.code = code;
    }
}
