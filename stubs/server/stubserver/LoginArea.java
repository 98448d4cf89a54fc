package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The user center under UserCenterSite: login by password, by a chosen account, by a third-party
 * sign-in or the web page, register and password recovery by SMS code or mail. Answers are JSON
 * {code (0 = ok), error, ...}, with the accounts under "users".
 */
public class LoginArea implements Area {

    /** The user center's state beside the Store's users. */
    public static class State {
        /** The last SMS code sent to each phone: the stand-in's outbox. */
        public final Map<String, String> smsCodes = new HashMap<>();
        /** Each address a recovery mail went to. */
        public final List<String> mails = new ArrayList<>();
        final Map<Long, String> accountTokens = new HashMap<>();
        final Map<Long, String> refreshTokens = new HashMap<>();
        final Map<Long, String> lastLogin = new HashMap<>();
        /** Third-party sign-in ("type:account") to the user it made. */
        final Map<String, Long> bindings = new HashMap<>();
    }

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        String site = StubServer.sitePath("UserCenterSite");
        Store store = server.store();
        State state = store.area(State.class);

        flat(server, site + "/login/password", request -> {
            String password = request.param("password");
            List<Store.User> matching = new ArrayList<>();
            for (Store.User user : store.findUsers(request.param("account"))) {
                if (user.passwordMd5 != null && user.passwordMd5.equals(password)) {
                    matching.add(user);
                }
            }
            if (matching.isEmpty()) {
                throw new StubError(1001, "账号或密码错误");
            }
            if (matching.size() == 1) {
                return users(signedIn(store, state, matching.get(0)));
            }
            JsonArray choices = new JsonArray();
            for (Store.User user : matching) {
                choices.add(choice(state, user));
            }
            return users(choices);
        });
        flat(server, site + "/login/account", request -> {
            long id = Long.parseLong(request.param("accountId"));
            Store.User user = store.userById(id);
            synchronized (state) {
                String token = state.accountTokens.remove(id);
                if (user == null || token == null || !token.equals(request.param("accountToken"))) {
                    throw new StubError(1002, "账号已失效，请重新登录");
                }
            }
            return users(signedIn(store, state, user));
        });
        flat(server, site + "/login/third", request -> {
            if (empty(request.param("sourceAccount")) || empty(request.param("token"))) {
                throw new StubError(1003, "授权信息不完整");
            }
            Store.User user = bound(store, state, request.param("loginType"), request.param("sourceAccount"));
            return users(signedIn(store, state, user));
        });
        flat(server, site + "/sms/send", request -> {
            String phone = request.param("phone");
            boolean registered = !store.findUsers(phone).isEmpty();
            if ("true".equals(request.param("findPwd")) && !registered) {
                throw new StubError(1004, "该手机号未注册");
            }
            if (!"true".equals(request.param("findPwd")) && registered) {
                throw new StubError(1005, "该手机号已注册");
            }
            synchronized (state) {
                // No SMS is sent here, unlike a real SMS service. The six-digit code is only
                // stored under the phone, replacing any earlier one. The register and
                // password/phone endpoints accept that stored code once.
                state.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            }
            return new JsonObject();
        });
        flat(server, site + "/register", request -> {
            String phone = request.param("phone");
            checkCode(state, phone, request.param("code"));
            if (!store.findUsers(phone).isEmpty()) {
                throw new StubError(1005, "该手机号已注册");
            }
            Store.User user = store.addUser(phone, phone, null, request.param("password"));
            return users(signedIn(store, state, user));
        });
        flat(server, site + "/password/phone", request -> {
            String phone = request.param("phone");
            checkCode(state, phone, request.param("code"));
            for (Store.User user : store.findUsers(phone)) {
                user.passwordMd5 = request.param("password");
            }
            return new JsonObject();
        });
        flat(server, site + "/password/email", request -> {
            String email = request.param("email");
            if (store.findUsers(email).isEmpty()) {
                throw new StubError(1007, "该邮箱未绑定账号");
            }
            synchronized (state) {
                // No recovery mail goes out here, unlike a real mail service. The address is only
                // added to state.mails, and this endpoint changes no password.
                state.mails.add(email);
            }
            return new JsonObject();
        });
        flat(server, site + "/user/info", request -> {
            Store.User user = request.requireUser(1008);
            JsonObject info = new JsonObject();
            info.addProperty("activateEmail", user.email != null);
            info.addProperty("activatePass", user.passwordMd5 != null);
            info.addProperty("activateSMS", user.phone != null);
            info.addProperty("mobNum", text(user.phone));
            info.addProperty("nickName", user.name);
            synchronized (state) {
                info.addProperty("lastLoginTime", text(state.lastLogin.get(user.id)));
                info.addProperty("refreshToken", state.refreshTokens.get(user.id));
            }
            info.addProperty("token", user.token);
            JsonObject answer = new JsonObject();
            answer.add("user", info);
            return answer;
        });
        // The web sign-in of a platform: a page asking for the platform account, whose form signs it
        // in and sends the browser to the app's redirect with a token for that account.
        server.raw(site + "/oauth/third", request -> StubReply.text(200, "<html><body><form action=\"" + site
                + "/oauth/third/authorize\"><input type=\"hidden\" name=\"type\" value=\"" + request.param("type")
                + "\"><input type=\"hidden\" name=\"redirect\" value=\"" + request.param("redirect")
                + "\"><input name=\"account\"><input type=\"submit\"></form></body></html>"));
        server.raw(site + "/oauth/third/authorize", request -> {
            if (empty(request.param("account"))) {
                return StubReply.text(400, "no account");
            }
            Store.User user = bound(store, state, "web" + request.param("type"), request.param("account"));
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (state) {
                state.accountTokens.put(user.id, token);
            }
            return new StubReply(302, "text/plain", new byte[0]).header("Location", request.param("redirect")
                    + "?accountId=" + user.id + "&accountToken=" + URLEncoder.encode(token, StandardCharsets.UTF_8));
        });
    }

    /** A JSON answer {code, error} plus the handler's object's members. */
    private static void flat(StubServer server, String path, StubServer.JsonHandler handler) {
        server.raw(path, request -> {
            JsonObject answer;
            try {
                answer = (JsonObject) handler.handle(request);
                answer.addProperty("code", 0);
                answer.addProperty("error", "");
            } catch (StubError e) {
                answer = new JsonObject();
                answer.addProperty("code", e.code);
                answer.addProperty("error", e.getMessage());
            }
            return StubReply.json(answer);
        });
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    /** The app reads a JSON null as the text "null", so missing values go out empty. */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static void checkCode(State state, String phone, String code) throws StubError {
        synchronized (state) {
            if (code == null || !code.equals(state.smsCodes.get(phone))) {
                throw new StubError(1006, "验证码错误");
            }
            state.smsCodes.remove(phone);
        }
    }

    private static Store.User bound(Store store, State state, String type, String account) {
        synchronized (state) {
            Long id = state.bindings.get(type + ":" + account);
            if (id != null) {
                return store.userById(id);
            }
            Store.User user = store.addUser("u" + type + "_" + account, null, null, null);
            state.bindings.put(type + ":" + account, user.id);
            return user;
        }
    }

    private static JsonObject users(Object... accounts) {
        JsonArray list = new JsonArray();
        for (Object account : accounts) {
            if (account instanceof JsonArray) {
                list.addAll((JsonArray) account);
            } else {
                list.add((JsonObject) account);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("users", list);
        return answer;
    }

    /** One account of a choice: what tells it apart and a token to log in to it once. */
    private static JsonObject choice(State state, Store.User user) {
        JsonObject account = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (state) {
            state.accountTokens.put(user.id, token);
            account.addProperty("lastLoginTime", text(state.lastLogin.get(user.id)));
        }
        account.addProperty("accountId", user.id);
        account.addProperty("accountToken", token);
        account.addProperty("accountName", user.name);
        account.addProperty("phone", text(user.phone));
        account.addProperty("email", text(user.email));
        return account;
    }

    /** Starts a session and answers the signed-in account. */
    private static JsonObject signedIn(Store store, State state, Store.User user) {
        String token = store.signIn(user);
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        JsonObject account = new JsonObject();
        synchronized (state) {
            state.refreshTokens.put(user.id, refreshToken);
            state.lastLogin.put(user.id, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        account.addProperty("userName", user.name);
        account.addProperty("uuid", UUID.nameUUIDFromBytes(("user" + user.id).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", ""));
        account.addProperty("uid", user.id);
        account.addProperty("email", text(user.email));
        account.addProperty("emailBound", user.email != null);
        account.addProperty("mobNum", text(user.phone));
        account.addProperty("mobNumBound", user.phone != null);
        account.addProperty("token", token);
        account.addProperty("refreshToken", refreshToken);
        return account;
    }
}
