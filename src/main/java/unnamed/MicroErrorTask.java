package unnamed;

/**
 * Answer of a micro-service request that carries no data: success, or not, with its error.
 */
public interface MicroErrorTask {

    void onComplete(boolean success, String desc);
}
