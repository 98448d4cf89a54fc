package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the stand-in server: method, path, headers, body, the query and form
 * parameters, and the user its token names.
 */
public class StubRequest {
    private final HttpExchange exchange;
    private final Store store;
    private final byte[] body;
    private final Map<String, String> params = new HashMap<>();

    StubRequest(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        body = out.toByteArray();
        parse(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] body() {
        return body;
    }

    /**
     * A query or form parameter, or null.
     */
    public String param(String name) {
        return params.get(name);
    }

    public JsonObject json() {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The signed-in user the request's token names ("token" or "X-ACCESS-TOKEN" header, or a
     * "token" parameter), or null.
     */
    public Store.User user() {
        return store.userByToken(token());
    }

    private String token() {
        String token = header("token");
        if (token == null) {
            token = header("X-ACCESS-TOKEN");
        }
        if (token == null) {
            token = param("token");
        }
        return token;
    }

    /**
     * As user(), but a request without a valid session fails with the given code: a token that
     * names no session (ended by a later sign-in) has expired, no token asks for login.
     */
    public Store.User requireUser(int code) throws StubError {
        Store.User user = user();
        if (user == null) {
            throw new StubError(code, token() == null ? "请先登录" : "登录已过期，请重新登录");
        }
        return user;
    }
}
