package unnamed;

/**
 * The message list screen, as MessageStore tells it of changes.
 */
public interface ViewCallback {

    void onDataChanged();

    void onErrorMessage(String msg);
}
