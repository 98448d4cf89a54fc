package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubSites;
import unnamed.ResourceIds2;

/** The forum home: its tabs are the member's forums, and the manager books another one. */
@RunWith(RobolectricTestRunner.class)
public class ForumHomeTest {
    private ForumSession session;

    @Before
    public void setUp() throws Exception {
        session = new ForumSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static List<String> tabs(BBSMainActivity home) {
        ViewGroup row = (ViewGroup) ((PagerSlidingTabStrip) home.findViewById(ResourceIds2.Id.bbs_forum_tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabsFollowTheForumListAndTheManagerBooksAForum() throws Exception {
        BBSMainActivity home = Robolectric.buildActivity(BBSMainActivity.class).setup().get();
        StubSites.await(() -> tabs(home).size() == 3);
        assertEquals(Arrays.asList("推荐", "说说", "股票"), tabs(home));

        home.findViewById(ResourceIds2.Id.bbs_fourm_arrow_iv).performClick();
        ForumSession.idle();
        GridView others = (GridView) home.findViewById(ResourceIds2.Id.bbs_forum_manager_other_gv);
        assertEquals(2, others.getAdapter().getCount());
        others.performItemClick(null, 0, 0);
        home.onBackPressed();

        StubSites.await(() -> session.forum.nav(session.alice).size() == 4);
        assertEquals(Arrays.asList("101", "0", "103", "104"), session.forum.nav(session.alice));
        assertEquals(Arrays.asList("推荐", "说说", "股票", "基金"), tabs(home));
    }
}
