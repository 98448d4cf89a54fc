/*
 * Starts ServiceWindowLoader requests with the caller's Handler, one subclass for each path. The
 * banners request appends type=1 to the inherited query, as BridgeHelper.loadBanners does.
 */
package unnamed;

import android.os.Handler;

public class TreasureLoader {
    public static void loadTreasures(Handler handler) {
        new ServiceWindowLoader(handler) {
            @Override
            protected String getPath() {
                return "treasures/list";
            }
        }.load();
    }

    public static void loadBanners(Handler handler) {
        new ServiceWindowLoader(handler) {
            @Override
            protected String getPath() {
                return "banners/list";
            }

            @Override
            protected String buildQueryParams() {
                return super.buildQueryParams()
                        .concat("&type=1");
            }
        }.load();
    }
}
