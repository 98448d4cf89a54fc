package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A signed-in user's loans and bank cards under NativeSite: loan progress, loan history (the
 * paid-off loans), repayment (the loans being repaid, one period a month from the loan's date),
 * a repaid loan's plan (its periods, repaid to the user's first card) and cards, each answered
 * {code (0 = ok), error, lastModTime, data}, computed from the user's state; lastModTime is when
 * that state last changed. The plan's agreement page (KdSite) is a loan's agreement with its user.
 */
public class LoanArea implements Area {

    /** A loan's state: 4 is paid off; the names are the progress names the list shows. */
    static final String[] STATE_NAMES = {"待补充资料", "审核中", "待签约", "未通过", "已还清", "还款中", "已取消", "待放款"};

    public static class Loan {
        public long aid;
        public String loanType;
        public int state;
        public long borrowDate;
        public long amount;
        public String redirectUrl;
        /** While repaid (state 5): monthly periods, and how many are paid. */
        public int periods;
        public int paidPeriods;
    }

    public static class Card {
        public String debitCardNo;
        public String debitCardBank;
        public int debitCardBankId;
    }

    public static class Account {
        public final List<Loan> loans = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
        public long lastModTime = System.currentTimeMillis();
    }

    /** Each user's loans and cards, by user id. */
    public static class State {
        public final Map<Long, Account> accounts = new HashMap<>();

        public synchronized Account account(long userId) {
            Account account = accounts.get(userId);
            if (account == null) {
                account = new Account();
                accounts.put(userId, account);
            }
            return account;
        }
    }

    private static final Gson gson = new Gson();
    private static final long DAY = 24L * 3600 * 1000;

    @Override
    public void register(StubServer server) {
        String me = StubServer.sitePath("NativeSite") + "/loan/native/me";
        State state = server.store().area(State.class);
        server.raw(me + "/progress", request -> answer(request, state, account -> {
            List<JsonObject> list = new ArrayList<>();
            for (Loan loan : account.loans) {
                JsonObject item = new JsonObject();
                item.addProperty("aid", String.valueOf(loan.aid));
                item.addProperty("borrowProgressName", STATE_NAMES[loan.state]);
                item.addProperty("borrowState", loan.state);
                item.addProperty("loanType", loan.loanType);
                item.addProperty("borrowDate", loan.borrowDate);
                item.addProperty("redirectUrl", loan.redirectUrl);
                list.add(item);
            }
            return list;
        }));
        server.raw(me + "/history", request -> answer(request, state, account -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            List<JsonObject> list = new ArrayList<>();
            long total = 0;
            for (Loan loan : account.loans) {
                if (loan.state == 4) {
                    JsonObject item = new JsonObject();
                    item.addProperty("aid", loan.aid);
                    item.addProperty("borrowDate", format.format(new Date(loan.borrowDate)));
                    item.addProperty("borrowMoney", String.valueOf(loan.amount));
                    list.add(item);
                    total += loan.amount;
                }
            }
            JsonObject history = new JsonObject();
            history.addProperty("borrowFrequency", String.valueOf(list.size()));
            history.addProperty("totalAmount", String.valueOf(total));
            history.add("list", gson.toJsonTree(list));
            return history;
        }));
        server.raw(me + "/repayment", request -> answer(request, state, account -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long today = System.currentTimeMillis() / DAY;
            List<JsonObject> list = new ArrayList<>();
            long dueTotal = 0;
            boolean overdue = false;
            for (Loan loan : account.loans) {
                if (loan.state != 5) {
                    continue;
                }
                long perPeriod = loan.amount / loan.periods;
                Calendar due = dueDate(loan, loan.paidPeriods + 1);
                long offset = due.getTimeInMillis() / DAY - today;
                // 4: overdue, 1: due within a week, 0: not yet due.
                int repaymentState = offset < 0 ? 4 : offset <= 7 ? 1 : 0;
                if (repaymentState != 0) {
                    dueTotal += perPeriod;
                }
                overdue |= offset < 0;
                JsonObject item = new JsonObject();
                item.addProperty("aid", loan.aid);
                item.addProperty("borrowMoney", String.valueOf(loan.amount));
                item.addProperty("borrowDate", format.format(new Date(loan.borrowDate)));
                item.addProperty("repayedAmount", String.valueOf(perPeriod * loan.paidPeriods));
                item.addProperty("notRepayAmount", String.valueOf(loan.amount - perPeriod * loan.paidPeriods));
                item.addProperty("currentInstallment", loan.paidPeriods + 1);
                item.addProperty("currentPeriodRepay", String.valueOf(perPeriod));
                item.addProperty("repaymentDate", format.format(due.getTime()));
                item.addProperty("offsetDays", offset);
                item.addProperty("repaymentState", repaymentState);
                list.add(item);
            }
            JsonObject repayment = new JsonObject();
            // 1: nothing overdue (the screen hides its warning), 2: a loan is overdue.
            repayment.addProperty("repayStatus", overdue ? 2 : 1);
            repayment.addProperty("currentPeriodDebtTotal", String.valueOf(dueTotal));
            repayment.add("list", gson.toJsonTree(list));
            return repayment;
        }));
        String agreement = server.siteUrl("KdSite") + "/loan/agreement?aid=";
        server.raw(me + "/repayment/plan", request -> answer(request, state, account -> {
            long aid = Long.parseLong(request.param("aid"));
            for (Loan loan : account.loans) {
                if (loan.aid == aid && loan.state == 5) {
                    return plan(loan, account.cards.isEmpty() ? null : account.cards.get(0), agreement + aid);
                }
            }
            throw new StubError(404, "没有这笔还款中的借款");
        }));
        server.raw(me + "/cards", request -> answer(request, state, account -> new ArrayList<>(account.cards)));
        // The plan's agreement page: that loan of the user whom the page's token names.
        server.raw(StubServer.sitePath("KdSite") + "/loan/agreement", request -> {
            Store.User user = request.user();
            if (user == null) {
                return StubReply.text(401, "请先登录");
            }
            long aid = Long.parseLong(request.param("aid"));
            synchronized (state) {
                Account account = state.account(user.id);
                for (Loan loan : account.loans) {
                    if (loan.aid == aid) {
                        return WebArea.page("借款协议", agreement(user, loan, account.cards.isEmpty() ? null : account.cards.get(0)));
                    }
                }
            }
            return StubReply.text(404, "没有这笔借款");
        });
    }

    /** The agreement's text: borrower, loan, its periods and the card it is repaid to. */
    private static String agreement(Store.User user, Loan loan, Card card) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        StringBuilder text = new StringBuilder("<p>借款人：" + user.name + "（手机" + user.phone + "）</p>")
                .append("<p>借款编号：").append(loan.aid).append("，").append(loan.loanType).append("</p>")
                .append("<p>借款金额：").append(loan.amount).append(" 元，借款日期：")
                .append(format.format(new Date(loan.borrowDate))).append("</p>");
        if (loan.periods > 0) {
            text.append("<p>分").append(loan.periods).append("期，每期应还 ").append(loan.amount / loan.periods).append(" 元</p>");
        }
        if (card != null) {
            text.append("<p>还款银行卡：").append(card.debitCardBank).append("（尾号")
                    .append(card.debitCardNo.substring(Math.max(0, card.debitCardNo.length() - 4))).append("）</p>");
        }
        return text.toString();
    }

    /**
     * A repaid loan's plan: its periods oldest first (repayStatus 2: paid, 1: the one due next,
     * 0: later), what is repaid and left, the card it is repaid to and its agreement page.
     */
    private static JsonObject plan(Loan loan, Card card, String agreementUrl) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long perPeriod = loan.amount / loan.periods;
        List<JsonObject> periods = new ArrayList<>();
        String lastRepayState = "已还清";
        for (int i = 1; i <= loan.periods; i++) {
            Calendar due = dueDate(loan, i);
            JsonObject period = new JsonObject();
            period.addProperty("installment", i);
            period.addProperty("repayPlanTime", format.format(due.getTime()));
            period.addProperty("currentAmount", String.valueOf(perPeriod));
            period.addProperty("repayStatus", i <= loan.paidPeriods ? 2 : i == loan.paidPeriods + 1 ? 1 : 0);
            periods.add(period);
            if (i == loan.paidPeriods + 1) {
                long offset = due.getTimeInMillis() / DAY - System.currentTimeMillis() / DAY;
                lastRepayState = offset < 0 ? "已逾期" + -offset + "天" : "距还款日还有" + offset + "天";
            }
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("contractAmount", String.valueOf(loan.amount));
        plan.addProperty("loanAmount", String.valueOf(loan.amount));
        plan.addProperty("loanFee", "0");
        plan.addProperty("installment", loan.periods);
        plan.addProperty("surplusPeriods", loan.periods - loan.paidPeriods);
        plan.addProperty("currentAmount", String.valueOf(loan.paidPeriods < loan.periods ? perPeriod : 0));
        plan.addProperty("repayedAmount", String.valueOf(perPeriod * loan.paidPeriods));
        plan.addProperty("remainAmount", String.valueOf(loan.amount - perPeriod * loan.paidPeriods));
        plan.addProperty("applyTime", format.format(new Date(loan.borrowDate)));
        plan.addProperty("loanTime", format.format(new Date(loan.borrowDate)));
        plan.addProperty("lastRepayState", lastRepayState);
        plan.addProperty("agreementUrl", agreementUrl);
        if (card != null) {
            plan.addProperty("bankCardName", card.debitCardBank);
            plan.addProperty("bankCardNo", card.debitCardNo.substring(Math.max(0, card.debitCardNo.length() - 4)));
        }
        plan.add("list", gson.toJsonTree(periods));
        return plan;
    }

    /** The day the loan's given period falls due: that many months after it was borrowed. */
    private static Calendar dueDate(Loan loan, int period) {
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(loan.borrowDate);
        due.add(Calendar.MONTH, period);
        return due;
    }

    private interface Part {
        Object of(Account account) throws StubError;
    }

    private static StubReply answer(StubRequest request, State state, Part part) {
        JsonObject answer = new JsonObject();
        synchronized (state) {
            Account account;
            try {
                account = state.account(request.requireUser(401).id);
                answer.add("data", gson.toJsonTree(part.of(account)));
            } catch (StubError error) {
                answer.addProperty("code", error.code);
                answer.addProperty("error", error.getMessage());
                return StubReply.json(answer);
            }
            answer.addProperty("code", 0);
            answer.addProperty("error", "");
            answer.addProperty("lastModTime", account.lastModTime);
        }
        return StubReply.json(answer);
    }
}
