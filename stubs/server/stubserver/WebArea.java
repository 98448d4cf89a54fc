package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The app's web pages: the main loan page under KdSite (/kuaidai/entry) with the links its bridge
 * takes, the about and help pages, the coupon page under MicroSite and the credit page at
 * CreditSite. The loan page's photos go up to the identity check's upload of its loan (aid).
 * A page greets the user whose session its "kdtoken" cookie names; the main page asks the app to
 * log in again (relogin) when that session has ended.
 */
public class WebArea implements Area {

    @Override
    public void register(StubServer server) {
        String kd = StubServer.sitePath("KdSite");
        IdentArea.State ident = server.store().area(IdentArea.State.class);

        server.raw(kd + "/kuaidai/entry", request -> {
            String aid = request.param("aid") == null ? "1" : request.param("aid");
            String token;
            synchronized (ident) {
                token = ident.uploadTokens.computeIfAbsent(aid + "/1", k -> UUID.randomUUID().toString());
            }
            String upload = server.siteUrl("KdSite") + "/loan/validation/upload?aid=" + aid + "&type=1";
            String share = "lanrovan://share?ct=" + encode("极速借款") + "&url=" + encode(server.siteUrl("KdSite")
                    + "/kuaidai/entry") + "&title=";
            // A session that has ended (the user signed in elsewhere) has the page ask the app to log in again.
            String session = cookie(request, "kdtoken");
            String relogin = session != null && server.store().userByToken(session) == null
                    ? "location.href='caimikuaidai://action?name=relogin';" : "";
            String photo = "lanrovan://takephoto?size=200&tips=" + encode("请将证件平铺在桌上，光线明亮") + "&token=" + token + "&uploadUrl=" + encode(upload) + "&mode=";
            return page("快贷", greeting(server, request)
                    + "<img id=\"photo\"/>"
                    + link(photo + "1", "从相册选择")
                    + link(photo + "2", "拍照")
                    + link("caimikuaidai://action?name=getSelectedContacts", "选择联系人")
                    + link("tel:4001234567", "联系客服")
                    + link("lanrovan://login", "登录")
                    + link("caimikuaidai://action?name=taobaoLogon&aid=" + aid, "绑定购物账户")
                    + link("caimikuaidai://action?name=ocr&aid=" + aid + "&loanName="
                    + encode(request.param("loanName") == null ? "快贷" : request.param("loanName")), "身份认证")
                    + link(share + encode("快贷") + "&type=12", "分享给微信好友")
                    + link(share + encode("快贷") + "&type=13", "分享到朋友圈")
                    + link(share + encode("快贷") + "&type=8", "分享给QQ好友")
                    + link(share + "&type=8", "无标题分享给QQ好友")
                    + link(share + encode("快贷") + "&type=6", "分享到QQ空间")
                    + link(share + encode("快贷"), "分享")
                    + link("lanrovan://close", "关闭")
                    + "<script>function refreshImage(url){document.getElementById('photo').src=url;}"
                    + "window.onActionFinish=function(action,ok,data){if(action=='login'&&ok)location.reload();};"
                    + relogin + "</script>");
        });
        server.raw(kd + "/kuaidai/setting/about/index", request -> page("关于快贷", "<p>快贷，极速借款</p>"));
        // The help page sets its title and a dial button in the title bar.
        String helpBar = "[{\"type\":\"titleBar\",\"text\":\"帮助\"},"
                + "{\"type\":\"rightBtn\",\"action\":\"dial\",\"href\":\"4001234567\"}]";
        server.raw(kd + "/kuaidai/setting/help/index", request -> page("帮助中心", "<p>借款、还款常见问题</p>"
                + "<script>location.href='caimikuaidai://action?name=actionBar&data=" + encode(helpBar) + "';</script>"));
        server.raw(StubServer.sitePath("MicroSite") + "/loan/coupon/myCoupons", request -> page("我的优惠券",
                greeting(server, request)));
        server.raw(StubServer.sitePath("CreditSite"), request -> page("信用信息", greeting(server, request)));
    }

    private static String greeting(StubServer server, StubRequest request) {
        Store.User user = server.store().userByToken(cookie(request, "kdtoken"));
        return "<p>" + (user != null ? user.name + "，您好" : link("lanrovan://login", "请先登录")) + "</p>";
    }

    /** The value of the request's cookie of that name, or null. */
    private static String cookie(StubRequest request, String name) {
        String cookies = request.header("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    static StubReply page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "</body></html>";
        return new StubReply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
