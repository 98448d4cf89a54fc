package unnamed;

/**
 * The finance SDK's work when it starts: with a user signed in, their finance data (account,
 * partner authorization, red dots, payment password) is brought up to date in the background.
 */
public class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        if (FinanceSdk.getAccountHolder().isLoggedIn()) {
            CacheRegistry.getCardApi().getUserSyncManager().sync();
        }
    }
}
