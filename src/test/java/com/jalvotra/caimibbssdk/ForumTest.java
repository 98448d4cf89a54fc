package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.widget.AtEditView;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;
import com.jalvotra.kuaidai.app.AppStart;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ForumArea;
import stubserver.StubSites;
import unnamed.ResourceIds2;

/** The forum as a member reaches it from the app's start: the loan tab's forum service, after login. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    private ForumSession session;

    @Before
    public void setUp() throws Exception {
        session = new ForumSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static ViewGroup tabRow(Activity home) {
        return (ViewGroup) ((PagerSlidingTabStrip) home.findViewById(ResourceIds2.Id.bbs_forum_tabs)).getChildAt(0);
    }

    private static List<String> tabs(Activity home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabRow(home).getChildCount(); i++) {
            titles.add(((TextView) tabRow(home).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The feed tab's list, once shown. */
    private static RecyclerView feed(Activity home, int rows) throws Exception {
        StubSites.await(() -> tabRow(home).getChildCount() >= 3);
        tabRow(home).getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(ResourceIds2.Id.recyclerView);
        StubSites.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    @Test
    public void tabsFollowTheForumListAndTheManagerBooksAForum() throws Exception {
        BBSMainActivity home = session.open(session.alice);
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

    @Test
    public void postWithAPictureAndAMentionShowsInTheFeed() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        feed(home, 2);
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = AppStart.opened(home);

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
        BBSEditPictureActivity edit = AppStart.opened(post);
        edit.findViewById(ResourceIds2.Id.ivMenu1).performClick();
        ForumSession.finishInto(post, edit);
        assertEquals("1", ((TextView) post.findViewById(ResourceIds2.Id.tvPhotoNum)).getText().toString());

        AtEditView content = (AtEditView) post.findViewById(ResourceIds2.Id.etContent);
        content.requestFocus();
        post.findViewById(ResourceIds2.Id.ivAt).performClick();
        BBSAtActivity picker = AppStart.opened(post);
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
        RecyclerView list = feed(home, 3);
        View first = ForumSession.row(list, 0);
        assertEquals("@小波 看看这张图，茅台又涨了", ((TextView) first.findViewById(ResourceIds2.Id.content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(ResourceIds2.Id.contentPic).getVisibility());
    }
}
