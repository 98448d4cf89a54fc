/*
 * Singleton that applies message-list changes to the local DaoMessage table and reports each
 * change as a named event on an EventBus2 listener. Local operations run their ActiveAndroid
 * Delete or Update first and post the event afterward, so a subscriber that queries again sees the
 * new state. sync instead starts two RxJava subscriptions whose results and error messages arrive
 * later as events.
 */
package unnamed;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import java.util.List;

import rx.Subscriber;

public class MessageManager {

    private static MessageManager instance;

    private EventBus2 listener;

    protected MessageManager(EventBus2 listener) {
        this.listener = listener;
    }

    /**
     * Only the listener from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static MessageManager getInstance(EventBus2 listener) {
        if (instance == null) {
            instance = new MessageManager(listener);
        }
        return instance;
    }

    public void sync() {
        // Account-related clearing is started before either load begins.
        MessageCenter.clearOnAccountChange();
        loadMessages();
        loadBanner();
    }

    public void removeItem(long nid) {
        // nid is a long, so the concatenation builds a numeric condition such as "nid = 42"; the
        // same nid is then posted with the event.
        new Delete().from(DaoMessage.class).where("nid = " + nid).execute();
        listener.post("actionTypeRemoveItem", nid);
    }

    public void clearAll() {
        new Delete().from(DaoMessage.class).execute();
        listener.post("actionTypeDestroy", null);
    }

    public void markAllRead() {
        // With no where clause, every row is set to read; the event carries no payload.
        new Update(DaoMessage.class).set("isRead = 1").execute();
        listener.post("actionTypeReadAll", null);
    }

    public void markItemRead(long nid) {
        new Update(DaoMessage.class).set("isRead = 1").where("nid = " + nid).execute();
        listener.post("actionTypeReadItem", nid);
    }

    private void loadMessages() {
        MessageRepository.syncMessages().subscribe(new Subscriber<List<NewsInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors whose message is null or empty post no event at all.
                if (e != null && !StringValidator.isEmpty(e.getMessage())) {
                    MessageManager.this.listener.post("actionTypeError", StringValidator.nullToEmpty(e.getMessage()));
                }
            }

            @Override
            public void onNext(List<NewsInfo> newsInfos) {
                MessageManager.this.listener.post("actionTypeAddMessage", newsInfos);
            }
        });
    }

    private void loadBanner() {
        BannerLoader.loadBanners().subscribe(new Subscriber<DaoBannerResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && !StringValidator.isEmpty(e.getMessage())) {
                    MessageManager.this.listener.post("actionTypeError", StringValidator.nullToEmpty(e.getMessage()));
                }
            }

            @Override
            public void onNext(DaoBannerResult daoBannerResult) {
                MessageManager.this.listener.post("actionTypeAddBanner", daoBannerResult);
            }
        });
    }
}
