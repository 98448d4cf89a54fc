package unnamed;

/**
 * Answer of a micro-service request: success with the answer's data, or not, with its error.
 */
public interface MicroStatusTask {

    void onComplete(boolean success, String data, String errorMsg);
}
