package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.app.activity.MoreActivity;
import com.jalvotra.kuaidai.app.activity.FinanceMarketActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.FinanceArea;
import stubserver.StubServer;
import stubserver.StubSites;

/** The finance market: the product market on the left tab, the signed-in user's assets on the right. */
@RunWith(RobolectricTestRunner.class)
public class FinanceMarketTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FinanceSession.start();
    }

    @After
    public void tearDown() {
        FinanceSession.stop(server);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductsAndTheUsersAssets() throws Exception {
        Map<String, Double> held = new LinkedHashMap<>();
        held.put("110011", 100.0);
        server.store().area(FinanceArea.State.class).positions.put(1L, held);

        FinanceMarketActivity activity = Robolectric.buildActivity(FinanceMarketActivity.class).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().getFragments().get(0);

        final ListView products = (ListView) tabs.getView().findViewById(R2.Id.pull_refresh_listview);
        // The banner row, the money funds' title and fund, the other funds' title and two funds.
        StubSites.await(() -> products.getAdapter().getCount() == 6);
        View fund = products.getAdapter().getView(2, null, products);
        assertEquals("稳健货币A", text(fund, R2.Id.tvName));
        assertEquals("2.85%", text(fund, R2.Id.tvExpectYield));

        tabs.getView().findViewById(R2.Id.rbRightTab).performClick();
        tabs.getChildFragmentManager().executePendingTransactions();
        final ListView assets = (ListView) tabs.getView().findViewById(R.id.pull_refresh_listview);
        // Header, balance, the positions' title and one position.
        StubSites.await(() -> assets.getAdapter() != null && assets.getAdapter().getCount() == 4);
        assertEquals("180.00", text(assets.getAdapter().getView(0, null, assets), R.id.tvTotalAssets));
        View position = assets.getAdapter().getView(3, null, assets);
        assertEquals("成长精选混合", text(position, R.id.tvProductName));
        assertTrue(PackCache.readObject(com.lanrovan.finance.position.models.UserPositions.class, "positionList") != null);

        // The settings icon of the assets tab opens the finance More screen, its bank cards row
        // shown to the signed-in user.
        tabs.getView().findViewById(R.id.ivSetting).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        MoreActivity settings = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R2.Id.llItemBankManage).getVisibility());
    }
}
