package unnamed;

import android.content.Context;
import android.content.Intent;

public class BroadcastHelper {

    /**
     * Sends the action to this app's receivers only.
     */
    public static void send(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
