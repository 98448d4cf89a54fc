/*
 * Keeps the list screen's messages and banners and applies each action that handle receives to
 * them. Every change action edits the in-memory lists, may send the matching read or delete to the
 * server, then recounts unread rows in MessageCache and calls onDataChanged. An error action only
 * passes its text to the view. The server calls are fire-and-forget, so the screen never waits on
 * them.
 */
package unnamed;

import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.functions.Actions;

/**
 * The messages and banners the message list shows. It takes MessageManager's changes from
 * EventBus2, tells the server of reads and deletions, refreshes the unread count and tells the
 * screen.
 */
public class MessageStore {

    private final ViewCallback view;
    private final List<NewsInfo> messages = new ArrayList<>();
    private final List<DaoBannerInfo> banners = new ArrayList<>();

    public MessageStore(ViewCallback view) {
        this.view = view;
    }

    /**
     * Returns the live list that handle changes, not a copy.
     */
    public List<NewsInfo> getMessages() {
        return messages;
    }

    public List<DaoBannerInfo> getBanners() {
        return banners;
    }

    @SuppressWarnings("unchecked")
    void handle(String action, Object data) {
        switch (action) {
            case "actionTypeAddMessage":
                messages.clear();
                messages.addAll((List<NewsInfo>) data);
                break;
            case "actionTypeAddBanner":
                // No banners in the answer: they haven't changed.
                List<DaoBannerInfo> answer = ((DaoBannerResult) data).banners;
                if (answer != null) {
                    banners.clear();
                    banners.addAll(answer);
                    // Sorted in DaoBannerInfo's own natural order.
                    Collections.sort(banners);
                }
                break;
            case "actionTypeRemoveItem":
                for (Iterator<NewsInfo> it = messages.iterator(); it.hasNext(); ) {
                    if (it.next().nid == (Long) data) {
                        it.remove();
                    }
                }
                // The server is told even when no stored message had that id.
                tellServer(Collections.singletonList((Long) data), false);
                break;
            case "actionTypeReadItem":
                for (NewsInfo info : messages) {
                    // Marked read locally at once, before the server answers.
                    if (info.nid == (Long) data) {
                        info.isRead = true;
                    }
                }
                tellServer(Collections.singletonList((Long) data), true);
                break;
            case "actionTypeReadAll":
                for (NewsInfo info : messages) {
                    info.isRead = true;
                }
                tellServer(nids(), true);
                break;
            case "actionTypeDestroy":
                // The ids are gathered before the clear; clearing first would leave nids empty and
                // send nothing.
                tellServer(nids(), false);
                messages.clear();
                break;
            case "actionTypeError":
                view.onErrorMessage((String) data);
                return;
            // Unknown actions change nothing and skip the recount and the view call.
            default:
                return;
        }
        // The unread count comes from the stored rows in MessageCache, not from this list.
        MessageCache.countUnread();
        view.onDataChanged();
    }

    private List<Long> nids() {
        List<Long> nids = new ArrayList<>();
        for (NewsInfo info : messages) {
            nids.add(info.nid);
        }
        return nids;
    }

    /**
     * A failed call leaves the server's copy as it was; the next whole sync brings it back.
     */
    private void tellServer(List<Long> nids, boolean read) {
        // An empty list, as from read-all with no messages, makes no request.
        if (!nids.isEmpty()) {
            MsgCenterClient client = MessageCenter.getMessageCache();
            (read ? client.markRead(nids) : client.delete(nids)).subscribe(Actions.empty(), Actions.empty());
        }
    }
}
