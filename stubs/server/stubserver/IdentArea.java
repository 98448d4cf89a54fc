package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The identity check under KdSite: which check a loan asks for, a loan's validation page, its
 * photos (upload, list, fetch, delete) and the shopping accounts bound to it. The KdSite answers
 * are {status (1 = ok), msg, data}; the mode answer is {code (0 = ok), error, data}.
 */
public class IdentArea implements Area {

    /** The checks a loan (aid) asks for, each validation's upload token and photos, bound accounts. */
    public static class State {
        /** "0"/"1": photo capture in that mode, "2": face liveness. A loan not listed asks for liveness. */
        public final Map<String, String> modes = new HashMap<>();
        public final Map<String, String> uploadTokens = new HashMap<>();
        /** Photo URL to bytes, in upload order, per validation ("aid/type"). */
        final Map<String, Map<String, byte[]>> photos = new HashMap<>();
        /** The shopping-account entry ids bound to each loan. */
        public final Map<String, List<String>> boundAccounts = new HashMap<>();
    }

    /** The photos a validation of this type asks for, named. */
    private static final List<String> PHOTO_NAMES = List.of("身份证正面", "身份证反面", "手持身份证");

    @Override
    public void register(StubServer server) {
        String kd = StubServer.sitePath("KdSite");
        State state = server.store().area(State.class);

        server.coded(kd + "/loan/ocr/mode", request -> {
            synchronized (state) {
                return state.modes.getOrDefault(required(request, "aid"), "2");
            }
        });

        server.raw(kd + "/loan/validation/info", request -> {
            String key = required(request, "aid") + "/" + required(request, "type");
            String token;
            synchronized (state) {
                token = state.uploadTokens.computeIfAbsent(key, k -> UUID.randomUUID().toString());
            }
            JsonObject take = new JsonObject();
            take.addProperty("token", token);
            take.addProperty("size", 200);
            take.addProperty("mode", 2);
            take.addProperty("uploadUrl", server.siteUrl("KdSite") + "/loan/validation/upload?aid="
                    + request.param("aid") + "&type=" + request.param("type"));
            JsonObject tab = new JsonObject();
            tab.addProperty("type", "1");
            tab.addProperty("title", "拍照认证");
            JsonObject bind = new JsonObject();
            bind.addProperty("type", "2");
            bind.addProperty("title", "绑定购物账号");
            bind.addProperty("url", "/loan/validation/taobao?aid=" + request.param("aid"));
            JsonArray tabs = new JsonArray();
            tabs.add(tab);
            tabs.add(bind);
            JsonObject data = new JsonObject();
            data.addProperty("pageTitle", "资料认证");
            data.addProperty("limit", PHOTO_NAMES.size());
            data.addProperty("desc", "请依次拍摄以下照片");
            data.add("photoNames", strings(PHOTO_NAMES));
            data.addProperty("photoContent", "<body><p>拍照时请保证证件四角完整、字迹清晰。</p></body>");
            data.add("tabs", tabs);
            data.add("takeParameter", take);
            return ok(data);
        });

        server.raw(kd + "/loan/validation/upload", request -> {
            String key = required(request, "aid") + "/" + required(request, "type");
            Map<String, byte[]> parts = multipart(request);
            synchronized (state) {
                byte[] token = parts.get("token");
                if (token == null || !new String(token, StandardCharsets.UTF_8).equals(state.uploadTokens.get(key))) {
                    return refused("上传凭证无效，请重新进入页面");
                }
                if (parts.get("image") == null || parts.get("image").length == 0) {
                    return refused("没有收到照片");
                }
                String url = server.siteUrl("KdSite") + "/loan/validation/photo?id=" + UUID.randomUUID();
                state.photos.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(url, parts.get("image"));
                return ok(new JsonPrimitive(url));
            }
        });

        server.raw(kd + "/loan/validation/tokens", request -> {
            String key = required(request, "aid") + "/" + required(request, "type");
            synchronized (state) {
                return ok(strings(new ArrayList<>(state.photos.getOrDefault(key, Map.of()).keySet())));
            }
        });

        server.raw(kd + "/loan/validation/photo", request -> {
            String url = server.siteUrl("KdSite") + "/loan/validation/photo?id=" + request.param("id");
            synchronized (state) {
                for (Map<String, byte[]> photos : state.photos.values()) {
                    if (photos.containsKey(url)) {
                        return new StubReply(200, "image/jpeg", photos.get(url));
                    }
                }
            }
            return StubReply.text(404, "no photo " + url);
        });

        server.raw(kd + "/loan/validation/taobao", request -> {
            String aid = required(request, "aid");
            int bound;
            synchronized (state) {
                bound = state.boundAccounts.getOrDefault(aid, List.of()).size();
            }
            String page = "<html><body><p>已绑定" + bound + "个购物账号</p>"
                    + "<a href=\"caimikuaidai://action?name=taobaoLogon&aid=" + aid + "\">绑定购物账号</a></body></html>";
            return new StubReply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });

        server.raw(kd + "/loan/validation/taobao/bind", request -> {
            String aid = required(request, "aid");
            List<String> entries = List.of(required(request, "entryIds").split(","));
            synchronized (state) {
                List<String> bound = state.boundAccounts.computeIfAbsent(aid, k -> new ArrayList<>());
                bound.removeAll(entries);
                if (Boolean.parseBoolean(request.param("bind"))) {
                    bound.addAll(entries);
                }
            }
            return ok(null);
        });

        server.raw(kd + "/loan/validation/photo/delete", request -> {
            String url = required(request, "token");
            synchronized (state) {
                for (Map<String, byte[]> photos : state.photos.values()) {
                    if (photos.remove(url) != null) {
                        return ok(null);
                    }
                }
            }
            return refused("照片不存在");
        });
    }

    private static String required(StubRequest request, String name) throws StubError {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            throw new StubError(400, "缺少参数 " + name);
        }
        return value;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static StubReply ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return StubReply.json(answer);
    }

    private static StubReply refused(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", message);
        return StubReply.json(answer);
    }

    /**
     * The parts of a multipart/form-data body, by name, as bytes.
     */
    static Map<String, byte[]> multipart(StubRequest request) throws StubError {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new StubError(400, "not a multipart form");
        }
        byte[] delimiter = ("--" + type.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body();
        Map<String, byte[]> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int end = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (end < 0 || headersEnd < 0 || headersEnd > end) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                int contentStart = headersEnd + 4;
                parts.put(headers.substring(name + 6, headers.indexOf('"', name + 6)),
                        java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, end - 2)));
            }
            start = end;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
