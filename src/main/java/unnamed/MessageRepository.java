package unnamed;

import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Brings the user's messages from the server into MessageCache.
 */
public class MessageRepository {

    /**
     * Asks for the messages after the last one synced (profile key 5; the message center sets it
     * to 0 when it opens, which asks for them all), stores them and gives every stored message.
     */
    public static Observable<List<NewsInfo>> syncMessages() {
        final ProfileStore profile = MessageCenter.getProfileStore();
        final long sinceNid = profile.getLong(5, 0L);
        return MessageCenter.getMessageCache().listMessages(sinceNid).map(new Func1<NewsInfo[], List<NewsInfo>>() {
            @Override
            public List<NewsInfo> call(NewsInfo[] answer) {
                long lastNid = sinceNid;
                for (NewsInfo info : answer) {
                    lastNid = Math.max(lastNid, info.nid);
                }
                MessageCache.save(answer, sinceNid == 0);
                profile.setLong(5, lastNid);
                return MessageCache.getMessages();
            }
        });
    }
}
