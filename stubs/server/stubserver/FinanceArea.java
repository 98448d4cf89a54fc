package stubserver;

import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.advertproduct.client.AdvertProductIService;
import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.checkcode.client.CheckCodeIService;
import com.lanrovan.finance.position.client.UserPositionIService;
import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.TypePosition;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.PositionTrade;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.TypeProduct;
import com.lanrovan.finance.reddot.client.RedDotIService;
import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.finance.useraccount.client.UserAccountIService;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.finance.usersourcesystem.client.UserSourceTokenIService;
import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.payment.account.client.AccountIService;
import com.lanrovan.payment.common.models.IMobileResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The finance application's services (RPC under FinanceSite), its fund pages, and the fund-trading
 * partner's server (SeltadexSite), sharing one state: the funds on sale, each user's finance
 * account, the partner's accounts (by ID number) and their orders, and the positions a user's
 * finance account last synced from those orders.
 */
public class FinanceArea implements Area {

    /** Partner source system code of the fund-trading partner. */
    static final int PARTNER = 101;

    /** A fund on sale: typeId 1 money funds, 2 others; nav the price of one share. */
    public static class Fund {
        public final String code;
        public final String name;
        public final int typeId;
        public final int riskLevel;
        public final double minPurchase;
        public final double nav;
        public final String yield;

        Fund(String code, String name, int typeId, int riskLevel, double minPurchase, double nav, String yield) {
            this.code = code;
            this.name = name;
            this.typeId = typeId;
            this.riskLevel = riskLevel;
            this.minPurchase = minPurchase;
            this.nav = nav;
            this.yield = yield;
        }
    }

    /** A placed order: shares bought (positive) or redeemed (negative), and the money it moved. */
    public static class Order {
        public final String idNo;
        public final String fundCode;
        public final double shares;
        public final double amount;
        public final Date time = new Date();

        Order(String idNo, String fundCode, double shares, double amount) {
            this.idNo = idNo;
            this.fundCode = fundCode;
            this.shares = shares;
            this.amount = amount;
        }
    }

    /** The partner's account of one person: its access token and secret. */
    public static class PartnerAccount {
        public final String idNo;
        public final String realName;
        public String token;
        public String secret;

        public PartnerAccount(String idNo, String realName) {
            this.idNo = idNo;
            this.realName = realName;
        }
    }

    /** The finance application's state. */
    public static class State {
        /** The last SMS code sent to each mobile number. */
        public final Map<String, String> checkCodes = new HashMap<>();
        public final Map<String, Fund> funds = new LinkedHashMap<>();
        /** Finance accounts by user id. */
        public final Map<Long, UserAccountModel> accounts = new HashMap<>();
        /** Partner tokens users uploaded, by user id. */
        public final Map<Long, UserSourceTokenModel> sourceTokens = new HashMap<>();
        /** The partner's accounts by ID number. */
        public final Map<String, PartnerAccount> partnerAccounts = new HashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** Shares per fund as each user's last sync saw them. */
        public final Map<Long, Map<String, Double>> positions = new HashMap<>();

        public State() {
            add(new Fund("000001", "稳健货币A", 1, 1, 1, 1.0, "2.85"));
            add(new Fund("110011", "成长精选混合", 2, 3, 100, 1.8, "12.30"));
            add(new Fund("161725", "指数增强", 2, 4, 100, 0.95, "-3.20"));
        }

        private void add(Fund fund) {
            funds.put(fund.code, fund);
        }

        /** Shares of the fund the partner account holds, from its orders. */
        double held(String idNo, String fundCode) {
            double shares = 0;
            for (Order order : orders) {
                if (order.idNo.equals(idNo) && order.fundCode.equals(fundCode)) {
                    shares += order.shares;
                }
            }
            return shares;
        }
    }

    private final Random random = new Random();

    static State state(StubServer server) {
        return server.store().area(State.class);
    }

    @Override
    public void register(StubServer server) {
        server.rpc(CheckCodeIService.class, "sendCheckCode", (request, args) -> {
            String mobile = (String) args[0];
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new StubError(400, "手机号码格式不正确");
            }
            State state = state(server);
            synchronized (state) {
                state.checkCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            }
            return Boolean.TRUE;
        });
        server.rpc(UserAccountIService.class, "queryUserAccount", (request, args) -> {
            Store.User user = request.requireUser(401);
            State state = state(server);
            synchronized (state) {
                UserAccountModel account = state.accounts.get(user.id);
                if (account == null) {
                    account = new UserAccountModel();
                    account.mobile = user.phone;
                    account.email = user.email;
                }
                return account;
            }
        });
        server.rpc(UserAccountIService.class, "bindUserAccount", (request, args) -> {
            Store.User user = request.requireUser(401);
            UserAccountModel model = (UserAccountModel) args[0];
            State state = state(server);
            synchronized (state) {
                if (model.realName == null || model.realName.trim().isEmpty()) {
                    throw new StubError(400, "请填写真实姓名");
                }
                if (model.idNo == null || !model.idNo.matches("\\d{17}[\\dXx]")) {
                    throw new StubError(400, "身份证号码不正确");
                }
                if (model.mobile == null || !model.mobile.matches("1\\d{10}")) {
                    throw new StubError(400, "手机号码格式不正确");
                }
                boolean verified = model.mobile.equals(user.phone) || model.mobile.equals(
                        state.accounts.containsKey(user.id) ? state.accounts.get(user.id).mobile : null);
                if (!verified && (model.checkCode == null || !model.checkCode.equals(state.checkCodes.get(model.mobile)))) {
                    throw new StubError(400, "验证码错误");
                }
                UserAccountModel account = new UserAccountModel();
                account.realName = model.realName.trim();
                account.idNo = model.idNo.toUpperCase();
                account.mobile = model.mobile;
                account.email = model.email;
                account.verify = 1;
                account.mobileVerify = 1;
                account.emailVerify = 0;
                account.bind = true;
                state.accounts.put(user.id, account);
                state.checkCodes.remove(model.mobile);
                return Boolean.TRUE;
            }
        });
        server.rpc(UserSourceTokenIService.class, "queryUserSourceToken", (request, args) -> {
            Store.User user = request.requireUser(401);
            State state = state(server);
            synchronized (state) {
                UserAccountModel account = state.accounts.get(user.id);
                PartnerAccount partner = account == null ? null : state.partnerAccounts.get(account.idNo);
                if (!Integer.valueOf(PARTNER).equals(args[0]) || partner == null || partner.token == null) {
                    return state.sourceTokens.get(user.id);
                }
                UserSourceTokenModel token = new UserSourceTokenModel();
                token.sourceSystem = PARTNER;
                token.sourceAccount = partner.idNo;
                token.token = partner.token;
                token.refreshToken = partner.secret;
                return token;
            }
        });
        server.rpc(UserSourceTokenIService.class, "upUserSourceToken", (request, args) -> {
            Store.User user = request.requireUser(401);
            State state = state(server);
            synchronized (state) {
                state.sourceTokens.put(user.id, (UserSourceTokenModel) args[0]);
            }
            return Boolean.TRUE;
        });
        server.rpc(UserPositionIService.class, "positionList", (request, args) -> positions(server, request.requireUser(401)));
        server.rpc(UserPositionIService.class, "positionSync", (request, args) -> positions(server, request.requireUser(401)));
        server.rpc(UserPositionIService.class, "tradesList", (request, args) ->
                trades(server, request.requireUser(401), (Integer) args[0]));
        server.rpc(AdvertProductIService.class, "getAdvertProduct", (request, args) -> market(server));
        server.rpc(RedDotIService.class, "redDotQuery", (request, args) -> {
            request.requireUser(401);
            RedDotResult result = new RedDotResult();
            result.couponResult = false;
            result.nowDate = new Date();
            return result;
        });
        server.rpc(AccountIService.class, "hasPwd", (request, args) -> {
            request.requireUser(401);
            // The stand-in keeps no payment passwords.
            IMobileResponse response = new IMobileResponse();
            response.code = "1";
            return response;
        });
        String finance = StubServer.sitePath("FinanceSite");
        // The partner's orders become the user's positions (the requester sends the token as a
        // parameter).
        server.raw(finance + "/finance/position/sync_position.action", request -> {
            Store.User user = server.store().userByToken(request.param("accessToken"));
            if (user == null) {
                return StubReply.text(401, "请先登录");
            }
            State state = state(server);
            synchronized (state) {
                UserAccountModel account = state.accounts.get(user.id);
                Map<String, Double> held = new LinkedHashMap<>();
                for (Fund fund : state.funds.values()) {
                    double shares = account == null ? 0 : state.held(account.idNo, fund.code);
                    if (shares > 0.0001) {
                        held.put(fund.code, shares);
                    }
                }
                state.positions.put(user.id, held);
            }
            return StubReply.json("{\"code\":0}");
        });
        for (String code : state(server).funds.keySet()) {
            server.raw(finance + "/m/fund/" + code + ".htm", request -> fundPage(server, code, request.param("held")));
        }
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    private UserPositions positions(StubServer server, Store.User user) {
        State state = state(server);
        synchronized (state) {
            UserPositions answer = new UserPositions();
            Map<String, Double> held = state.positions.getOrDefault(user.id, new HashMap<>());
            double total = 0;
            Map<Integer, TypePosition> groups = new LinkedHashMap<>();
            for (Map.Entry<String, Double> entry : held.entrySet()) {
                Fund fund = state.funds.get(entry.getKey());
                Position position = new Position();
                position.typeId = fund.typeId;
                position.productCode = fund.code;
                position.productName = fund.name;
                position.proInfoDesc = "持有份额";
                position.proInfoValue = money(entry.getValue());
                position.proInfoColor = "#333333";
                double value = entry.getValue() * fund.nav;
                position.marketValue = "市值 " + money(value);
                position.incomeDesc = "收益";
                position.incomeValue = money(0);
                position.incomeColor = "#F56C2E";
                position.detailUrl = server.siteUrl("FinanceSite") + "/m/fund/" + fund.code + ".htm?held=" + position.proInfoValue;
                total += value;
                TypePosition group = groups.computeIfAbsent(fund.typeId, id -> {
                    TypePosition type = new TypePosition();
                    type.typeName = id == 1 ? "货币基金" : "其他基金";
                    type.positions = new ArrayList<>();
                    return type;
                });
                group.positions.add(position);
            }
            answer.typePositions = new ArrayList<>(groups.values());
            answer.totalAsset = money(total);
            answer.totalIncome = money(0);
            answer.amountBalance = money(0);
            answer.tips = held.isEmpty() ? "您还没有持仓，去理财产品看看吧" : null;
            answer.oldMd5 = Integer.toHexString(held.hashCode());
            answer.syncStatus = true;
            answer.dataStatus = true;
            return answer;
        }
    }

    /** The user's orders, latest first, ten a page, grouped by day. */
    private TradesListInfo trades(StubServer server, Store.User user, int page) {
        State state = state(server);
        synchronized (state) {
            UserAccountModel account = state.accounts.get(user.id);
            List<Order> mine = new ArrayList<>();
            for (Order order : state.orders) {
                if (account != null && order.idNo.equals(account.idNo)) {
                    mine.add(0, order);
                }
            }
            TradesListInfo answer = new TradesListInfo();
            answer.positionTrades = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            int from = Math.max(page - 1, 0) * 10;
            for (Order order : mine.subList(Math.min(from, mine.size()), Math.min(from + 10, mine.size()))) {
                String title = day.format(order.time);
                PositionTrade group = answer.positionTrades.isEmpty() ? null : answer.positionTrades.get(answer.positionTrades.size() - 1);
                if (group == null || !title.equals(group.title)) {
                    group = new PositionTrade();
                    group.title = title;
                    group.trades = new ArrayList<>();
                    answer.positionTrades.add(group);
                }
                TradeItem item = new TradeItem();
                boolean buy = order.shares > 0;
                item.icon = buy ? 1 : 2;
                item.productName = state.funds.get(order.fundCode).name;
                item.amountValue = buy ? money(order.amount) + "元" : money(-order.shares) + "份";
                item.operationDesc = buy ? "买入" : "赎回";
                item.operationStatus = "成功";
                item.color = "#2EA043";
                group.trades.add(item);
            }
            answer.hasNextPage = mine.size() > from + 10;
            return answer;
        }
    }

    /** The market page: an advert for the first fund, then the funds by type. */
    private AdvertProduct market(StubServer server) {
        State state = state(server);
        synchronized (state) {
            AdvertProduct answer = new AdvertProduct();
            answer.wacbaoAdvertList = new ArrayList<>();
            answer.typeProductList = new ArrayList<>();
            Map<Integer, TypeProduct> groups = new LinkedHashMap<>();
            for (Fund fund : state.funds.values()) {
                AppFund app = new AppFund();
                app.code = fund.code;
                app.name = fund.name;
                app.percentServenDay = fund.yield;
                app.avgYear = fund.yield;
                app.increaseRate = fund.yield;
                app.incomeTenKWithHorizon = money(fund.minPurchase) + "元起购";
                app.buyQuantityWithHorizon = "风险等级 " + fund.riskLevel;
                app.detailUrl = server.siteUrl("FinanceSite") + "/m/fund/" + fund.code + ".htm";
                TypeProduct group = groups.computeIfAbsent(fund.typeId, id -> {
                    TypeProduct type = new TypeProduct();
                    type.typeId = id;
                    type.typeName = id == 1 ? "货币基金" : "其他基金";
                    type.appFundList = new ArrayList<>();
                    return type;
                });
                group.appFundList.add(app);
                if (answer.wacbaoAdvertList.isEmpty()) {
                    WacbaoAdvert advert = new WacbaoAdvert();
                    advert.advertId = 1;
                    advert.advertName = fund.name;
                    advert.advertImgUrl = server.siteUrl("ServiceWinSite") + "/img/F5A623.png";
                    advert.advertLinkUrl = app.detailUrl;
                    advert.orderNum = 1;
                    answer.wacbaoAdvertList.add(advert);
                }
            }
            answer.typeProductList.addAll(groups.values());
            return answer;
        }
    }

    /** A fund's page: its numbers and links to buy it and to redeem the shares held (a position's page). */
    private StubReply fundPage(StubServer server, String code, String held) {
        State state = state(server);
        synchronized (state) {
            Fund fund = state.funds.get(code);
            String buy = "lanrovan://buy?code=" + fund.code + "&name=" + fund.name + "&buyaction=P&type=" + fund.typeId
                    + "&leve=" + fund.riskLevel + "&chas=A";
            String redeem = "lanrovan://normalRedeem?code=" + fund.code + "&name=" + fund.name
                    + "&bankName=&bankAccount=&mode=0&tradeAccount=&usableRemainShare=" + (held == null ? "0" : held);
            String html = "<html><head><title>" + fund.name + "</title></head><body><h1>" + fund.name + " " + fund.code
                    + "</h1><p>净值 " + fund.nav + "，起购 " + money(fund.minPurchase) + " 元</p><a href=\"" + buy
                    + "\">买入</a> <a href=\"" + redeem + "\">赎回</a></body></html>";
            return new StubReply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}
