package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The fund-trading partner's server under SeltadexSite, answering its SDK in JSON
 * {Code ("0" = done), Message, ...}: authorizing a person (by ID number) for the app's consumer key,
 * and placing purchases and redemptions with the access token that gives. Orders land in the
 * finance state, whose sync turns them into positions. It also serves the SDK's update manifest
 * (with an ETag; 304 when the client has it) and keeps the log records the SDK uploads.
 */
public class SeltadexArea implements Area {

    /** The SDK's release and the log records it uploaded. */
    public static class State {
        public String version = "1.0.0";
        public int buildNo = 1;
        public final List<String> reports = new ArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        String site = StubServer.sitePath("SeltadexSite");
        server.raw(site + "/oauth/authorize", request -> StubReply.json(authorize(server, request)));
        server.raw(site + "/trade/purchase", request -> StubReply.json(trade(server, request, true)));
        server.raw(site + "/trade/redeem", request -> StubReply.json(trade(server, request, false)));
        server.raw(site + "/update/manifest", request -> {
            State state = server.store().area(State.class);
            synchronized (state) {
                JsonObject manifest = new JsonObject();
                manifest.addProperty("version", state.version);
                manifest.addProperty("buildNo", state.buildNo);
                manifest.addProperty("updateURL", server.siteUrl("SeltadexSite") + "/update/" + state.version);
                manifest.addProperty("enableEtag", true);
                String etag = "\"" + Integer.toHexString(manifest.toString().hashCode()) + "\"";
                if (etag.equals(request.header("If-None-Match"))) {
                    return new StubReply(304, "application/json", new byte[0]).header("ETag", etag);
                }
                return StubReply.json(manifest).header("ETag", etag);
            }
        });
        server.raw(site + "/log/report", request -> {
            String data = request.param("data");
            if (data == null) {
                return StubReply.text(400, "no data");
            }
            State state = server.store().area(State.class);
            synchronized (state) {
                for (JsonElement log : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("logs")) {
                    state.reports.add(log.getAsJsonObject().get("m").getAsString());
                }
            }
            return StubReply.json("{}");
        });
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        return answer;
    }

    private JsonObject authorize(StubServer server, StubRequest request) {
        String key = request.param("consumerKey");
        String idNo = request.param("idNumber");
        String name = request.param("realName");
        if (key == null || key.isEmpty() || request.param("consumerSecret") == null) {
            return answer("403", "应用未授权");
        }
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]") || name == null || name.trim().isEmpty()) {
            return answer("400", "请先完成实名认证");
        }
        FinanceArea.State state = FinanceArea.state(server);
        synchronized (state) {
            FinanceArea.PartnerAccount account = state.partnerAccounts.computeIfAbsent(idNo.toUpperCase(),
                    id -> new FinanceArea.PartnerAccount(id, name.trim()));
            account.token = UUID.randomUUID().toString().replace("-", "");
            account.secret = UUID.randomUUID().toString().replace("-", "");
            JsonObject answer = answer("0", "授权成功");
            answer.addProperty("AccessToken", account.token);
            answer.addProperty("AccessTokenSecret", account.secret);
            return answer;
        }
    }

    /**
     * A purchase of amount yuan (at least the fund's minimum) or a redemption of amount shares (at
     * most those held), at the fund's price.
     */
    private JsonObject trade(StubServer server, StubRequest request, boolean purchase) {
        FinanceArea.State state = FinanceArea.state(server);
        synchronized (state) {
            FinanceArea.PartnerAccount account = null;
            for (FinanceArea.PartnerAccount candidate : state.partnerAccounts.values()) {
                if (candidate.token != null && candidate.token.equals(request.param("accessToken"))) {
                    account = candidate;
                }
            }
            if (account == null) {
                return answer("401", "授权已失效，请重新授权");
            }
            String param = request.param("param");
            String code = param == null ? null : JsonParser.parseString(param).getAsJsonObject().get("fundCode").getAsString();
            FinanceArea.Fund fund = code == null ? null : state.funds.get(code);
            if (fund == null) {
                return answer("404", "基金不存在");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (RuntimeException e) {
                return answer("400", purchase ? "请输入买入金额" : "请输入赎回份额");
            }
            if (purchase) {
                if (amount < fund.minPurchase) {
                    return answer("-1", "买入金额不能低于" + FinanceArea.money(fund.minPurchase) + "元");
                }
                state.orders.add(new FinanceArea.Order(account.idNo, fund.code, amount / fund.nav, amount));
                return answer("0", "买入申请已受理");
            }
            if (amount <= 0 || amount > state.held(account.idNo, fund.code) + 0.0001) {
                return answer("-1", "可赎回份额不足");
            }
            state.orders.add(new FinanceArea.Order(account.idNo, fund.code, -amount, amount * fund.nav));
            return answer("0", "赎回申请已受理");
        }
    }
}
