package unnamed;

import android.os.Handler;

/**
 * Both loaders report to the given handler through ServiceWindowLoader.
 */
public class TreasureLoader {
    public static void loadTreasures(Handler handler) {
        new ServiceWindowLoader(handler) {
            @Override
            public String getApiName() {
                return "treasures/list";
            }
        }.execute();
    }

    public static void loadBanners(Handler handler) {
        new ServiceWindowLoader(handler) {
            @Override
            public String getApiName() {
                return "banners/list";
            }

            @Override
            public String getQueryString() {
                // Uses the same banner API and type=1 filter as BridgeHelper.loadBanners.
                return super.getQueryString()
                        .concat("&type=1");
            }
        }.execute();
    }
}
