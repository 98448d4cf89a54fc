/*
 * Shows an error message in a separate activity. On the main thread it resets the app manager,
 * then starts TransparentActivity from the current context with the message passed as an extra.
 */
package unnamed;

import android.content.Intent;

import com.jalvotra.kuaidai.app.activity.TransparentActivity;

/**
 * <pre>
 * This is the transparent launcher utils
 * </pre>
 */
public class TransparentLauncher {

    public static void showTransparentActivity(final String errorMsg) {
        AppFacade.postToMain(new Runnable() {
            @Override
            public void run() {
                AppFacade.getAppManager().reset();
                Intent intent = DeviceInfo2.createIntentFor(AppFacade.getCurrentContext(),
                        TransparentActivity.class);
                intent.putExtra(TransparentActivity.errorMsgExtra, errorMsg);
                // NEW_TASK lets startActivity work even when the current context is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppFacade.getCurrentContext().startActivity(intent);
            }
        });
    }
}
