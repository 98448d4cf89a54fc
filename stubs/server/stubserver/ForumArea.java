package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's API under BBSSite ({result_code, result_msg, data}, the user by the "token" header):
 * its forums and each user's tabs of them, posts (threads in a forum, feed posts, forwards) with
 * their pictures, replies and likes, follows, @-mentions and forum nicknames. A user without a
 * nickname can read but not post (code 5100) until the nickname page sets one. Its web pages: a
 * forum's thread list (forum.php, a tab of the forum home), a post with its pictures and replies
 * (m/thread, m/viewFeed) and a member's page (home.php).
 */
public class ForumArea implements Area {

    /** The forum's answer when the request has no valid session: login expired. */
    static final int LOGIN_EXPIRED = 5004;
    /** The forum's answer to a user who has no nickname yet. */
    static final int NO_NICKNAME = 5100;
    private static final int PAGE_SIZE = 10;
    private static final Pattern MENTION = Pattern.compile("@([^\\s@\\[]+)(\\[(\\w+)\\])?");

    /** A forum: a tab of the forum home when it has a url; its board under a group when it has a group. */
    static class Forum {
        final String fid;
        final String name;
        final String path;
        final boolean movable;
        final boolean bookedByDefault;
        final String group;

        Forum(String fid, String name, String path, boolean movable, boolean bookedByDefault, String group) {
            this.fid = fid;
            this.name = name;
            this.path = path;
            this.movable = movable;
            this.bookedByDefault = bookedByDefault;
            this.group = group;
        }
    }

    public static class Post {
        public long id;
        public long author;
        public String fid;
        public String typeId;
        public String subject;
        public String content;
        public final List<String> images = new ArrayList<>();
        public Post forwardOf;
        public long time;
        public int replies;
        public int relays;
        public final Set<Long> likes = new LinkedHashSet<>();
        public final List<Reply> replyList = new ArrayList<>();
    }

    /** A reply to a post. */
    public static class Reply {
        public long id;
        public long author;
        public String content;
    }

    /** The forum's state, in the Store. */
    public static class State {
        final List<Forum> forums = Arrays.asList(
                new Forum("101", "推荐", "/forum.php?mod=forumdisplay&fid=101", false, true, null),
                new Forum("0", "说说", "/m/feed", false, true, null),
                new Forum("103", "股票", "/forum.php?mod=forumdisplay&fid=103", true, true, "投资"),
                new Forum("104", "基金", "/forum.php?mod=forumdisplay&fid=104", true, false, "投资"),
                new Forum("105", "理财", "/forum.php?mod=forumdisplay&fid=105", true, false, "生活"));
        /** Each user's tabs: forum ids in their order; a user not here has the booked-by-default ones. */
        final Map<Long, List<String>> navs = new HashMap<>();
        final Map<Long, String> nicknames = new HashMap<>();
        final Map<Long, Set<Long>> follows = new HashMap<>();
        /** Whom each user @-mentioned, the latest last. */
        final Map<Long, Set<Long>> mentioned = new HashMap<>();
        final List<Post> posts = new ArrayList<>();
        final Map<String, byte[]> images = new LinkedHashMap<>();
        long lastReplyId;

        public synchronized void setNickname(Store.User user, String nickname) {
            nicknames.put(user.id, nickname);
        }

        public synchronized void follow(Store.User user, Store.User other) {
            follows.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(other.id);
        }

        public synchronized List<String> nav(Store.User user) {
            List<String> booked = new ArrayList<>();
            for (Forum forum : forums) {
                if (forum.bookedByDefault) {
                    booked.add(forum.fid);
                }
            }
            return user == null ? booked : navs.getOrDefault(user.id, booked);
        }

        public synchronized List<Post> posts() {
            return new ArrayList<>(posts);
        }

        public synchronized byte[] image(String id) {
            return images.get(id);
        }

        Forum forum(String fid) {
            for (Forum forum : forums) {
                if (forum.fid.equals(fid)) {
                    return forum;
                }
            }
            return null;
        }

        Post post(String id) throws StubError {
            for (Post post : posts) {
                if (String.valueOf(post.id).equals(id)) {
                    return post;
                }
            }
            throw new StubError(404, "帖子不存在");
        }
    }

    @Override
    public void register(StubServer server) {
        String bbs = StubServer.sitePath("BBSSite");
        String base = server.siteUrl("BBSSite");
        State state = server.store().area(State.class);

        server.forum(bbs + "/api/member/getUserinfo", request -> {
            Store.User user = request.requireUser(LOGIN_EXPIRED);
            JsonObject member = new JsonObject();
            synchronized (state) {
                member.addProperty("uid", String.valueOf(user.id));
                member.addProperty("username", state.nicknames.getOrDefault(user.id, user.name));
                member.addProperty("url", base + "/home.php?mod=space&uid=" + user.id);
                member.addProperty("copper", 10 * postsOf(state, user));
            }
            JsonObject data = new JsonObject();
            data.add("member", member);
            return data;
        });

        server.forum(bbs + "/api/nav/get", request -> {
            List<String> booked = state.nav(request.user());
            JsonArray nav = new JsonArray();
            for (Forum forum : state.forums) {
                JsonObject item = new JsonObject();
                item.addProperty("id", forum.fid);
                item.addProperty("fid", forum.fid);
                item.addProperty("name", forum.name);
                item.addProperty("url", base + forum.path);
                item.addProperty("ismybook", booked.contains(forum.fid) ? 1 : 0);
                item.addProperty("displayorder", booked.contains(forum.fid) ? booked.indexOf(forum.fid) + 1 : booked.size() + 1);
                item.addProperty("ismove", forum.movable ? 1 : 0);
                item.add("types", new JsonArray());
                nav.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("nav", nav);
            return data;
        });

        server.forum(bbs + "/api/nav/put", request -> {
            Store.User user = request.requireUser(LOGIN_EXPIRED);
            JsonArray nav = JsonParser.parseString(request.param("nav")).getAsJsonArray();
            List<JsonObject> items = new ArrayList<>();
            nav.forEach(item -> items.add(item.getAsJsonObject()));
            items.sort((a, b) -> a.get("displayorder").getAsInt() - b.get("displayorder").getAsInt());
            List<String> booked = new ArrayList<>();
            for (JsonObject item : items) {
                if (state.forum(item.get("id").getAsString()) == null) {
                    throw new StubError(400, "没有这个栏目");
                }
                booked.add(item.get("id").getAsString());
            }
            synchronized (state) {
                state.navs.put(user.id, booked);
            }
            return new JsonObject();
        });

        server.forum(bbs + "/api/forum/getForum", request -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (Forum forum : state.forums) {
                if (forum.group != null) {
                    JsonObject child = new JsonObject();
                    child.addProperty("fid", forum.fid);
                    child.addProperty("fname", forum.name);
                    groups.computeIfAbsent(forum.group, k -> new JsonArray()).add(child);
                }
            }
            JsonArray list = new JsonArray();
            int groupId = 0;
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("fid", String.valueOf(++groupId));
                item.addProperty("fname", group.getKey());
                item.add("childs", group.getValue());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("forum", list);
            return data;
        });

        server.forum(bbs + "/api/image/upload", request -> {
            request.requireUser(LOGIN_EXPIRED);
            byte[] image = filePart(request);
            if (image == null || image.length == 0) {
                throw new StubError(400, "没有图片");
            }
            JsonObject data = new JsonObject();
            synchronized (state) {
                String id = String.valueOf(state.images.size() + 1);
                state.images.put(id, image);
                data.addProperty("imageid", id);
            }
            return data;
        });
        server.raw(bbs + "/attachment", request -> {
            byte[] image = state.image(request.param("id"));
            return image == null ? StubReply.text(404, "no image") : new StubReply(200, "image/jpeg", image);
        });

        server.forum(bbs + "/api/thread/create", request -> {
            Store.User user = poster(state, request);
            if (state.forum(request.param("fid")) == null || request.param("subject").isEmpty()) {
                throw new StubError(400, "请选择版块并填写标题");
            }
            Post post = newPost(state, user, request.param("content"), request.param("images"));
            post.fid = request.param("fid");
            post.typeId = request.param("typeid");
            post.subject = request.param("subject");
            return created(state, post);
        });
        server.forum(bbs + "/api/weibo/create", request -> {
            Store.User user = poster(state, request);
            return created(state, newPost(state, user, request.param("content"), request.param("images")));
        });
        server.forum(bbs + "/api/weibo/forward", request -> {
            Store.User user = poster(state, request);
            Post post = newPost(state, user, request.param("content"), "");
            synchronized (state) {
                post.forwardOf = state.post(request.param("tid"));
                post.forwardOf.relays++;
                if ("1".equals(request.param("addnewreply"))) {
                    reply(state, user, request.param("tid"), request.param("content"));
                }
            }
            return created(state, post);
        });
        server.forum(bbs + "/api/weibo/reply", request -> {
            Store.User user = poster(state, request);
            reply(state, user, request.param("tid"), request.param("content"));
            if ("1".equals(request.param("adddynamic"))) {
                return created(state, newPost(state, user, request.param("content"), ""));
            }
            mentions(state, user, request.param("content"));
            return new JsonObject();
        });
        server.forum(bbs + "/api/thread/reply", request -> {
            Store.User user = poster(state, request);
            reply(state, user, request.param("tid"), request.param("content"));
            mentions(state, user, request.param("content"));
            return new JsonObject();
        });

        for (String kind : new String[]{"thread", "weibo"}) {
            server.forum(bbs + "/api/" + kind + "/get", request -> {
                Store.User user = request.user();
                JsonObject thread = new JsonObject();
                synchronized (state) {
                    Post post = state.post(request.param("tid"));
                    thread.addProperty("title", post.subject != null ? post.subject : "");
                    thread.addProperty("url", postUrl(base, post));
                    thread.addProperty("likenum", post.likes.size());
                    thread.addProperty("islike", user != null && post.likes.contains(user.id) ? 1 : 0);
                    thread.addProperty("image", post.images.isEmpty() ? "" : imageUrl(base, post.images.get(0)));
                }
                JsonObject data = new JsonObject();
                data.add("thread", thread);
                return data;
            });
            final String idKey = kind.equals("thread") ? "tid" : "wid";
            server.forum(bbs + "/api/" + kind + "/like", request -> {
                Store.User user = request.requireUser(LOGIN_EXPIRED);
                JsonObject data = new JsonObject();
                synchronized (state) {
                    Post post = state.post(request.param(idKey));
                    if (!post.likes.remove(user.id)) {
                        post.likes.add(user.id);
                    }
                    data.addProperty("likenum", post.likes.size());
                    data.addProperty("islike", post.likes.contains(user.id) ? 1 : 0);
                }
                return data;
            });
        }

        server.forum(bbs + "/api/weibo/list", request -> {
            Store.User user = request.user();
            int page = Integer.parseInt(request.param("pullPage"));
            String since = request.param("firstPageRequestTime");
            long firstPageTime = page == 1 || since == null || since.isEmpty() ? System.currentTimeMillis() : Long.parseLong(since);
            JsonArray list = new JsonArray();
            synchronized (state) {
                List<Post> feed = new ArrayList<>();
                for (int i = state.posts.size() - 1; i >= 0; i--) {
                    if (state.posts.get(i).time <= firstPageTime) {
                        feed.add(state.posts.get(i));
                    }
                }
                for (Post post : feed.subList(Math.min(feed.size(), (page - 1) * PAGE_SIZE), Math.min(feed.size(), page * PAGE_SIZE))) {
                    JsonObject item = feedItem(state, base, post, user);
                    item.addProperty("feedId", String.valueOf(post.id));
                    item.addProperty("from", post.fid != null ? state.forum(post.fid).name : "说说");
                    item.addProperty("isForward", post.forwardOf != null ? 1 : 0);
                    item.addProperty("relay", post.relays);
                    item.addProperty("replies", post.replies);
                    item.addProperty("likes", post.likes.size());
                    item.addProperty("islike", user != null && post.likes.contains(user.id) ? 1 : 0);
                    if (post.forwardOf != null) {
                        item.add("forwardData", feedItem(state, base, post.forwardOf, user));
                    }
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("firstPageRequestTime", String.valueOf(firstPageTime));
            return data;
        });

        server.forum(bbs + "/api/weibo/getAttentionList", request -> {
            Store.User user = request.requireUser(LOGIN_EXPIRED);
            JsonArray atList = new JsonArray();
            synchronized (state) {
                List<Long> recent = new ArrayList<>(state.mentioned.getOrDefault(user.id, new LinkedHashSet<>()));
                for (int i = recent.size() - 1; i >= 0; i--) {
                    atList.add(contact(state, recent.get(i), 1));
                }
                for (Long followed : state.follows.getOrDefault(user.id, new LinkedHashSet<>())) {
                    atList.add(contact(state, followed, 2));
                }
            }
            JsonObject data = new JsonObject();
            data.add("atlist", atList);
            return data;
        });

        server.forum(bbs + "/api/weibo/attentionSearch", request -> {
            String keyword = request.param("keyword");
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (Map.Entry<Long, String> nickname : state.nicknames.entrySet()) {
                    if (nickname.getValue().contains(keyword)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("userName", nickname.getValue());
                        item.addProperty("avatar", "");
                        item.addProperty("code", "");
                        item.addProperty("userType", "1");
                        list.add(item);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("searchlist", list);
            return data;
        });

        webPage(server, state, bbs + "/forum.php", request -> {
            Forum forum = state.forum(request.param("fid"));
            if (forum == null) {
                throw new StubError(404, "没有这个版块");
            }
            StringBuilder list = new StringBuilder();
            for (int i = state.posts.size() - 1; i >= 0; i--) {
                Post post = state.posts.get(i);
                if (forum.fid.equals(post.fid)) {
                    list.append("<p><a href=\"").append(postUrl(base, post)).append("&amp;popup=1\">").append(escape(post.subject))
                            .append("</a> ").append(escape(state.nicknames.getOrDefault(post.author, ""))).append(" 回复 ")
                            .append(post.replies).append("</p>");
                }
            }
            return WebArea.page(forum.name, list.length() == 0 ? "<p>暂无帖子</p>" : list.toString());
        });
        webPage(server, state, bbs + "/m/thread", request -> postPage(state, base, state.post(request.param("tid"))));
        webPage(server, state, bbs + "/m/viewFeed", request -> postPage(state, base, state.post(request.param("id"))));
        // A member by uid, or by nickname (an @-mention's link).
        webPage(server, state, bbs + "/home.php", request -> {
            Store.User member = request.param("uid") == null ? null : server.store().userById(Long.parseLong(request.param("uid")));
            for (Map.Entry<Long, String> nickname : state.nicknames.entrySet()) {
                if (nickname.getValue().equals(request.param("username"))) {
                    member = server.store().userById(nickname.getKey());
                }
            }
            if (member == null) {
                throw new StubError(404, "没有这个用户");
            }
            String name = state.nicknames.getOrDefault(member.id, member.name);
            StringBuilder page = new StringBuilder("<p>").append(escape(name)).append(" 关注 ")
                    .append(state.follows.getOrDefault(member.id, new LinkedHashSet<>()).size()).append("</p>")
                    .append(WebArea.link("lanrovan://forumdiscuss?at=" + WebArea.encode("@" + name), "@TA"));
            for (int i = state.posts.size() - 1; i >= 0; i--) {
                Post post = state.posts.get(i);
                if (post.author == member.id) {
                    page.append("<p><a href=\"").append(postUrl(base, post)).append("&amp;popup=1\">")
                            .append(escape(post.subject != null ? post.subject : post.content)).append("</a></p>");
                }
            }
            return WebArea.page(escape(name), page.toString());
        });

        // The nickname page's form: sets the signed-in user's forum nickname, then back to its "url".
        server.raw("/user/editNickname.action", request -> {
            Store.User user = request.user();
            String nickname = request.param("nickname");
            if (user == null || nickname == null || nickname.trim().isEmpty()) {
                return StubReply.text(400, "请先登录并填写昵称");
            }
            synchronized (state) {
                if (state.nicknames.containsValue(nickname.trim())) {
                    return StubReply.text(409, "昵称已被使用");
                }
                state.nicknames.put(user.id, nickname.trim());
            }
            return new StubReply(302, "text/plain", new byte[0]).header("Location", request.param("url"));
        });
    }

    private interface Page {
        StubReply of(StubRequest request) throws StubError;
    }

    /** A web page of the forum, made from its state; a StubError answers its code. */
    private static void webPage(StubServer server, State state, String path, Page page) {
        server.raw(path, request -> {
            synchronized (state) {
                try {
                    return page.of(request);
                } catch (StubError e) {
                    return StubReply.text(e.code, e.getMessage());
                }
            }
        });
    }

    /**
     * A post's page: its author, title, text, pictures, the post it forwards, and its replies (on a
     * thread, each with the link that answers it).
     */
    private static StubReply postPage(State state, String base, Post post) {
        StringBuilder page = new StringBuilder("<p><a href=\"").append(base).append("/home.php?mod=space&amp;uid=")
                .append(post.author).append("\">").append(escape(state.nicknames.getOrDefault(post.author, ""))).append("</a></p>")
                .append("<div>").append(html(base, post.content)).append("</div>");
        for (String image : post.images) {
            page.append("<img src=\"").append(imageUrl(base, image)).append("\"/>");
        }
        if (post.forwardOf != null) {
            page.append("<blockquote><a href=\"").append(postUrl(base, post.forwardOf)).append("&amp;popup=1\">")
                    .append(escape(post.forwardOf.content)).append("</a></blockquote>");
        }
        for (Reply reply : post.replyList) {
            page.append("<p>").append(escape(state.nicknames.getOrDefault(reply.author, ""))).append("：")
                    .append(html(base, reply.content));
            if (post.fid != null) {
                page.append(" <a href=\"").append(base).append("/m/threadReply?tid=").append(post.id)
                        .append("&amp;repquote=").append(reply.id).append("\">回复</a>");
            }
            page.append("</p>");
        }
        return WebArea.page(post.subject != null ? escape(post.subject) : "说说", page.toString());
    }

    /** Adds the user's reply to the post. */
    private static void reply(State state, Store.User user, String tid, String content) throws StubError {
        synchronized (state) {
            Post post = state.post(tid);
            Reply reply = new Reply();
            reply.id = ++state.lastReplyId;
            reply.author = user.id;
            reply.content = content;
            post.replyList.add(reply);
            post.replies++;
        }
    }

    private static int postsOf(State state, Store.User user) {
        int count = 0;
        for (Post post : state.posts) {
            count += post.author == user.id ? 1 : 0;
        }
        return count;
    }

    /** The signed-in user, who must have a nickname to post. */
    private static Store.User poster(State state, StubRequest request) throws StubError {
        Store.User user = request.requireUser(LOGIN_EXPIRED);
        synchronized (state) {
            if (!state.nicknames.containsKey(user.id)) {
                throw new StubError(NO_NICKNAME, "请先设置昵称");
            }
        }
        return user;
    }

    private static Post newPost(State state, Store.User user, String content, String images) throws StubError {
        if (content == null || content.trim().isEmpty()) {
            throw new StubError(400, "内容不能为空");
        }
        Post post = new Post();
        post.author = user.id;
        post.content = content;
        synchronized (state) {
            for (String image : images == null || images.isEmpty() ? new String[0] : images.split(",")) {
                if (!state.images.containsKey(image)) {
                    throw new StubError(400, "图片不存在");
                }
                post.images.add(image);
            }
        }
        mentions(state, user, content);
        return post;
    }

    private static Object created(State state, Post post) {
        synchronized (state) {
            post.id = state.posts.size() + 1;
            post.time = System.currentTimeMillis();
            state.posts.add(post);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tid", String.valueOf(post.id));
        return data;
    }

    private static void mentions(State state, Store.User user, String content) {
        synchronized (state) {
            Matcher m = MENTION.matcher(content);
            while (m.find()) {
                for (Map.Entry<Long, String> nickname : state.nicknames.entrySet()) {
                    if (nickname.getValue().equals(m.group(1))) {
                        Set<Long> set = state.mentioned.computeIfAbsent(user.id, k -> new LinkedHashSet<>());
                        set.remove(nickname.getKey());
                        set.add(nickname.getKey());
                    }
                }
            }
        }
    }

    private static JsonObject contact(State state, long userId, int subType) {
        JsonObject item = new JsonObject();
        item.addProperty("name", state.nicknames.getOrDefault(userId, ""));
        item.addProperty("code", "");
        item.addProperty("avatar", "");
        item.addProperty("kind", 1);
        item.addProperty("subtype", subType);
        return item;
    }

    private static JsonObject feedItem(State state, String base, Post post, Store.User viewer) {
        JsonObject item = new JsonObject();
        item.addProperty("authorid", String.valueOf(post.author));
        item.addProperty("author", state.nicknames.getOrDefault(post.author, ""));
        item.addProperty("authorUrl", base + "/home.php?mod=space&uid=" + post.author);
        item.addProperty("authorAvatar", "");
        item.addProperty("verify", -1);
        item.addProperty("title", post.subject != null ? post.subject : "");
        item.addProperty("content", "<div>" + html(base, post.content) + "</div>");
        item.addProperty("thumbUrl", post.images.isEmpty() ? "" : imageUrl(base, post.images.get(0)));
        item.addProperty("threadUrl", post.fid != null ? postUrl(base, post) : "");
        item.addProperty("feedUrl", base + "/m/viewFeed?id=" + post.id);
        item.addProperty("postTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(post.time)));
        return item;
    }

    /** The text as the page shows it: escaped, each @-mention a link (to the stock for "@Name[CODE]"). */
    private static String html(String base, String content) {
        String text = escape(content);
        Matcher m = MENTION.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String href = m.group(3) != null
                    ? base + "/m/stock?name=" + m.group(1) + "&amp;code=" + m.group(3)
                    : base + "/home.php?mod=space&amp;username=" + m.group(1);
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"" + href + "\">" + m.group() + "</a>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String postUrl(String base, Post post) {
        return post.fid != null ? base + "/m/thread?tid=" + post.id : base + "/m/viewFeed?id=" + post.id;
    }

    private static String imageUrl(String base, String imageId) {
        return base + "/attachment?id=" + imageId;
    }

    /** The file of a multipart body (the part with a filename). */
    private static byte[] filePart(StubRequest request) {
        String type = request.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(request.body(), StandardCharsets.ISO_8859_1);
        String mark = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(mark))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("filename=")) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
