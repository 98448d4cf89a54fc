package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The app's start and home screen under NativeSite: the splash picture, the version check, the
 * launch component, and the loan tab's banners, loan cards and services (answers {code (0 = ok),
 * error, data}; the version check's {status (1 = newer version), msg, data}). Pictures are drawn
 * from the state: one solid colour each. The banners, cards and services open this server's pages
 * (the forum service a forum host the app knows).
 */
public class HomeArea implements Area {

    public static class Banner {
        public String advPicture;
        public String advUrl;
    }

    public static class LoanCategory {
        public String loanName;
        public String intro;
        public String directingUrl;
    }

    public static class LoanService {
        public String serviceName;
        public String iconUrl;
        public String serviceDirectingUrl;
        public boolean needLogin;
    }

    public static class Component {
        public String packageName;
        public String activityName;
        public String pictureUrl;
    }

    /** What the home screen shows, and the newest version of the app. */
    public static class State {
        public int splashColor = 0x3A7BD5;
        public String latestVersion = "1.0.0";
        public String updateInfo = "";
        public boolean forcedUpdate;
        public final byte[] versionPackage = "stand-in package".getBytes();
        /** Null: no launch component. */
        public Component launchComponent;
        public final List<Banner> banners = new ArrayList<>();
        public final List<LoanCategory> categories = new ArrayList<>();
        public final List<LoanService> services = new ArrayList<>();
        public final List<Integer> pictureColors = new ArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        String nativeSite = StubServer.sitePath("NativeSite");
        String home = nativeSite + "/loan/native/home";
        State state = server.store().area(State.class);
        String site = server.siteUrl("NativeSite");
        String kd = server.siteUrl("KdSite");
        String coupons = server.siteUrl("MicroSite") + "/loan/coupon/myCoupons";
        synchronized (state) {
            state.pictureColors.add(0xE57373);
            state.pictureColors.add(0x81C784);
            state.pictureColors.add(0xFFB74D);
            state.banners.add(banner(site + "/loan/native/home/picture?id=0", server.siteUrl("InviteFriendSite")));
            state.banners.add(banner(site + "/loan/native/home/picture?id=1", coupons));
            state.categories.add(category("工薪贷", "最高5万，当天到账", kd + "/kuaidai/entry?loanName=" + WebArea.encode("工薪贷")));
            state.categories.add(category("生意贷", "最高20万，按月还款", kd + "/kuaidai/entry?loanName=" + WebArea.encode("生意贷")));
            state.services.add(service("我的优惠券", "/loan/native/home/picture?id=2", coupons + "?uid=0", true));
            state.services.add(service("借款攻略", "/loan/native/home/picture?id=0", kd + "/kuaidai/setting/help/index", false));
            state.services.add(service("征信查询", "/loan/native/home/picture?id=1", server.siteUrl("CreditSite") + "?uid=0", true));
            state.services.add(service("论坛", "/loan/native/home/picture?id=2", "http://bbs.finance-cloud.example/m/", false));
        }

        server.raw(home + "/loading/pic", request -> {
            synchronized (state) {
                return new StubReply(200, "image/png", picture(state.splashColor, 360, 640));
            }
        });
        server.raw(home + "/picture", request -> {
            int color;
            synchronized (state) {
                int id = Integer.parseInt(request.param("id"));
                if (id < 0 || id >= state.pictureColors.size()) {
                    return StubReply.text(404, "no picture " + id);
                }
                color = state.pictureColors.get(id);
            }
            return new StubReply(200, "image/png", picture(color, 286, 100));
        });
        server.coded(home + "/launch", request -> {
            synchronized (state) {
                return state.launchComponent;
            }
        });
        server.coded(home + "/banners", request -> {
            synchronized (state) {
                return new ArrayList<>(state.banners);
            }
        });
        server.coded(home + "/categories", request -> {
            synchronized (state) {
                return new ArrayList<>(state.categories);
            }
        });
        server.coded(home + "/services", request -> {
            synchronized (state) {
                return new ArrayList<>(state.services);
            }
        });
        server.raw(nativeSite + "/loan/native/version/check", request -> {
            JsonObject answer = new JsonObject();
            synchronized (state) {
                String version = request.param("version");
                if (version == null || compare(state.latestVersion, version) <= 0) {
                    answer.addProperty("status", 0);
                    answer.addProperty("msg", "当前已是最新版本");
                    return StubReply.json(answer);
                }
                JsonObject info = new JsonObject();
                info.addProperty("updateInfo", state.updateInfo);
                info.addProperty("versionNumber", state.latestVersion);
                info.addProperty("isForcedUpdate", state.forcedUpdate);
                JsonObject data = new JsonObject();
                data.addProperty("url", site + "/loan/native/version/package?version=" + state.latestVersion);
                data.add("versionInfo", info);
                answer.addProperty("status", 1);
                answer.addProperty("msg", "");
                answer.add("data", data);
            }
            return StubReply.json(answer);
        });
        server.raw(nativeSite + "/loan/native/version/package", request -> {
            synchronized (state) {
                if (!state.latestVersion.equals(request.param("version"))) {
                    return StubReply.text(404, "no package " + request.param("version"));
                }
                return new StubReply(200, "application/vnd.android.package-archive", state.versionPackage);
            }
        });
    }

    /**
     * Compares dotted version numbers part by part: "1.10.0" is newer than "1.9.2".
     */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static byte[] picture(int rgb, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Banner banner(String picture, String url) {
        Banner banner = new Banner();
        banner.advPicture = picture;
        banner.advUrl = url;
        return banner;
    }

    private static LoanCategory category(String name, String intro, String url) {
        LoanCategory category = new LoanCategory();
        category.loanName = name;
        category.intro = intro;
        category.directingUrl = url;
        return category;
    }

    private static LoanService service(String name, String icon, String url, boolean needLogin) {
        LoanService service = new LoanService();
        service.serviceName = name;
        service.iconUrl = icon;
        service.serviceDirectingUrl = url;
        service.needLogin = needLogin;
        return service;
    }
}
