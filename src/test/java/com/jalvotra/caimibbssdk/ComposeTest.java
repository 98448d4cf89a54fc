package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.widget.AtEditView;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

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

/** A new post from the feed tab with a picture from the gallery and an @ of a followed member, then seen in the feed. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    private ForumSession session;

    @Before
    public void setUp() throws Exception {
        session = new ForumSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static RecyclerView.Adapter<?> feed(Activity home) {
        RecyclerView list = (RecyclerView) home.findViewById(ResourceIds2.Id.recyclerView);
        return list == null ? null : list.getAdapter();
    }

    @Test
    public void postWithAPictureAndAMentionShowsInTheFeed() throws Exception {
        BBSMainActivity home = Robolectric.buildActivity(BBSMainActivity.class).setup().get();
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) home.findViewById(ResourceIds2.Id.bbs_forum_tabs);
        StubSites.await(() -> ((android.view.ViewGroup) tabs.getChildAt(0)).getChildCount() == 3);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        StubSites.await(() -> feed(home) != null && feed(home).getItemCount() == 3);

        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = ForumSession.next(home, BBSPostActivity.class);

        post.findViewById(ResourceIds2.Id.llPhotoBottomBar).performClick();
        ListView sources = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceIds2.Id.itemList);
        sources.performItemClick(null, 1, 1);
        Intent pick = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (InputStream in = post.getResources().openRawResource(ResourceIds2.Drawable.bbs_user_photo)) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        BBSEditPictureActivity edit = ForumSession.next(post, BBSEditPictureActivity.class);
        edit.findViewById(ResourceIds2.Id.ivMenu1).performClick();
        ForumSession.finishInto(post, edit);
        assertEquals("1", ((TextView) post.findViewById(ResourceIds2.Id.tvPhotoNum)).getText().toString());

        AtEditView content = (AtEditView) post.findViewById(ResourceIds2.Id.etContent);
        content.requestFocus();
        post.findViewById(ResourceIds2.Id.ivAt).performClick();
        BBSAtActivity picker = ForumSession.next(post, BBSAtActivity.class);
        RecyclerView contacts = (RecyclerView) picker.findViewById(ResourceIds2.Id.atUserRecyclerView);
        StubSites.await(() -> contacts.getVisibility() == View.VISIBLE);
        ForumSession.row(contacts, 1).findViewById(ResourceIds2.Id.llMyChoice).performClick();
        ForumSession.finishInto(post, picker);
        content.append("看看这张图，茅台又涨了");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);

        ForumArea.Post sent = session.forum.posts().get(2);
        assertEquals("@小波 看看这张图，茅台又涨了", sent.content);
        assertEquals(1, sent.images.size());
        assertTrue(session.forum.image(sent.images.get(0)).length > 0);

        ForumSession.finishInto(home, post);
        StubSites.await(() -> feed(home).getItemCount() == 4);
        RecyclerView list = (RecyclerView) home.findViewById(ResourceIds2.Id.recyclerView);
        View first = ForumSession.row(list, 0);
        assertEquals("@小波 看看这张图，茅台又涨了", ((TextView) first.findViewById(ResourceIds2.Id.content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(ResourceIds2.Id.contentPic).getVisibility());
    }
}
