package unnamed;

/**
 * Receives ServiceWindowTask results: either new data, or an error message with a code.
 */
public interface ServiceWindowListener {

    void onDataUpdated();

    void onError(String msg, int resultCode);

}
