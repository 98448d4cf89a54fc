/*
 * Drives the forum end to end under Robolectric: each test builds a fresh ForumSession, opens the
 * forum as a member, taps real views, and then checks both the screens and the server's ForumArea
 * state. A screen started by a tap is taken with AppStart.opened, and its result goes back through
 * ForumSession.finishInto, so a test takes the steps in the order a member would. Asynchronous
 * answers are polled with StubSites.await. Post indices rest on the session seeding 小波's feed post
 * and thread first, so a test's new post is posts().get(2).
 */
package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.utils.CreditActivity;
import com.jalvotra.caimibbssdk.widget.AtEditView;
import com.jalvotra.caimibbssdk.widget.PagerSlidingTabStrip;
import com.jalvotra.kuaidai.app.AppStart;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ForumArea;
import stubserver.Store;
import stubserver.StubSites;
import unnamed.ForumPagerAdapter;
import unnamed.ForumWebFragment;
import unnamed.ResourceIds2;

/** The forum as a member reaches it from the app's start: the loan tab's forum service; login from the forum. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Rebuilt in setUp for each test, since it resets the forum's instance fields and seeds the
     * server; tearDown logs out and stops the server.
     */
    private ForumSession session;

    @Before
    public void setUp() throws Exception {
        session = new ForumSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * The tab strip's first child is the row that holds one TextView per tab, in the order the
     * tabs show.
     */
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

    /** The feed tab's list, once it shows that many posts (and its trailing row). */
    private static RecyclerView feed(Activity home, int rows) throws Exception {
        // Waits for at least three tabs before tapping index 1, since an earlier tap would find no
        // child there.
        StubSites.await(() -> tabRow(home).getChildCount() >= 3);
        tabRow(home).getChildAt(1).performClick();
        RecyclerView list = (RecyclerView) home.findViewById(ResourceIds2.Id.recyclerView);
        // For example feed(home, 10) waits for 11 items, ten posts plus the trailing row; an exact
        // count also waits out a list that is still filling.
        StubSites.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1);
        return list;
    }

    /** The page a forum screen has loaded, as the server answers it. */
    private static String page(BBSBrowseActivity screen) throws Exception {
        return StubSites.page(screen.getWebFragment().getWebView());
    }

    @Test
    public void tabsFollowTheForumListAndTheManagerBooksAForum() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        // The tabs come from the server's forum list, so the test waits for all three before
        // reading the titles.
        StubSites.await(() -> tabs(home).size() == 3);
        assertEquals(Arrays.asList("推荐", "说说", "股票"), tabs(home));

        // A forum's tab is its page of threads; a thread's link opens the thread's page.
        tabRow(home).getChildAt(2).performClick();
        ForumPagerAdapter pager = (ForumPagerAdapter) ((ViewPager) home.findViewById(ResourceIds2.Id.bbs_fourm_pager)).getAdapter();
        // The pager makes the forum tab's fragment only after the tap, so getFragment(2) is
        // awaited before use.
        StubSites.await(() -> pager.getFragment(2) != null);
        WebView tab = ((ForumWebFragment) pager.getFragment(2)).getWebView();
        // True means the tab's own client took the link instead of loading it in place; the thread
        // opens in a new screen, which AppStart.opened then picks up.
        assertTrue(shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, StubSites.link(StubSites.page(tab), "说说茅台")));
        assertTrue(page(AppStart.opened(home)).contains("估值还算合理吗？"));

        // idle lets the arrow's effect on the main looper finish before the manager's grid is
        // read.
        home.findViewById(ResourceIds2.Id.bbs_fourm_arrow_iv).performClick();
        ForumSession.idle();
        GridView others = (GridView) home.findViewById(ResourceIds2.Id.bbs_forum_manager_other_gv);
        // Two forums are not yet among the tabs; picking the first and going back adds it.
        assertEquals(2, others.getAdapter().getCount());
        others.performItemClick(null, 0, 0);
        home.onBackPressed();

        // The new tab list reaches the server asynchronously, hence the wait; the saved ids keep
        // tab order, and 104 is the forum named 基金.
        StubSites.await(() -> session.state.nav(session.alice).size() == 4);
        assertEquals(Arrays.asList("101", "0", "103", "104"), session.state.nav(session.alice));
        assertEquals(Arrays.asList("推荐", "说说", "股票", "基金"), tabs(home));
    }

    @Test
    public void postWithAPictureAndAMentionShowsInTheFeed() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        // Waiting for the two seeded posts first makes sure the feed has loaded, so the later
        // count of 3 is the new post.
        feed(home, 2);
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = AppStart.opened(home);

        // The photo bar opens a popup of sources; item 1 is the gallery, as the ACTION_PICK check
        // that follows shows.
        post.findViewById(ResourceIds2.Id.llPhotoBottomBar).performClick();
        ListView sources = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceIds2.Id.itemList);
        sources.performItemClick(null, 1, 1);
        Intent pick = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is written from a drawable resource into the cache, so the editor gets
        // real image bytes at the returned Uri.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (InputStream in = post.getResources().openRawResource(ResourceIds2.Drawable.bbs_user_photo)) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        BBSEditPictureActivity edit = AppStart.opened(post);
        // A second picture from the camera, which writes it to the file the editor names (names
        // go by the second, so it may be the gallery picture's file, which the camera overwrites).
        edit.findViewById(ResourceIds2.Id.btnTake2).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ResourceIds2.Id.itemList)).performItemClick(null, 0, 0);
        // The camera intent names its output file in EXTRA_OUTPUT; copying the picture there
        // before RESULT_OK plays the camera's part.
        Intent camera = shadowOf(edit).getNextStartedActivity();
        Files.copy(picture.toPath(), new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        // ivMenu1 confirms the editor, and finishInto hands its result to the post screen, which
        // then counts two pictures.
        edit.findViewById(ResourceIds2.Id.ivMenu1).performClick();
        ForumSession.finishInto(post, edit);
        assertEquals("2", ((TextView) post.findViewById(ResourceIds2.Id.tvPhotoNum)).getText().toString());

        AtEditView content = ForumSession.mentionFirstChoice(post);
        content.append("看看这张图，茅台又涨了");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);

        // Index 2 is the first post after 小波's seeded feed post and thread.
        ForumArea.Post sent = session.state.posts().get(2);
        assertEquals("@小波 看看这张图，茅台又涨了", sent.content);
        assertEquals(2, sent.images.size());
        // The second image id, the camera's picture, resolves to stored bytes, so its upload
        // carried data.
        assertTrue(session.state.image(sent.images.get(1)).length > 0);

        // The post screen's result goes back to home first; feed(home, 3) then waits for the new
        // post to make three.
        ForumSession.finishInto(home, post);
        RecyclerView list = feed(home, 3);
        // Row 0 is the newest post, here the one just sent.
        View first = ForumSession.row(list, 0);
        assertEquals("@小波 看看这张图，茅台又涨了", ((TextView) first.findViewById(ResourceIds2.Id.content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(ResourceIds2.Id.contentPic).getVisibility());
        // The post's page shows its picture.
        first.findViewById(ResourceIds2.Id.llmoneySaid).performClick();
        // The closing quote in the match keeps a longer id with the same prefix from passing.
        assertTrue(page(AppStart.opened(home)).contains("/attachment?id=" + sent.images.get(0) + "\""));
        // The @ is a link to the member's page.
        TextView text = (TextView) first.findViewById(ResourceIds2.Id.content);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // The span's click opens the member's page, whose from_url carries the nickname as
        // username.
        BBSBrowseActivity member = AppStart.opened(home);
        assertEquals("小波", Uri.parse(member.getIntent().getStringExtra("from_url")).getQueryParameter("username"));
        // The member's page: the member and their posts.
        assertTrue(page(member).contains("<title>小波</title>"));
        assertTrue(page(member).contains("说说茅台"));
    }

    @Test
    public void aThreadInAChosenForumWithATypedMention() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = AppStart.opened(home);
        // The title field starts hidden on a new post.
        assertEquals(View.GONE, post.findViewById(ResourceIds2.Id.etTitle).getVisibility());
        // The forums come from the server; a tap before they have come opens nothing.
        StubSites.await(() -> {
            post.findViewById(ResourceIds2.Id.llForumChoose).performClick();
            return shadowOf(post).peekNextStartedActivity() != null;
        });
        BBSChoosePostForumActivity chooser = AppStart.opened(post);
        // The chooser uses forum ids as view ids, so 103 is the 股票 row and 104 is the one picked.
        assertEquals("股票", ((TextView) chooser.findViewById(103)).getText().toString());
        chooser.findViewById(104).performClick();
        ForumSession.finishInto(post, chooser);
        assertEquals("基金", ((TextView) post.findViewById(ResourceIds2.Id.tvForumName)).getText().toString());
        ((EditText) post.findViewById(ResourceIds2.Id.etTitle)).setText("定投还是一次买");

        AtEditView content = (AtEditView) post.findViewById(ResourceIds2.Id.etContent);
        content.requestFocus();
        // Typing @ in the content opens the member picker without the @ button.
        content.append("@");
        BBSAtActivity picker = AppStart.opened(post);
        ((EditText) picker.findViewById(ResourceIds2.Id.etSearchContent)).setText("小");
        picker.findViewById(ResourceIds2.Id.btn_search).performClick();
        RecyclerView found = (RecyclerView) picker.findViewById(ResourceIds2.Id.searchRecyclerView);
        StubSites.await(() -> found.getAdapter() != null);
        // The search for 小 gives exactly one row, which is then picked.
        assertEquals(1, found.getAdapter().getItemCount());
        ForumSession.row(found, 0).findViewById(ResourceIds2.Id.llMyChoice).performClick();
        ForumSession.finishInto(post, picker);
        content.append("每月定投指数基金，大家怎么看？");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);

        ForumArea.Post thread = session.state.posts().get(2);
        assertEquals("104", thread.fid);
        assertEquals("定投还是一次买", thread.subject);
        // The typed mention comes out as "@小波 " before the text, the same as a mention picked with
        // the button.
        assertEquals("@小波 每月定投指数基金，大家怎么看？", thread.content);
    }

    @Test
    public void typingAfterAMarkedMentionAndAfterASpaceGoesWhereTheCursorIs() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = AppStart.opened(home);
        AtEditView content = ForumSession.mentionFirstChoice(post);
        // A backspace marks the mention; typing instead keeps it and goes on after it.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Trace: the mention leaves "@小波 " (4 chars), and the backspace only marks it, so 茅台 and
        // 又涨了 go after it, giving "@小波 茅台又涨了".
        content.getText().insert(content.getSelectionStart(), "茅台");
        content.getText().insert(content.getSelectionStart(), "又涨了");
        // A space typed in the middle, then a word.
        content.setSelection(6);
        // setSelection(6) puts the cursor after 茅台; the space lands there and 今天 after it, giving
        // the asserted "@小波 茅台 今天又涨了".
        content.getText().insert(content.getSelectionStart(), " ");
        content.getText().insert(content.getSelectionStart(), "今天");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);
        assertEquals("@小波 茅台 今天又涨了", session.state.posts().get(2).content);
    }

    @Test
    public void aFeedPageIsPraisedForwardedAndRepliedTo() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        RecyclerView list = feed(home, 2);
        // Praise from the feed's row.
        ForumSession.row(list, 0).findViewById(ResourceIds2.Id.llPraise).performClick();
        // Row 0 is the newest, the thread, so its like lands on posts().get(1); row 1 is the older
        // feed post, posts().get(0).
        StubSites.await(() -> session.state.posts().get(1).likes.contains(session.alice.id));
        ForumSession.row(list, 1).findViewById(ResourceIds2.Id.llmoneySaid).performClick();
        BBSBrowseActivity page = AppStart.opened(home);
        // findViewById gives null until the page's bar is in place, so the wait comes before the
        // tap.
        StubSites.await(() -> page.findViewById(ResourceIds2.Id.llPraise) != null);
        ForumArea.Post read = session.state.posts().get(0);
        page.findViewById(ResourceIds2.Id.llPraise).performClick();
        StubSites.await(() -> read.likes.contains(session.alice.id));
        // The page's praise count reads 1 once alice's like is in.
        assertEquals("1", ((TextView) page.findViewById(ResourceIds2.Id.tvPraise)).getText().toString());

        page.findViewById(ResourceIds2.Id.llShare).performClick();
        BBSPostActivity forward = AppStart.opened(page);
        ((EditText) forward.findViewById(ResourceIds2.Id.etContent)).setText("转给大家看看");
        forward.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(forward::isFinishing);
        // The forward is a new post whose forwardOf is the post being read.
        assertEquals(read.id, session.state.posts().get(2).forwardOf.id);

        page.findViewById(ResourceIds2.Id.llReplay).performClick();
        BBSPostActivity reply = AppStart.opened(page);
        TextView send = (TextView) reply.findViewById(ResourceIds2.Id.tvMenu0);
        // With empty content, send is disabled, and a tap on it leaves the reply screen open.
        assertFalse(send.isEnabled());
        send.performClick();
        ForumSession.idle();
        assertFalse(reply.isFinishing());
        ((EditText) reply.findViewById(ResourceIds2.Id.etContent)).setText("同意，估值不高");
        send.performClick();
        StubSites.await(reply::isFinishing);
        assertEquals(1, read.replies);
        // The reply shows under alice's nickname 阿丽, followed by a full-width colon.
        assertTrue(page(page).contains("阿丽：同意，估值不高"));

        // A thread's reply link on a page opens the reply to that thread.
        WebView web = page.getWebFragment().getWebView();
        // Taking this reply link opens a post screen, and the reply sent from it counts on
        // posts().get(1).
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                session.server.siteUrl("BBSSite") + "/m/threadReply?tid=2&repquote=7"));
        BBSPostActivity quote = AppStart.opened(page);
        ((EditText) quote.findViewById(ResourceIds2.Id.etContent)).setText("茅台还能拿");
        quote.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(quote::isFinishing);
        assertEquals(1, session.state.posts().get(1).replies);
    }

    @Test
    public void afterTheFeedTabIsTappedAgainTheEndOfTheListLoadsPageTwo() throws Exception {
        // Trace: 20 more plus the 2 seeded makes 22 posts; page one shows 10 (11 items with the
        // trailing row), and page two brings 20 (21). Tapping the tab again drops back to 11, and
        // the next drag must give 21 again, which is page two and not page three.
        bobPosts(20);
        BBSMainActivity home = session.open(session.alice);
        RecyclerView list = feed(home, 10);
        dragToEnd(list);
        StubSites.await(() -> list.getAdapter().getItemCount() == 21);
        tabRow(home).getChildAt(1).performClick();
        StubSites.await(() -> list.getAdapter().getItemCount() == 11);
        dragToEnd(list);
        StubSites.await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void anEmptyLaterPageAnsweredAfterTheForumIsLeftIsDropped() throws Exception {
        bobPosts(8);
        // With the thread the first page holds all ten posts, so the second comes back empty.
        dragToEnd(feed(session.open(session.alice), 10));
        // The forum screen is paused, stopped and destroyed while the request for page two is
        // still out.
        session.forum.pause().stop().destroy();
        // The test has no assertion: it waits a second past this point so the empty answer can
        // arrive after the screen is gone, and it passes if nothing fails in that time.
        long answered = System.currentTimeMillis() + 1000;
        StubSites.await(() -> System.currentTimeMillis() > answered);
    }

    /** 小波 posts that many more feed posts. */
    private void bobPosts(int count) throws Exception {
        // Takes a new token for bob from the store, so the posts go out as bob.
        String bobToken = session.server.store().signIn(session.server.store().findUser("bob"));
        for (int i = 1; i <= count; i++) {
            // Posts are numbered from 1, so the contents read 第1条 through 第count条.
            session.send(bobToken, "api/weibo/create", "content=第" + i + "条&images=");
        }
    }

    /** The finger drags the list up to its end, rests and lets go. */
    private static void dragToEnd(RecyclerView list) {
        // The list needs a laid-out size before touches can scroll it.
        ForumSession.layOut(list);
        long now = SystemClock.uptimeMillis();
        // The finger goes down far below the screen and moves to y 0, a drag of 100000 pixels
        // upward, so the list reaches its end.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 100, 0, 0));
        // The same point a second later means the finger has stopped, so lifting at UP starts no
        // fling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_MOVE, 100, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    @Test
    public void aPhoneLinkOnAPostsPageOpensTheDialer() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        ForumSession.row(feed(home, 2), 0).findViewById(ResourceIds2.Id.llmoneySaid).performClick();
        BBSBrowseActivity page = AppStart.opened(home);
        WebView web = page.getWebFragment().getWebView();
        // True means the link is not loaded in the page; the started activity carries the tel Uri
        // unchanged.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        assertEquals(Uri.parse("tel:4008001234"), shadowOf(page).getNextStartedActivity().getData());
    }

    @Test
    public void moreShowsTheMemberPostingWithoutANicknameOpensTheNicknamePageAndLogoutEnds() throws Exception {
        // carol is made without a nickname, so More shows her account name and posting goes to the
        // nickname page first.
        Store.User carol = session.user("carol", "13800000003");
        BBSMainActivity home = session.open(carol);
        home.findViewById(ResourceIds2.Id.ivMenu1).performClick();
        BBSMoreActivity more = AppStart.opened(home);
        TextView name = (TextView) more.findViewById(ResourceIds2.Id.tvUserName);
        StubSites.await(() -> name.getText().toString().equals("carol"));
        more.findViewById(ResourceIds2.Id.llAgreement).performClick();
        BBSCopyRightActivity agreement = AppStart.opened(more);
        // The agreement screen takes the agreement string as its title.
        assertEquals(more.getString(ResourceIds2.Strings.bbs_use_agreement), agreement.getTitle().toString());
        more.findViewById(ResourceIds2.Id.llUserInfo).performClick();
        BBSBrowseActivity personal = AppStart.opened(more);
        // The personal page is the site's home.php space page for carol's uid.
        assertEquals(session.server.siteUrl("BBSSite") + "/home.php?mod=space&uid=" + carol.id,
                personal.getIntent().getStringExtra("from_url"));
        more.findViewById(ResourceIds2.Id.llExchange).performClick();
        assertTrue(AppStart.opened(more) instanceof CreditActivity);

        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        BBSPostActivity post = AppStart.opened(home);
        ((EditText) post.findViewById(ResourceIds2.Id.etContent)).setText("第一次来论坛，大家好啊");
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        // Without a nickname, send opens the nickname page instead of posting.
        BBSChangeNameActivity page = AppStart.opened(post);
        assertEquals("设置昵称", ((TextView) page.findViewById(ResourceIds2.Id.tvTitle)).getText().toString());
        Uri pageUrl = Uri.parse(page.getIntent().getStringExtra("from_url"));
        assertTrue(pageUrl.getPath().endsWith("/user/editNickname.action"));
        WebView web = page.getWebFragment().getWebView();
        // The page's url parameter is where the page goes after saving, and the fragment's client
        // takes that link rather than loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pageUrl.getQueryParameter("url")));

        // The page's form, sent to the stand-in: the page's host is one the code fixes.
        HttpURLConnection form = (HttpURLConnection) new URL(session.server.getBaseUrl() + pageUrl.getPath()
                + "?nickname=" + URLEncoder.encode("小卡", "UTF-8") + "&url=%2Fm%2F&token=" + carol.token).openConnection();
        // Redirects are not followed, so the 302 from saving the nickname can be seen.
        form.setInstanceFollowRedirects(false);
        assertEquals(302, form.getResponseCode());
        // With the nickname now set, the same send posts, with carol as author.
        post.findViewById(ResourceIds2.Id.tvMenu0).performClick();
        StubSites.await(post::isFinishing);
        assertEquals(carol.id, session.state.posts().get(2).author);

        // Logging out on More: the forum asks again before a post.
        more.findViewById(ResourceIds2.Id.bbs_more_logout).performClick();
        // Back finishes More, and finishInto then gives home its result, so the next tap on post
        // asks for login.
        more.onBackPressed();
        ForumSession.finishInto(home, more);
        home.findViewById(ResourceIds2.Id.ivMenu0).performClick();
        assertTrue(AppStart.opened(home) instanceof LrLoginActivity);
    }

    @Test
    public void aSessionEndedElsewhereSendsMoreToLogin() throws Exception {
        BBSMainActivity home = session.open(session.alice);
        // The member signs in on another device: the server ends this one's session.
        session.server.store().signIn(session.alice);
        home.findViewById(ResourceIds2.Id.ivMenu1).performClick();
        BBSMoreActivity more = AppStart.opened(home);
        // Opening More goes straight on to login and shows the expired-login toast.
        assertTrue(AppStart.opened(more) instanceof LrLoginActivity);
        assertEquals(more.getString(ResourceIds2.Strings.bbs_LoginExpired), ShadowToast.getTextOfLatestToast());
    }
}
