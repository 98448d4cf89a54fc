package stubserver;

import com.google.gson.JsonObject;
import com.lanrovan.idl.client.MD5Util;
import com.lanrovan.sdk.bindacc.protocol.request.BAANBKTaobaoInfoRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkBankListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkImportProgressRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginByEntryRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginStatusRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserLogonTraceRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANBKTaobaoInfoResults;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkBankListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgress;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgressResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserLogonTraceResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABrokerDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBriefAccount;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkDetailedEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkEntry;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import unnamed.ResponseStatus2;

/**
 * Account binding: the bank and broker catalogues, and per user the bound bank entries (with the
 * password they were bound with, their import and the accounts it found), broker accounts and bank
 * login records. The msgpack calls live under MoneySite's /baa/, the JSON ones ({code, error,
 * data}) under StockSite's /api/.
 *
 * A bank login is a task: started (201, running), it waits at its next status query for a captcha
 * when its bank asks for one (an image of four digits, or a sum as text), then logs in (200) and
 * starts the entry's import, which advances one step per progress query. A password is the key
 * digest of the server's RSA key followed by the PKCS#1 ciphertext in hex; another digest answers
 * 411, a password other than the one the entry was bound with 410.
 */
public class BindArea implements Area {

    /** The server's state; the catalogues are fixed, the rest kept per user id. */
    public static class State {
        public final KeyPair keys;
        public final List<BAANbkBank> banks = new ArrayList<>();
        /** Bank id to its captcha: "image", "text" or none. */
        public final Map<Long, String> captchas = new HashMap<>();
        public final List<BAABroker> brokers = new ArrayList<>();
        public final List<BAABannerInfo> banners = new ArrayList<>();
        public final long catalogueTime = 1000L;
        public final Map<Long, UserData> users = new HashMap<>();
        public final Map<String, Task> tasks = new HashMap<>();
        /** Shopping-site sessions the stand-in login page opened: cookie value to account. */
        public final Map<String, String> shopSessions = new HashMap<>();
        private long nextId = 1;

        public State() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024);
                keys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            bank(1, "招商银行", "95555", 1, true, false, "image", type(1, "卡号", "登录密码", "card"),
                    type(3, "身份证号", "查询密码", "identity"));
            bank(2, "工商银行", "95588", 2, true, true, "text", type(2, "用户名", "登录密码", "account"));
            bank(3, "建设银行", "95533", 3, true, false, null, type(1, "卡号", "登录密码", "card"));
            bank(4, "停用银行", "95500", 4, false, false, null, type(1, "卡号", "登录密码", "card"));
            BAANbkBankLoginType closed = type(1, "卡号", "登录密码", "card");
            closed.isAvailable = false;
            bank(5, "维护银行", "95501", 5, true, false, null, closed);
            bank(97, "支付宝", null, 9, true, false, null, type(0, "淘宝账号", null, "account"));
            bank(1002, "京东", null, 10, true, false, null, type(2, "用户名", "登录密码", "account"));
            broker("1", "华泰证券", 2, true, true, false);
            broker("3", "国泰君安", 1, false, true, false);
            broker("4", "停用证券", 3, true, false, false);
            broker("5", "隐藏证券", 4, true, true, true);
        }

        private static BAANbkBankLoginType type(int type, String accHint, String pwdHint, String parseRule) {
            BAANbkBankLoginType loginType = new BAANbkBankLoginType();
            loginType.type = type;
            loginType.accHint = accHint;
            loginType.pwdHint = pwdHint;
            loginType.parseRule = parseRule;
            return loginType;
        }

        private void bank(long id, String name, String phone, int orderNo, boolean available, boolean sms,
                String captcha, BAANbkBankLoginType... types) {
            BAANbkBank bank = new BAANbkBank();
            bank.bankId = id;
            bank.bankName = name;
            bank.phone = phone;
            bank.orderNo = orderNo;
            bank.isAvailable = available;
            bank.hasSmsCaptcha = sms;
            bank.loginTypes = new ArrayList<>();
            for (BAANbkBankLoginType type : types) {
                type.nbkBankId = id;
                bank.loginTypes.add(type);
            }
            banks.add(bank);
            captchas.put(id, captcha);
        }

        private void broker(String id, String name, int orderNo, boolean tradeable, boolean valid, boolean hidden) {
            BAABroker broker = new BAABroker();
            broker.brokerId = id;
            broker.name = name;
            broker.orderNo = orderNo;
            broker.tradEnable = tradeable;
            broker.valid = valid;
            broker.isHide = hidden;
            brokers.add(broker);
        }

        public String keyDigest() {
            return MD5Util.checkSum(keys.getPublic().getEncoded());
        }

        public synchronized UserData user(long userId) {
            return users.computeIfAbsent(userId, id -> new UserData());
        }

        synchronized long nextId() {
            return nextId++;
        }

        BAANbkBank bank(long id) {
            for (BAANbkBank bank : banks) {
                if (bank.bankId == id) {
                    return bank;
                }
            }
            return null;
        }
    }

    public static class UserData {
        public final List<Entry> entries = new ArrayList<>();
        public final List<BAABrokerDetailedEntry> brokerAccounts = new ArrayList<>();
        public final List<BAAUserLogonRecord> logons = new ArrayList<>();

        Entry entry(long id) {
            for (Entry entry : entries) {
                if (entry.id == id && !entry.deleted) {
                    return entry;
                }
            }
            return null;
        }
    }

    /** A bound bank entry. importStep: 0 not imported, 1 importing, 2 imported. */
    public static class Entry {
        public long id;
        public long bankId;
        public String account;
        public int loginType;
        public String password;
        public boolean savePassword;
        public boolean deleted;
        public int importStep;
        public long importedTime;
        public final List<BAANbkBriefAccount> accounts = new ArrayList<>();
    }

    /** A bank login in progress: what it logs in to, and the captcha it waits on. */
    public static class Task {
        public long userId;
        public long bankId;
        public Long entryId;
        public String account;
        public int loginType;
        public String password;
        public boolean savePassword;
        public String captchaAnswer;
        public boolean captchaPassed;
    }

    private static final Random random = new Random();

    @Override
    public void register(StubServer server) {
        String baa = StubServer.sitePath("MoneySite") + "/baa/";
        String api = StubServer.sitePath("StockSite") + "/api/";
        State state = server.store().area(State.class);

        server.raw(baa + "publicKey", request -> new StubReply(200, "application/octet-stream", state.keys.getPublic().getEncoded()));

        server.msgpack(baa + "nbk/banks", BAANbkBankListRequest.class, (request, body) -> {
            BAANbkBankListResult result = new BAANbkBankListResult();
            result.status = status(200, null);
            result.lastUptTime = state.catalogueTime;
            // Nothing changed since a list as new as the catalogue.
            result.nbkBanks = body.lastUpdateTime != null && body.lastUpdateTime >= state.catalogueTime
                    ? new ArrayList<BAANbkBank>() : state.banks;
            return result;
        });

        server.msgpack(baa + "user/phoneBindState", BAAUserPhoneBindStateRequest.class, (request, body) -> {
            Store.User user = request.requireUser(409);
            BAAUserPhoneBindStateResult result = new BAAUserPhoneBindStateResult();
            result.status = status(200, null);
            result.isBind = user.phone != null;
            result.associatedPhone = user.phone;
            return result;
        });

        server.msgpack(baa + "user/logonTrace", BAAUserLogonTraceRequest.class, (request, body) -> {
            UserData data = state.user(request.requireUser(409).id);
            BAAUserLogonTraceResult result = new BAAUserLogonTraceResult();
            result.status = status(200, null);
            result.records = new ArrayList<>();
            synchronized (state) {
                for (int i = data.logons.size() - 1; i >= 0 && result.records.size() < body.count; i--) {
                    if (!body.forward || data.logons.get(i).logonTime > body.lastUpdateTime) {
                        result.records.add(data.logons.get(i));
                    }
                }
            }
            return result;
        });

        server.msgpack(baa + "nbk/login", BAANbkLoginRequest.class, (request, body) -> {
            Task task = new Task();
            task.userId = request.requireUser(409).id;
            task.bankId = body.bankId;
            task.account = body.entryName;
            task.loginType = body.accType;
            task.savePassword = body.isSavePwd;
            synchronized (state) {
                if (state.bank(body.bankId) == null) {
                    return loginStatus(null, 410, "不支持该网银", null);
                }
                if (body.bankId == 97) {
                    // The shopping account logs in with the cookies of its own login page.
                    task.account = shopAccount(state, body.taobaoCookies);
                    return task.account == null ? loginStatus(null, 410, "淘宝登录已失效，请重新登录", null)
                            : start(state, task);
                }
                for (Entry entry : state.user(task.userId).entries) {
                    if (!entry.deleted && entry.bankId == task.bankId && entry.account.equals(task.account)) {
                        task.entryId = entry.id;
                    }
                }
                return checkPassword(state, task, body.password);
            }
        });

        server.msgpack(baa + "nbk/loginByEntry", BAANbkLoginByEntryRequest.class, (request, body) -> {
            Task task = new Task();
            task.userId = request.requireUser(409).id;
            synchronized (state) {
                Entry entry = state.user(task.userId).entry(body.entryId);
                if (entry == null) {
                    return loginStatus(null, 410, "账户不存在", null);
                }
                task.entryId = entry.id;
                task.bankId = entry.bankId;
                task.account = entry.account;
                task.loginType = entry.loginType;
                task.savePassword = body.isSavePwd;
                if (body.password == null && entry.savePassword) {
                    task.password = entry.password;
                    return start(state, task);
                }
                return checkPassword(state, task, body.password);
            }
        });

        server.msgpack(baa + "nbk/loginStatus", BAANbkLoginStatusRequest.class, (request, body) -> {
            synchronized (state) {
                Task task = state.tasks.get(body.tId);
                if (task == null || task.userId != request.requireUser(409).id) {
                    return loginStatus(body.tId, 410, "登录已失效，请重新登录", null);
                }
                String captcha = state.captchas.get(task.bankId);
                if (captcha != null && !task.captchaPassed) {
                    return verification(body.tId, task, captcha, "请输入验证码");
                }
                state.tasks.remove(body.tId);
                return loggedIn(state, body.tId, task);
            }
        });

        server.msgpack(baa + "nbk/refreshCaptcha", BAANbkLoginRefreshCaptchaRequest.class, (request, body) -> {
            synchronized (state) {
                Task task = state.tasks.get(body.tId);
                if (task == null || state.captchas.get(task.bankId) == null) {
                    return loginStatus(body.tId, 410, "登录已失效，请重新登录", null);
                }
                return verification(body.tId, task, state.captchas.get(task.bankId), "请输入验证码");
            }
        });

        server.msgpack(baa + "nbk/submitCaptcha", BAANbkLoginSubmitCaptchaRequest.class, (request, body) -> {
            synchronized (state) {
                Task task = state.tasks.get(body.tId);
                if (task == null || task.captchaAnswer == null) {
                    return loginStatus(body.tId, 410, "登录已失效，请重新登录", null);
                }
                if (!task.captchaAnswer.equals(body.captcha)) {
                    return verification(body.tId, task, state.captchas.get(task.bankId), "验证码错误，请重新输入");
                }
                task.captchaPassed = true;
                return loginStatus(body.tId, 201, "正在登录...", null);
            }
        });

        server.msgpack(baa + "nbk/importProgress", BAANbkImportProgressRequest.class, (request, body) -> {
            UserData data = state.user(request.requireUser(409).id);
            BAANbkImportProgressResult result = new BAANbkImportProgressResult();
            result.status = status(200, null);
            result.progresses = new ArrayList<>();
            synchronized (state) {
                for (Long id : body.entryIds) {
                    BAANbkImportProgress progress = new BAANbkImportProgress();
                    progress.entryId = id;
                    Entry entry = data.entry(id);
                    if (entry == null) {
                        progress.status = 3;
                        progress.message = "账户不存在";
                    } else {
                        entry.importStep = Math.min(entry.importStep + 1, 2);
                        if (entry.importStep == 2) {
                            imported(entry);
                            progress.status = 1;
                            progress.message = "导入完成";
                        } else {
                            progress.status = 2;
                            progress.message = "正在导入...";
                            progress.processPercent = 50;
                        }
                    }
                    result.progresses.add(progress);
                }
            }
            return result;
        });

        server.msgpack(baa + "nbk/taobaoInfo", BAANBKTaobaoInfoRequest.class, (request, body) -> {
            BAANBKTaobaoInfoResults result = new BAANBKTaobaoInfoResults();
            result.status = status(200, null);
            result.lastUptTime = state.catalogueTime;
            return result;
        });

        server.raw(baa + "taobao/login", request -> new StubReply(200, "text/html; charset=utf-8", ("<html><body>"
                + "<form method=\"post\" action=\"session\"><input name=\"account\"/>"
                + "<input name=\"password\" type=\"password\"/><input type=\"submit\" value=\"登录\"/></form>"
                + "</body></html>").getBytes(StandardCharsets.UTF_8)));

        server.raw(baa + "taobao/session", request -> {
            String account = request.param("account");
            if (account == null || account.isEmpty() || request.param("password") == null) {
                return StubReply.text(400, "请输入账号和密码");
            }
            String session = UUID.randomUUID().toString();
            synchronized (state) {
                state.shopSessions.put(session, account);
            }
            return new StubReply(302, "text/plain", new byte[0]).header("Set-Cookie", "tbsession=" + session + "; Path=/")
                    .header("Location", "lanrovan://taobaoLogin?account=" + account);
        });

        server.coded(api + "list_brokers", request -> {
            request.requireUser(201);
            BAABrokerListResult.Data data = new BAABrokerListResult.Data();
            data.lastModTime = state.catalogueTime;
            data.brokers = request.json().get("lastModifyTime").getAsLong() >= state.catalogueTime
                    ? new ArrayList<BAABroker>() : state.brokers;
            return data;
        });

        server.coded(api + "list_banners", request -> state.banners);

        server.coded(api + "entryList", request -> entries(state, request.requireUser(201).id));

        server.coded(api + "disableEntry", request -> {
            long userId = request.requireUser(201).id;
            synchronized (state) {
                Entry entry = state.user(userId).entry(request.json().get("entryId").getAsLong());
                if (entry == null) {
                    throw new StubError(1, "账户不存在");
                }
                entry.deleted = true;
            }
            return entries(state, userId);
        });

        server.coded(api + "closeAutoCraw", request -> {
            long userId = request.requireUser(201).id;
            synchronized (state) {
                Entry entry = state.user(userId).entry(request.json().get("entryId").getAsLong());
                if (entry == null) {
                    throw new StubError(1, "账户不存在");
                }
                entry.savePassword = false;
                entry.password = null;
            }
            return new JsonObject();
        });

        server.coded(api + "removeBrokerAccount", request -> {
            UserData data = state.user(request.requireUser(201).id);
            long accountId = request.json().get("accountId").getAsLong();
            synchronized (state) {
                if (!data.brokerAccounts.removeIf(account -> account.accountId == accountId)) {
                    throw new StubError(1, "账户不存在");
                }
            }
            return new JsonObject();
        });
    }

    /**
     * A password that passes its key and the entry's own password starts the task.
     */
    private static BAANbkLoginStatusResult checkPassword(State state, Task task, String password) throws Exception {
        String digest = state.keyDigest();
        if (password == null) {
            return loginStatus(null, 410, "请输入密码", null);
        }
        if (!password.startsWith(digest)) {
            return loginStatus(null, 411, "安全模块已更新，请重新登录", null);
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, state.keys.getPrivate());
        task.password = new String(cipher.doFinal(hex(password.substring(digest.length()))), StandardCharsets.UTF_8);
        Entry entry = task.entryId == null ? null : state.user(task.userId).entry(task.entryId);
        if (entry != null && entry.password != null && !entry.password.equals(task.password)) {
            return loginStatus(null, 410, "账号或密码错误", null);
        }
        return start(state, task);
    }

    private static BAANbkLoginStatusResult start(State state, Task task) {
        String taskId = UUID.randomUUID().toString();
        state.tasks.put(taskId, task);
        return loginStatus(taskId, 201, "正在登录...", null);
    }

    /**
     * The login succeeds: the entry is bound (or its password kept or dropped), its import starts
     * and the login is recorded.
     */
    private static BAANbkLoginStatusResult loggedIn(State state, String taskId, Task task) {
        UserData data = state.user(task.userId);
        Entry entry = task.entryId == null ? null : data.entry(task.entryId);
        if (entry == null) {
            entry = new Entry();
            entry.id = state.nextId();
            entry.bankId = task.bankId;
            entry.account = task.account;
            entry.loginType = task.loginType;
            data.entries.add(entry);
        }
        entry.savePassword = task.savePassword;
        entry.password = task.password;
        entry.importStep = 0;
        BAAUserLogonRecord record = new BAAUserLogonRecord();
        record.logonTime = System.currentTimeMillis() / 1000;
        record.name = task.account;
        record.bankName = state.bank(task.bankId).bankName;
        data.logons.add(record);
        return loginStatus(taskId, 200, "登录成功", entry.id);
    }

    /**
     * An import that completes finds the entry's one account, known by the account's last four
     * characters.
     */
    private static void imported(Entry entry) {
        entry.importedTime = System.currentTimeMillis() / 1000;
        if (entry.accounts.isEmpty()) {
            BAANbkBriefAccount account = new BAANbkBriefAccount();
            account.accId = entry.id;
            account.cardNos = "**" + entry.account.substring(Math.max(0, entry.account.length() - 4));
            entry.accounts.add(account);
        }
    }

    private static BAANbkLoginStatusResult verification(String taskId, Task task, String kind, String info)
            throws Exception {
        BAANbkLoginStatusResult result = loginStatus(taskId, 202, info, null);
        result.verification = new BAANbkLoginStatusResult.Verification();
        result.verification.canRefresh = true;
        result.verification.verificationValidTime = 120000L;
        if ("image".equals(kind)) {
            task.captchaAnswer = String.format("%04d", random.nextInt(10000));
            result.verification.verificationByImg = Base64.getEncoder().encodeToString(digitsImage(task.captchaAnswer));
            result.verification.hintInfo = "图中的4位数字";
        } else {
            int a = 1 + random.nextInt(9);
            int b = 1 + random.nextInt(9);
            task.captchaAnswer = String.valueOf(a + b);
            result.verification.verificationByText = a + " + " + b + " = ?";
            result.verification.hintInfo = "计算结果";
        }
        return result;
    }

    /** Digits 0-9 as 3x5 dots, one row string each, drawn large on a light ground. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    private static byte[] digitsImage(String code) throws Exception {
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String dots = DIGITS[code.charAt(i) - '0'];
            for (int d = 0; d < dots.length(); d++) {
                if (dots.charAt(d) == '1') {
                    int left = (1 + i * 4 + d % 3) * scale;
                    int top = (1 + d / 3) * scale;
                    for (int x = 0; x < scale; x++) {
                        for (int y = 0; y < scale; y++) {
                            image.setRGB(left + x, top + y, 0x20407F);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String shopAccount(State state, String cookies) {
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("tbsession") && state.shopSessions.containsKey(pair[1])) {
                    return state.shopSessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    private static BAANbkDetailedEntryListResult.Data entries(State state, long userId) {
        BAANbkDetailedEntryListResult.Data data = new BAANbkDetailedEntryListResult().new Data();
        data.entries = new ArrayList<>();
        synchronized (state) {
            UserData user = state.user(userId);
            for (Entry entry : user.entries) {
                if (entry.deleted) {
                    continue;
                }
                BAANbkEntry bean = new BAANbkEntry();
                bean.mId = entry.id;
                bean.nbkBank = state.bank(entry.bankId);
                bean.entryName = entry.account;
                bean.nbkInputType = entry.loginType;
                bean.hasPwd = entry.savePassword;
                bean.importedTime = entry.importedTime;
                bean.importedStatus = entry.importStep;
                BAANbkDetailedEntry detailed = new BAANbkDetailedEntry();
                detailed.entry = bean;
                detailed.briefAccounts = new ArrayList<>(entry.accounts);
                data.entries.add(detailed);
            }
            data.brokerDetailedEntries = new ArrayList<>(user.brokerAccounts);
        }
        data.lastUptTime = System.currentTimeMillis() / 1000;
        return data;
    }

    private static ResponseStatus2 status(int code, String info) {
        ResponseStatus2 status = new ResponseStatus2();
        status.responseCode = code;
        status.responseInfo = info;
        return status;
    }

    private static BAANbkLoginStatusResult loginStatus(String taskId, int code, String info, Long entryId) {
        BAANbkLoginStatusResult result = new BAANbkLoginStatusResult();
        result.status = status(code, info);
        result.taskId = taskId;
        result.entryId = entryId;
        return result;
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
