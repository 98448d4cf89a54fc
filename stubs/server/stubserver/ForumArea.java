package stubserver;

import com.google.gson.JsonObject;

/**
 * The forum's API under BBSSite ({result_code, result_msg, data}).
 */
public class ForumArea implements Area {

    /** The forum's answer when the request has no valid session: login expired. */
    static final int LOGIN_EXPIRED = 5004;

    @Override
    public void register(StubServer server) {
        String bbs = StubServer.sitePath("BBSSite");
        server.forum(bbs + "/api/member/getUserinfo", request -> {
            Store.User user = request.requireUser(LOGIN_EXPIRED);
            JsonObject member = new JsonObject();
            member.addProperty("uid", String.valueOf(user.id));
            member.addProperty("username", user.name);
            member.addProperty("url", server.siteUrl("BBSSite") + "/home.php?mod=space&uid=" + user.id);
            JsonObject data = new JsonObject();
            data.add("member", member);
            return data;
        });
    }
}
