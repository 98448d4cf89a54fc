package unnamed;

import com.activeandroid.query.Delete;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;

/**
 * The signed-in user's messages as the message center keeps them: the DaoMessage rows.
 */
public class MessageCache {

    public static void clearCache() {
        new Delete().from(DaoMessage.class).execute();
    }
}
