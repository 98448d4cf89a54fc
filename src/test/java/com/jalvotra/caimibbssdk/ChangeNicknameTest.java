package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubSites;
import unnamed.ResourceIds2;

/** A member without a forum nickname who posts is sent to the nickname page; once set, the post goes out. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNicknameTest {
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
    public void postingWithoutANicknameOpensTheNicknamePage() throws Exception {
        Store.User carol = session.server.store().addUser("carol", "13800000003", null, null);
        session.signIn(carol);
        BBSMainActivity home = Robolectric.buildActivity(BBSMainActivity.class).setup().get();
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = ForumSession.next(home, BBSPostActivity.class);
        ((EditText) post.findViewById(ResourceIds2.Id.etContent)).setText("第一次来论坛，大家好啊");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(() -> shadowOf(post).peekNextStartedActivity() != null);

        BBSChangeNameActivity page = ForumSession.next(post, BBSChangeNameActivity.class);
        assertEquals("设置昵称", ((TextView) page.findViewById(ResourceIds2.Id.tvTitle)).getText().toString());
        String pageUrl = page.getIntent().getStringExtra("from_url");
        assertTrue(Uri.parse(pageUrl).getPath().endsWith("/user/editNickname.action"));
        WebView web = page.getWebFragment().getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, Uri.parse(pageUrl).getQueryParameter("url")));
        String form = Uri.parse(pageUrl).getPath() + "?nickname=" + ForumSession.encode("小卡")
                + "&url=" + ForumSession.encode("/m/") + "&token=" + carol.token;
        assertFalse(client.shouldOverrideUrlLoading(web, pageUrl.replace(Uri.parse(pageUrl).getPath() + "?" + Uri.parse(pageUrl).getEncodedQuery(), form)));

        // The page sends its form to the forum's server.
        HttpURLConnection connection = (HttpURLConnection) new URL(session.server.getBaseUrl() + form).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());

        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);
        assertEquals(carol.id, session.forum.posts().get(2).author);
    }
}
