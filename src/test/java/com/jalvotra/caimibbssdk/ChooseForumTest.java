package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ForumArea;
import stubserver.StubSites;
import unnamed.ResourceIds2;

/** Choosing a forum turns a new post into a thread in that forum. */
@RunWith(RobolectricTestRunner.class)
public class ChooseForumTest {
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
    public void aChosenForumGetsTheThread() throws Exception {
        BBSMainActivity home = Robolectric.buildActivity(BBSMainActivity.class).setup().get();
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = ForumSession.next(home, BBSPostActivity.class);
        assertEquals(View.GONE, post.findViewById(ResourceIds2.Id.etTitle).getVisibility());

        // The forums come from the server; a tap before they have come opens nothing.
        StubSites.await(() -> {
            post.findViewById(ResourceIds2.Id.llForumChoose).performClick();
            return shadowOf(post).peekNextStartedActivity() != null;
        });
        BBSChoosePostForumActivity chooser = ForumSession.next(post, BBSChoosePostForumActivity.class);
        assertEquals("股票", ((TextView) chooser.findViewById(103)).getText().toString());
        chooser.findViewById(104).performClick();
        ForumSession.finishInto(post, chooser);

        assertEquals("基金", ((TextView) post.findViewById(ResourceIds2.Id.tvForumName)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(ResourceIds2.Id.etTitle).getVisibility());
        ((EditText) post.findViewById(ResourceIds2.Id.etTitle)).setText("定投还是一次买");
        ((EditText) post.findViewById(ResourceIds2.Id.etContent)).setText("每月定投指数基金，大家怎么看？");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);

        ForumArea.Post thread = session.forum.posts().get(2);
        assertEquals("104", thread.fid);
        assertEquals("定投还是一次买", thread.subject);
    }
}
