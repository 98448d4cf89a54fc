package stubserver;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.NewsInfo;

import org.msgpack.MessagePack;
import org.msgpack.template.Templates;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The message center (msgpack POSTs under MsgCenterSite and BannerSite): each user's messages,
 * which the signed-in user lists, marks read and deletes, and the message center's banners. A
 * message sent to a user who bound a push client id also goes out as a push (through the push
 * stand-in, com.igexin.sdk.PushManager.deliver).
 */
public class MessageArea implements Area {

    public static class State {
        /** Each user's messages, by user id, oldest first. */
        final Map<Long, List<NewsInfo>> messages = new HashMap<>();
        final List<DaoBannerInfo> banners = new ArrayList<>();
        long bannersModTime;
        /** The push client id each user bound, by user id. */
        public final Map<Long, String> pushClients = new HashMap<>();
        private long lastNid;

        /** Sends the user a new, unread message, and returns it. */
        public synchronized NewsInfo send(long userId, String title, String summary, String url) {
            NewsInfo info = new NewsInfo();
            info.nid = ++lastNid;
            info.title = title;
            info.summary = summary;
            info.url = url;
            info.createTime = System.currentTimeMillis() / 1000;
            messages.computeIfAbsent(userId, id -> new ArrayList<>()).add(info);
            JsonObject payload = new JsonObject();
            payload.addProperty("title", title);
            payload.addProperty("description", summary);
            payload.addProperty("url", url);
            payload.addProperty("notification_basic_style", 1);
            JsonObject custom = new JsonObject();
            custom.addProperty("newsId", String.valueOf(info.nid));
            payload.add("custom_content", custom);
            PushManager.deliver(pushClients.get(userId), payload.toString().getBytes(StandardCharsets.UTF_8));
            return info;
        }

        /** The user's messages as the server keeps them. */
        public synchronized List<NewsInfo> of(long userId) {
            return new ArrayList<>(messages.getOrDefault(userId, new ArrayList<>()));
        }

        /** Shows a banner in the message center, after the others. */
        public synchronized void addBanner(String name, String description, String url) {
            DaoBannerInfo banner = new DaoBannerInfo();
            banner.id = (long) banners.size() + 1;
            banner.name = name;
            banner.description = description;
            banner.url = url;
            banner.orderNo = banners.size() + 1;
            banners.add(banner);
            bannersModTime = Math.max(bannersModTime + 1, System.currentTimeMillis());
        }
    }

    private final MessagePack pack = new MessagePack();

    @Override
    public void register(StubServer server) {
        pack.register(NewsInfo.class);
        State state = server.store().area(State.class);
        String news = StubServer.sitePath("MsgCenterSite") + "/news/";
        server.raw(news + "list", request -> {
            Store.User user = request.user();
            if (user == null) {
                return StubReply.text(401, "请先登录");
            }
            long sinceNid = pack.read(request.body(), Long.class);
            List<NewsInfo> answer = new ArrayList<>();
            for (NewsInfo info : state.of(user.id)) {
                if (info.nid > sinceNid) {
                    answer.add(info);
                }
            }
            return reply(answer.toArray(new NewsInfo[0]));
        });
        server.raw(news + "read", request -> {
            Store.User user = request.user();
            if (user == null) {
                return StubReply.text(401, "请先登录");
            }
            List<Long> nids = pack.read(request.body(), Templates.tList(Templates.TLong));
            int changed = 0;
            synchronized (state) {
                for (NewsInfo info : state.messages.getOrDefault(user.id, new ArrayList<>())) {
                    if (nids.contains(info.nid) && !info.isRead) {
                        info.isRead = true;
                        changed++;
                    }
                }
            }
            return reply(changed);
        });
        server.raw(news + "delete", request -> {
            Store.User user = request.user();
            if (user == null) {
                return StubReply.text(401, "请先登录");
            }
            List<Long> nids = pack.read(request.body(), Templates.tList(Templates.TLong));
            int deleted = 0;
            synchronized (state) {
                for (Iterator<NewsInfo> it = state.messages.getOrDefault(user.id, new ArrayList<>()).iterator(); it.hasNext(); ) {
                    if (nids.contains(it.next().nid)) {
                        it.remove();
                        deleted++;
                    }
                }
            }
            return reply(deleted);
        });
        server.raw(StubServer.sitePath("MsgCenterSite") + "/push/bind", request -> {
            Store.User user = request.user();
            if (user == null) {
                return StubReply.text(401, "请先登录");
            }
            String clientId = pack.read(request.body(), String.class);
            synchronized (state) {
                state.pushClients.put(user.id, clientId);
            }
            return reply(user.id);
        });
        server.raw(StubServer.sitePath("BannerSite") + "/mc/banners", request -> {
            long sinceModTime = pack.read(request.body(), Long.class);
            DaoBannerResult result = new DaoBannerResult();
            synchronized (state) {
                result.lastModTime = state.bannersModTime;
                // Unchanged since the time asked for: no banners, the app keeps the ones it has.
                result.banners = sinceModTime < state.bannersModTime ? new ArrayList<>(state.banners) : null;
            }
            return reply(result);
        });
    }

    private StubReply reply(Object answer) throws Exception {
        return new StubReply(200, "application/x-msgpack", pack.write(answer));
    }
}
