package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The service window's lists under ServiceWinSite: the entry grid (treasures, status 0 shown)
 * and the banners (status 2 shown), each answered as JSON {lastModTime, treasures|banners}; and the
 * entries' pictures, a solid block in the colour the picture's name gives (/img/&lt;RRGGBB&gt;.png).
 * An entry opens an app screen through an intent URI, or a link.
 */
public class ServiceWindowArea implements Area {

    /** One entry of the grid or the banner. */
    public static class Entry {
        public long id;
        public String name;
        public String description;
        public String url;
        public String iconUrl;
        public int orderNo;
        public int status;
        public int hot;
        public int type;

        Entry(long id, String name, String description, String url, String iconUrl, int orderNo, int status) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.url = url;
            this.iconUrl = iconUrl;
            this.orderNo = orderNo;
            this.status = status;
        }
    }

    /** The lists and when they last changed. */
    public static class State {
        public final List<Entry> treasures = new ArrayList<>();
        public final List<Entry> banners = new ArrayList<>();
        public long lastModTime = System.currentTimeMillis();
    }

    static String screen(String activity) {
        return "intent:#Intent;component=com.jalvotra.daidai/" + activity + ";end";
    }

    @Override
    public void register(StubServer server) {
        String site = StubServer.sitePath("ServiceWinSite");
        server.raw(site + "/treasures/list", request -> StubReply.json(list(server, "treasures")));
        server.raw(site + "/banners/list", request -> StubReply.json(list(server, "banners")));
        for (String color : new String[]{"F5A623", "4A90E2", "7ED321", "D0021B"}) {
            server.raw(site + "/img/" + color + ".png", request -> new StubReply(200, "image/png", picture(color)));
        }
    }

    private JsonObject list(StubServer server, String kind) {
        State state = state(server);
        JsonObject answer = new JsonObject();
        synchronized (state) {
            answer.addProperty("lastModTime", state.lastModTime);
            JsonArray entries = new JsonArray();
            for (Entry entry : "treasures".equals(kind) ? state.treasures : state.banners) {
                entries.add(new Gson().toJsonTree(entry));
            }
            answer.add(kind, entries);
        }
        return answer;
    }

    /**
     * The state, with the app's entries on first use: the finance market and the wealth plan in
     * the grid, the finance market in the banner.
     */
    public static State state(StubServer server) {
        State state = server.store().area(State.class);
        synchronized (state) {
            if (state.treasures.isEmpty()) {
                String img = server.siteUrl("ServiceWinSite") + "/img/";
                Entry market = new Entry(1, "理财超市", "基金买卖", screen("com.jalvotra.kuaidai.app.activity.FinanceMarketActivity"),
                        img + "F5A623.png", 1, 0);
                market.hot = 1;
                state.treasures.add(market);
                state.treasures.add(new Entry(2, "财富计划", "测测你的财富", screen("com.jalvotra.wealthplan.WealthDetail"),
                        img + "4A90E2.png", 2, 0));
                Entry banner = new Entry(11, "稳健理财", "", screen("com.jalvotra.kuaidai.app.activity.FinanceMarketActivity"),
                        img + "7ED321.png", 1, 2);
                banner.type = 1;
                state.banners.add(banner);
            }
        }
        return state;
    }

    private static byte[] picture(String color) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(color, 16)));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
