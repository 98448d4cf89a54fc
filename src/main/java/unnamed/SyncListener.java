package unnamed;

/**
 * Waits for UserSyncManager's next successful sync.
 */
public interface SyncListener {
    void onSyncFinished();
}
