package stubserver;

import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The chat app's and the Sina microblog's web APIs that the share module calls after a sign-in,
 * under PlatformSite with each host as the first step of the path (as NetWrapper sends them). The
 * chat app's sign-in codes and Sina's access tokens are those their SDK stand-ins gave
 * (WXAPIFactory.takeCode, SsoHandler.uidOf); the rest is kept here: the chat user's ids and the
 * tokens given for codes, the statuses posted and who follows whom.
 */
public class PlatformArea implements Area {

    public static class State {
        /** The chat app's user on this device: one union id, an open id per app. */
        final String unionId = newId();
        final Map<String, String> openIds = new HashMap<>();
        /** Chat app access tokens, each with the open id it is for. */
        final Map<String, String> chatTokens = new HashMap<>();
        /** The statuses posted to Sina, in order. */
        public final List<Status> statuses = new ArrayList<>();
        /** "uid>target" for each Sina user following another. */
        public final Set<String> follows = new HashSet<>();
    }

    public static class Status {
        public final String uid;
        public final String text;
        /** The picture's bytes, or null. */
        public final byte[] picture;

        Status(String uid, String text, byte[] picture) {
            this.uid = uid;
            this.text = text;
            this.picture = picture;
        }
    }

    interface SinaHandler {
        JsonObject handle(StubRequest request, String uid) throws Exception;
    }

    @Override
    public void register(StubServer server) {
        String site = StubServer.sitePath("PlatformSite");
        String chat = site + "/api.weixin.qq.com/sns";
        String sina = site + "/api.weibo.com/2";
        State state = server.store().area(State.class);

        server.raw(chat + "/oauth2/access_token", request -> {
            String appId = request.param("appid");
            if (!WXAPIFactory.takeCode(appId, request.param("code"))) {
                return chatError(40029, "invalid code");
            }
            JsonObject answer = new JsonObject();
            synchronized (state) {
                String token = newId();
                state.chatTokens.put(token, state.openIds.computeIfAbsent(appId, key -> newId()));
                answer.addProperty("openid", state.chatTokens.get(token));
                answer.addProperty("access_token", token);
            }
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", newId());
            return StubReply.json(answer);
        });
        server.raw(chat + "/userinfo", request -> {
            String openId = request.param("openid");
            synchronized (state) {
                if (openId == null || !openId.equals(state.chatTokens.get(request.param("access_token")))) {
                    return chatError(40001, "invalid credential");
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("openid", openId);
            answer.addProperty("unionid", state.unionId);
            answer.addProperty("nickname", "微信用户" + state.unionId.substring(0, 6));
            return StubReply.json(answer);
        });

        sina(server, sina + "/account/get_uid.json", (request, uid) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("uid", uid);
            return answer;
        });
        sina(server, sina + "/users/show.json", (request, uid) -> sinaUser(request.param("uid")));
        sina(server, sina + "/statuses/update.json", (request, uid) -> posted(state, uid, request.param("status"), null));
        server.raw(site + "/upload.api.weibo.com/2/statuses/upload.json", request -> {
            Map<String, byte[]> parts = IdentArea.multipart(request);
            String uid = SsoHandler.uidOf(text(parts.get("access_token")));
            return uid == null ? sinaError() : StubReply.json(posted(state, uid, text(parts.get("status")), parts.get("pic")));
        });
        sina(server, sina + "/friendships/show.json", (request, uid) -> {
            JsonObject target = sinaUser(request.param("target_id"));
            synchronized (state) {
                target.addProperty("followed_by", state.follows.contains(request.param("source_id") + ">"
                        + request.param("target_id")));
            }
            JsonObject answer = new JsonObject();
            answer.add("target", target);
            return answer;
        });
        sina(server, sina + "/friendships/create.json", (request, uid) -> {
            synchronized (state) {
                state.follows.add(uid + ">" + request.param("uid"));
            }
            return sinaUser(request.param("uid"));
        });
        sina(server, sina + "/friendships/destroy.json", (request, uid) -> {
            synchronized (state) {
                state.follows.remove(uid + ">" + request.param("uid"));
            }
            return sinaUser(request.param("uid"));
        });
    }

    /** A Sina endpoint: the handler answers for the user of the request's live token, others get Sina's error. */
    private static void sina(StubServer server, String path, SinaHandler handler) {
        server.raw(path, request -> {
            String uid = SsoHandler.uidOf(request.param("access_token"));
            return uid == null ? sinaError() : StubReply.json(handler.handle(request, uid));
        });
    }

    private static JsonObject posted(State state, String uid, String text, byte[] picture) {
        synchronized (state) {
            state.statuses.add(new Status(uid, text, picture));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("text", text);
        answer.add("user", sinaUser(uid));
        return answer;
    }

    private static JsonObject sinaUser(String uid) {
        JsonObject user = new JsonObject();
        user.addProperty("idstr", uid);
        user.addProperty("screen_name", "微博用户" + uid);
        return user;
    }

    private static StubReply sinaError() {
        JsonObject error = new JsonObject();
        error.addProperty("error", "invalid_access_token");
        error.addProperty("error_code", 21332);
        return new StubReply(400, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static StubReply chatError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return StubReply.json(error);
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
