package unnamed;

import rx.functions.Actions;

/**
 * The app's push side: tells the message center server which push client id reaches the
 * signed-in user, so the messages it sends the user also arrive as notifications.
 */
public class PushModule {

    /**
     * Sends the client id PushNotifier saved ("push_user_id"); without a signed-in user the
     * server refuses it, and the next start sends it again.
     */
    public void uploadUserId() {
        String clientId = AppFacade.getPreferences().getString("push_user_id", "");
        if (!StringValidator.isEmpty(clientId) && MessageCenter.getAccountInfo().isLoggedIn()) {
            MessageCenter.getMessageCache().bindPushClient(clientId).subscribe(Actions.empty(), Actions.empty());
        }
    }
}
