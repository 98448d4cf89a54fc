package unnamed;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in user's messages as the message center keeps them (the DaoMessage rows), and the
 * unread count MessageCounter shows from them.
 */
public class MessageCache {

    public static List<NewsInfo> getMessages() {
        List<NewsInfo> messages = new ArrayList<>();
        for (DaoMessage row : rows()) {
            NewsInfo info = new NewsInfo();
            info.nid = row.nid;
            info.title = row.title;
            info.summary = row.summary;
            info.createTime = row.createTime;
            info.isRead = row.isRead;
            info.image = row.image;
            info.url = row.url;
            info.icon = row.icon;
            messages.add(info);
        }
        return messages;
    }

    /**
     * Stores the messages the server answered; a whole list replaces the rows. A message read here
     * stays read.
     */
    public static void save(NewsInfo[] answer, boolean wholeList) {
        Map<Long, DaoMessage> rows = new HashMap<>();
        Set<Long> read = new HashSet<>();
        for (DaoMessage row : rows()) {
            rows.put(row.nid, row);
            if (row.isRead) {
                read.add(row.nid);
            }
        }
        if (wholeList) {
            new Delete().from(DaoMessage.class).execute();
            rows.clear();
        }
        for (NewsInfo info : answer) {
            DaoMessage row = rows.get(info.nid);
            if (row == null) {
                row = new DaoMessage();
                row.nid = info.nid;
            }
            row.title = info.title;
            row.summary = info.summary;
            row.createTime = info.createTime;
            row.isRead = info.isRead || read.contains(info.nid);
            row.image = info.image;
            row.url = info.url;
            row.icon = info.icon;
            row.save();
        }
        countUnread();
    }

    /**
     * Hands MessageCounter the number of unread messages (the message center keeps no dialogs).
     */
    public static void countUnread() {
        int unread = 0;
        for (DaoMessage row : rows()) {
            if (!row.isRead) {
                unread++;
            }
        }
        MessageCounter.getInstance().update(unread, 0);
    }

    public static void clearCache() {
        new Delete().from(DaoMessage.class).execute();
        countUnread();
    }

    private static List<DaoMessage> rows() {
        return new Select().from(DaoMessage.class).execute();
    }
}
