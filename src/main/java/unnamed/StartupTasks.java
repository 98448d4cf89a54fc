package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The finance SDK's work when it starts: once the start is over (its listeners registered), with a
 * user signed in, their finance data (account, partner authorization, red dots, payment password)
 * is brought up to date in the background.
 */
public class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (FinanceSdk.getAccountHolder().isLoggedIn()) {
                    CacheRegistry.getCardApi().getUserSyncManager().sync();
                }
            }
        });
    }
}
