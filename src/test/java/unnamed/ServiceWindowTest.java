package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import stubserver.StubSites;

/** The home screen's service tab: its grid and banner come from the server, and are kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWindowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FinanceSession.start();
        BridgeHelper.setBridge(new ServiceWindowBridge());
    }

    @After
    public void tearDown() {
        FinanceSession.stop(server);
    }

    private FragmentActivity host;

    private GridView open() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        host = activity;
        // The home screen's service tab, as its pager shows it.
        FinancialServiceFragment tab = new FinancialServiceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        tab.getChildFragmentManager().executePendingTransactions();
        final GridView grid = (GridView) tab.getView().findViewById(ResIds.Id.sw_gridView);
        StubSites.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    @Test
    public void showsTheServersEntriesAndKeepsThem() throws Exception {
        GridView grid = open();
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("理财超市", ((TextView) cell.findViewById(ResIds.Id.sw_paymentName)).getText().toString());
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(2, ServiceItem.TreasureItem.loadTreasures().size());
        assertEquals(1, ServiceItem.BannerItem.loadBanners().size());
        // The entries open the app screens their addresses name: the finance market, the wealth plan.
        cell.performClick();
        assertEquals("com.jalvotra.kuaidai.app.activity.FinanceMarketActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("com.jalvotra.wealthplan.WealthDetail", shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        server.stop();
        grid = open();
        assertEquals(3, grid.getAdapter().getCount());
    }
}
