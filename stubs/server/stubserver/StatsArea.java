package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResponseStatus2;
import unnamed.UserActionLog;
import unnamed.UserActionRequest;
import unnamed.UserActionResponse;

/**
 * Behaviour-event uploads (msgpack under MoneySite): kept by the X-UID they came with, anonymous
 * or under a live session; a token of no live session is refused.
 */
public class StatsArea implements Area {

    /** The uploaded events, by the X-UID they came with ("" without one). */
    public static class State {
        public final Map<String, List<UserActionLog>> logs = new HashMap<>();
    }

    @Override
    public void register(StubServer server) {
        server.msgpack(StubServer.sitePath("MoneySite") + "/upload/useraction", UserActionRequest.class, (request, body) -> {
            UserActionResponse response = new UserActionResponse();
            response.status = new ResponseStatus2();
            if (body.logs == null || body.logs.isEmpty()) {
                response.status.responseCode = 400;
                response.status.responseInfo = "没有可上传的日志";
                return response;
            }
            String token = request.header("X-ACCESS-TOKEN");
            if (token != null && !token.isEmpty() && request.user() == null) {
                // A session token that names no session (ended or unknown): the logs are refused.
                response.status.responseCode = 401;
                response.status.responseInfo = "请先登录";
                return response;
            }
            String uid = request.header("X-UID") == null ? "" : request.header("X-UID");
            State state = server.store().area(State.class);
            synchronized (state) {
                state.logs.computeIfAbsent(uid, key -> new ArrayList<>()).addAll(body.logs);
            }
            response.status.responseCode = 200;
            response.status.responseInfo = body.logs.size() + " logs";
            return response;
        });
    }
}
