package unnamed;

/**
 * Outcome of a gesture or account password dialog: whether the user passed.
 */
public interface ResultListener {

    void onResult(boolean result);
}
