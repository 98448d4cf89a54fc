package stubserver;

import com.google.gson.JsonObject;
import com.jalvotra.kuaidai.mode.remote.result.ResponseStatus;
import com.jalvotra.kuaidai.mode.remote.result.UserInfo;
import com.jalvotra.kuaidai.mode.remote.result.UserInfoResult;

import org.msgpack.MessagePack;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The Me tab's and the settings' requests, for the signed-in user: the loan state the Me tab shows
 * under NativeSite (from the user's loans in LoanArea), the credit line, the coupon count and the
 * share text under MicroSite ({code (0 = ok), error, data}), SMS codes and mobile binding under
 * MicroSite, email binding (msgpack UserInfoResult) and feedback ({status (1 = ok), msg}) under
 * KdSite; the invite page at InviteFriendSite, whose title bar offers the settings (a "load" button
 * with no page).
 */
public class MeArea implements Area {

    /** What the Me tab shows of each user, the SMS outbox and the feedback kept. */
    public static class State {
        /** User id to credit line; a user without one has none yet. */
        public final Map<Long, String> creditLines = new HashMap<>();
        /** User id to the names of the coupons the user holds. */
        public final Map<Long, List<String>> coupons = new HashMap<>();
        public String shareText = "快贷：最快当天到账的借款";
        /** The last SMS code sent to each phone. */
        public final Map<String, String> smsCodes = new HashMap<>();
        public final List<Feedback> feedback = new ArrayList<>();
    }

    public static class Feedback {
        public final long userId;
        public final String phone;
        public final String content;

        Feedback(long userId, String phone, String content) {
            this.userId = userId;
            this.phone = phone;
            this.content = content;
        }
    }

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        String micro = StubServer.sitePath("MicroSite");
        String kd = StubServer.sitePath("KdSite");
        State state = server.store().area(State.class);

        LoanArea.State loans = server.store().area(LoanArea.State.class);
        server.coded(StubServer.sitePath("NativeSite") + "/loan/native/me/state", request -> {
            Store.User user = request.requireUser(401);
            JsonObject data = new JsonObject();
            synchronized (loans) {
                LoanArea.Loan latest = null;
                int repaying = 0;
                for (LoanArea.Loan loan : loans.account(user.id).loans) {
                    if (loan.state != 4 && (latest == null || loan.borrowDate > latest.borrowDate)) {
                        latest = loan;
                    }
                    repaying += loan.state == 5 ? 1 : 0;
                }
                data.addProperty("borrowProgress", latest == null ? null : LoanArea.STATE_NAMES[latest.state]);
                data.addProperty("repaymentState", repaying == 0 ? null : repaying + "笔还款中");
            }
            return data;
        });
        server.coded(micro + "/loan/credit/line", request -> {
            Store.User user = request.requireUser(401);
            JsonObject data = new JsonObject();
            synchronized (state) {
                data.addProperty("line", state.creditLines.get(user.id));
            }
            return data;
        });
        server.coded(micro + "/loan/coupon/count", request -> {
            Store.User user = request.requireUser(401);
            synchronized (state) {
                List<String> held = state.coupons.get(user.id);
                return String.valueOf(held == null ? 0 : held.size());
            }
        });
        server.coded(micro + "/loan/share/content", request -> {
            synchronized (state) {
                return state.shareText;
            }
        });
        server.coded(micro + "/loan/user/captcha", request -> {
            request.requireUser(401);
            String phone = request.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new StubError(2001, "手机号格式不正确");
            }
            synchronized (state) {
                state.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            }
            return null;
        });
        server.coded(micro + "/loan/user/mobile/bind", request -> {
            Store.User user = request.requireUser(401);
            String phone = request.param("phone");
            synchronized (state) {
                String sent = state.smsCodes.get(phone);
                if (sent == null || !sent.equals(request.param("captcha"))) {
                    throw new StubError(2002, "验证码错误");
                }
                state.smsCodes.remove(phone);
            }
            synchronized (server.store()) {
                user.phone = phone;
            }
            return null;
        });

        MessagePack msgpack = new MessagePack();
        server.raw(kd + "/kuaidai/user/email/bind", request -> {
            UserInfoResult answer = new UserInfoResult();
            answer.status = new ResponseStatus();
            Store.User user = request.user();
            String email = request.param("email");
            if (user == null) {
                answer.status.msg = "请先登录";
            } else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                answer.status.msg = "邮箱格式不正确";
            } else {
                synchronized (server.store()) {
                    user.email = email;
                    answer.userInfo = userInfo(user);
                }
                answer.checkEmail = true;
                answer.status.status = ResponseStatus.SUCCESS;
            }
            return new StubReply(200, "application/x-msgpack", msgpack.write(answer));
        });
        server.raw(kd + "/kuaidai/feedback", request -> {
            JsonObject answer = new JsonObject();
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                answer.addProperty("status", ResponseStatus.ERROR);
                answer.addProperty("msg", "反馈内容不能为空");
                return StubReply.json(answer);
            }
            Store.User user = request.user();
            synchronized (state) {
                state.feedback.add(new Feedback(user == null ? 0 : user.id, request.param("phone"), content));
            }
            answer.addProperty("status", ResponseStatus.SUCCESS);
            answer.addProperty("msg", "");
            return StubReply.json(answer);
        });
        String bar = "[{\"type\":\"titleBar\",\"text\":\"邀请好友\"},"
                + "{\"type\":\"rightBtn\",\"action\":\"load\",\"href\":null,\"text\":\"设置\"}]";
        server.raw(StubServer.sitePath("InviteFriendSite"), request -> {
            String html;
            synchronized (state) {
                html = "<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body><p>" + state.shareText
                        + "</p><script>location.href='caimikuaidai://action?name=actionBar&data="
                        + URLEncoder.encode(bar, StandardCharsets.UTF_8) + "';</script></body></html>";
            }
            return new StubReply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static UserInfo userInfo(Store.User user) {
        UserInfo info = new UserInfo();
        info.id = String.valueOf(user.id);
        info.uid = (int) user.id;
        info.name = user.name;
        info.account = user.name;
        info.mob = user.phone;
        info.email = user.email;
        return info;
    }
}
