package unnamed;

import rx.functions.Actions;

/**
 * Brings the user's new messages into MessageCache at start, so MessageCounter has the unread
 * count before the message center opens.
 */
public class MessageCacheSync {

    public static void syncMessageCache() {
        MessageCenter.clearOnAccountChange();
        // A failed sync keeps the messages stored before.
        MessageRepository.syncMessages().subscribe(Actions.empty(), Actions.empty());
    }
}
