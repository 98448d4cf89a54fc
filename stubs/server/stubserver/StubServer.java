package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrovan.idl.client.MD5Util;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.idl.service.ServiceKeyUtil;
import com.lanrovan.pack.factory.Cast;
import com.lanrovan.pack.factory.CastFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.msgpack.MessagePack;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, which can't be had: one HTTP server on 127.0.0.1 that answers
 * in the encodings the app's clients use, from the requests and the state in its Store.
 *
 * Every site setting points at its own path under the base URL (sitePath: KdSite at the root,
 * BBSSite at /bbs, FinanceSite at /finance, MoneySite at /money, ...), so areas don't clash.
 * An area (one class per feature, listed in Areas) registers its endpoints in register(StubServer)
 * with one of:
 * - forum(path, h): JSON {result_code (0 = ok), result_msg, data}; a StubError gives its code and
 *   message in the envelope.
 * - coded(path, h): JSON {code (0 = ok), error, data}; a StubError likewise.
 * - msgpack(path, type, h): msgpack 0.6 body read into type, the handler's result written back
 *   (its ResponseStatus2 carries app errors); a StubError answers its code as HTTP status.
 * - rpc(service, method, h): the RPC form under FinanceSite, POST /r/app/Domain/method with "dt" and "sign" headers
 *   (GET when the call has no argument); arguments decoded in the format "dt" names, the result
 *   answered in it with a "dt" header; a StubError answers HTTP 400 with a ResultError.
 * - raw(path, h): anything else; the handler writes a StubReply.
 */
public class StubServer {

    static {
        // The plain JVM can't define msgpack's generated classes; Android uses its reflection
        // templates too.
        System.setProperty("msgpack.dynamic-codegen.enabled", "false");
    }

    /**
     * The site settings the SetIp screen writes, plus the broker client's StockSite, the trading SDK's
     * SeltadexSite and the share module's PlatformSite (NetWrapper: the platforms' web APIs).
     */
    public static final String[] SITE_KEYS = {"KdSite", "LoanSite", "MicroSite", "BannerSite", "ServiceWinSite",
            "BBSSite", "FinanceSite", "MsgCenterSite", "CreditSite", "NativeSite", "MoneySite", "UserCenterSite",
            "InviteFriendSite", "StockSite", "SeltadexSite", "PlatformSite"};

    private static final Gson gson = new Gson();
    private static final MessagePack msgpack = new MessagePack();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final HttpServer http;

    public interface Handler {
        StubReply handle(StubRequest request) throws Exception;
    }

    public interface JsonHandler {
        Object handle(StubRequest request) throws Exception;
    }

    public interface MsgpackHandler<Q> {
        Object handle(StubRequest request, Q body) throws Exception;
    }

    public interface RpcHandler {
        Object handle(StubRequest request, Object[] args) throws Exception;
    }

    /**
     * Port 0 takes any free port. Registers every area in Areas.
     */
    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        for (Area area : Areas.ALL) {
            area.register(this);
        }
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /**
     * The path a site setting points at: "BBSSite" gives "/bbs". KdSite is the root: the main
     * loan page is told by its path (/kuaidai/entry).
     */
    public static String sitePath(String siteKey) {
        return siteKey.equals("KdSite") ? "" : "/" + siteKey.replace("Site", "").toLowerCase();
    }

    /**
     * The value a site setting gets to point at this server.
     */
    public String siteUrl(String siteKey) {
        return getBaseUrl() + sitePath(siteKey);
    }

    public void raw(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void forum(String path, JsonHandler handler) {
        raw(path, request -> envelope(request, handler, "result_code", "result_msg"));
    }

    public void coded(String path, JsonHandler handler) {
        raw(path, request -> envelope(request, handler, "code", "error"));
    }

    public <Q> void msgpack(String path, Class<Q> type, MsgpackHandler<Q> handler) {
        raw(path, request -> {
            Q body;
            try {
                body = msgpack.read(request.body(), type);
            } catch (IOException e) {
                return StubReply.text(400, "bad msgpack body: " + e.getMessage());
            }
            try {
                return new StubReply(200, "application/x-msgpack", msgpack.write(handler.handle(request, body)));
            } catch (StubError e) {
                return StubReply.text(e.code, e.getMessage());
            }
        });
    }

    /**
     * The call path follows RpcCall: "/r/" + app + "/" + domain + "/" + method, where the payment
     * services belong to "pay" and the others to "finance", as ServiceFactory makes them.
     */
    public void rpc(Class<?> service, String methodName, RpcHandler handler) {
        final Method method = Arrays.stream(service.getMethods()).filter(m -> m.getName().equals(methodName))
                .findFirst().orElseThrow(() -> new IllegalArgumentException(methodName));
        String app = service.getName().startsWith("com.lanrovan.payment.") ? "pay" : "finance";
        String path = ServiceKeyUtil.PATH_START + app + "/"
                + ServiceKeyUtil.getServiceDomainFromClass(service.getSimpleName()) + "/" + methodName;
        Type[] params = method.getGenericParameterTypes();
        final Type[] argTypes = Arrays.copyOf(params, params.length - 1);
        final Type resultType = ((ParameterizedType) params[params.length - 1]).getActualTypeArguments()[0];
        raw(sitePath("FinanceSite") + path, request -> {
            String dt = request.header("dt");
            Cast cast = CastFactory.getCast(dt);
            String answerDt = "j".equals(dt) ? "j" : "p";
            Object[] args = new Object[0];
            if (argTypes.length > 0) {
                String sign = MD5Util.checkSum(path.getBytes(StandardCharsets.UTF_8), request.body());
                if (!"POST".equals(request.method()) || !sign.equals(request.header("sign"))) {
                    return rpcError(answerDt, 400, new ResultError("400", "bad sign"));
                }
                args = cast.cast(request.body(), argTypes);
            }
            try {
                Object result = handler.handle(request, args);
                StubReply reply = new StubReply(200, "application/octet-stream",
                        resultType == Void.class ? new byte[0] : cast.cast(result, false));
                return reply.header("dt", answerDt);
            } catch (StubError e) {
                return rpcError(answerDt, 400, new ResultError(String.valueOf(e.code), e.getMessage()));
            }
        });
    }

    private static StubReply rpcError(String dt, int status, ResultError error) throws Exception {
        return new StubReply(status, "application/octet-stream", CastFactory.getCast(dt).cast(error, false))
                .header("dt", dt);
    }

    private static StubReply envelope(StubRequest request, JsonHandler handler, String codeKey, String messageKey)
            throws Exception {
        JsonObject answer = new JsonObject();
        try {
            JsonElement data = gson.toJsonTree(handler.handle(request));
            answer.addProperty(codeKey, 0);
            answer.addProperty(messageKey, "");
            answer.add("data", data);
        } catch (StubError e) {
            answer.addProperty(codeKey, e.code);
            answer.addProperty(messageKey, e.getMessage());
        }
        return StubReply.json(answer);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        StubReply reply;
        try {
            StubRequest request = new StubRequest(exchange, store);
            Handler handler = routes.get(request.path());
            reply = handler != null ? handler.handle(request) : StubReply.text(404, "no endpoint " + request.path());
        } catch (Exception e) {
            reply = StubReply.text(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * Starts on the port given (none or 0: any free port) and prints the base URL.
     */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(server.getBaseUrl());
    }
}
