package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ForumArea;
import stubserver.StubSites;
import unnamed.ResourceIds2;

/** Reading a thread: praise from its bar, and a reply from the page's reply link, empty first. */
@RunWith(RobolectricTestRunner.class)
public class ForumReadTest {
    private ForumSession session;

    @Before
    public void setUp() throws Exception {
        session = new ForumSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void praiseAndReplyToAThread() throws Exception {
        ForumArea.Post thread = session.forum.posts().get(1);
        String url = session.server.siteUrl("BBSSite") + "/m/thread?tid=" + thread.id;
        BBSBrowseActivity page = Robolectric.buildActivity(BBSBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BBSBrowseActivity.class).putExtra("from_url", url)).setup().get();
        StubSites.await(() -> page.findViewById(ResourceIds2.Id.llPraise) != null);

        page.findViewById(ResourceIds2.Id.llPraise).performClick();
        StubSites.await(() -> thread.likes.contains(session.alice.id));
        assertEquals("1", ((TextView) page.findViewById(ResourceIds2.Id.tvPraise)).getText().toString());

        WebView web = page.getWebFragment().getWebView();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                session.server.siteUrl("BBSSite") + "/m/threadReply?tid=" + thread.id + "&repquote=7"));
        BBSPostActivity reply = ForumSession.next(page, BBSPostActivity.class);
        TextView send = (TextView) reply.findViewById(ResourceIds2.Id.tvMenu0);
        assertFalse(send.isEnabled());
        send.performClick();
        ForumSession.idle();
        assertFalse(reply.isFinishing());

        ((EditText) reply.findViewById(ResourceIds2.Id.etContent)).setText("同意，估值不高");
        send.performClick();
        StubSites.await(reply::isFinishing);
        assertEquals(1, thread.replies);
    }
}
