/*
 * Drives the started app under Robolectric against a test server to check the message center from
 * both ends: the screen and the server's message area. setUp starts a fresh server and takes its
 * message area, and tearDown logs the user out and stops it, so every test begins with an empty
 * store and no session. Each test logs a user in through MeSession, seeds messages and banners,
 * starts the app at the home page and reaches the list through openMessageCenter. That helper
 * waits until the list holds the cached messages plus one row and the banner or a failure toast
 * has shown. The screen is then worked by clicks, swipes and menu entries. Results are read from
 * the views, from MessageCache, from the unread counter and from the server's per-user message
 * lists.
 */
package com.lanrovan.android.messagecentersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.Screens;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.LaunchActivity;
import com.jalvotra.kuaidai.app.activity.LoanWebActivity;
import com.jalvotra.kuaidai.app.activity.MeSession;
import com.jalvotra.kuaidai.ui.view.TabLayout;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.MessageArea;
import stubserver.Store;
import stubserver.StubReply;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppResources2;
import unnamed.MessageCache;
import unnamed.MessageCenterResources;
import unnamed.MessageCounter;
import unnamed.UserSessionManager;

/**
 * The message center from the started app: a user's messages synced at start for the unread count,
 * the list under its banner (from the Me tab), read state, swipe-delete, a message's page, and a
 * message pushed as a notification whose tap lands its page through the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCenterTest {

    /**
     * A new server for each test, built in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * The server's message state: tests send messages and banners into it and read back what the
     * app marked read or deleted.
     */
    private MessageArea.State messages;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        messages = server.store().area(MessageArea.State.class);
    }

    @After
    public void tearDown() {
        // The session manager is a singleton that outlives the test, so the user is logged out
        // here before the server goes away.
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    @Test
    public void aMessageSentShowsInTheListAndAsANotificationOpensItsPageAndItsUnreadCountFallsWhenRead() throws Exception {
        Store.User amy = MeSession.logIn(server, "amy", null);
        // Moving createTime back 3600 seconds makes this message an hour older than the one sent
        // later, which the later order check on the screen relies on.
        messages.send(amy.id, "还款提醒", "本期账单 3 天后到期", "http://msgcenter.example/news?id=1").createTime -= 3600;
        messages.addBanner("新手福利", "借款免息券限时领取", "http://kd.example/coupon");

        HomePageActivity home = AppStart.toHome();
        // Waits for the start's sync to cache the one message and for a push client to exist for
        // the user, so the next message can come in as a notification.
        StubSites.await(() -> MessageCache.getMessages().size() == 1 && messages.pushClients.containsKey(amy.id));
        assertEquals(1, unread());

        messages.send(amy.id, "额度提升", "您的借款额度已提升", "http://kd.example/quota");
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message sent after start arrives only as a push; it is expected to be the single
        // notification.
        StubSites.await(() -> shadowOf(notifications).size() == 1);
        Notification pushed = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("额度提升", pushed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        MessageCenterActivity center = openMessageCenter(home);
        ListView list = center.findViewById(MessageCenterResources.Id.lvMessage);
        // Texts in screen order: the newer message must come before the older one, and the
        // banner's text and the title must both show.
        List<String> texts = Screens.capture(center, "message_center");
        assertTrue(texts.contains("消息中心"));
        assertTrue(texts.contains("借款免息券限时领取"));
        assertTrue(texts.indexOf("额度提升") < texts.indexOf("还款提醒"));
        // The pushed message adds to the first unread one, giving 2.
        assertEquals(2, unread());
        center.findViewById(MessageCenterResources.Id.ivBanner).performClick();
        assertEquals("http://kd.example/coupon", openedPage(center));

        // Position 0 is the banner row (the list counts one row more than the cache), 1 the newer
        // message and 2 the older one, so this opens the older message.
        list.performItemClick(null, 2, 0);
        // The opened page gets the extra query parameter appended after the existing id.
        assertEquals("http://msgcenter.example/news?id=1&lanrovanClientNav=0", openedPage(center));
        // The server's list keeps sending order, so index 0 is the message just opened; it turns
        // read, the count falls from 2 to 1, and the other stays unread.
        StubSites.await(() -> messages.of(amy.id).get(0).isRead);
        assertEquals(1, unread());
        assertFalse(messages.of(amy.id).get(1).isRead);
        TextView title = list.getChildAt(2).findViewById(MessageCenterResources.Id.tvTitle);
        assertEquals("还款提醒", title.getText().toString());
        // A read message's title switches to the grey text colour.
        assertEquals(center.getResources().getColor(MessageCenterResources.Color2.mc_txt_grey_2), title.getCurrentTextColor());

        // Replays the notification's saved content intent into the launch screen, as a tap would;
        // the launch screen finishes and the screen after it opens the pushed message's page.
        LaunchActivity launch = AppStart.splash(shadowOf(pushed.contentIntent).getSavedIntent());
        assertTrue(launch.isFinishing());
        assertEquals("http://kd.example/quota", openedPage(AppStart.next(launch)));
    }

    @Test
    public void swipeDeletesAMessageAndTheMenuMarksAllReadAndClearsAllHereAndOnTheServer() throws Exception {
        Store.User amy = MeSession.logIn(server, "amy", null);
        messages.send(amy.id, "还款提醒", "本期账单 3 天后到期", "http://kd.example/repay").createTime -= 3600;
        messages.send(amy.id, "额度提升", "您的借款额度已提升", "http://kd.example/quota");
        messages.addBanner("新手福利", "借款免息券限时领取", "http://kd.example/coupon");

        MessageCenterActivity center = openMessageCenter(AppStart.toHome());
        ListView list = center.findViewById(MessageCenterResources.Id.lvMessage);
        // Row 1 is the newer message, since row 0 is the banner.
        swipeLeft(list, 1);
        find((ViewGroup) list.getChildAt(1), "删除").performClick();

        // The delete reaches the server, which keeps only the older message.
        StubSites.await(() -> messages.of(amy.id).size() == 1);
        assertEquals("还款提醒", messages.of(amy.id).get(0).title);
        // Two rows left: the banner and the one remaining message, which is still unread.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, MessageCache.getMessages().size());
        assertEquals(1, unread());

        // Mark-all-read first, then clear-all, each through the toolbar menu.
        menu(center, MessageCenterResources.Id.llAllRead);
        StubSites.await(() -> messages.of(amy.id).get(0).isRead);
        assertEquals(0, unread());
        menu(center, MessageCenterResources.Id.llClear);
        StubSites.await(() -> messages.of(amy.id).isEmpty());
        // After clearing only the banner row remains, and the cache is empty too.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(MessageCache.getMessages().isEmpty());
    }

    /** Taps the entry of the message center's menu (the toolbar's more button). */
    private static void menu(MessageCenterActivity center, int entry) {
        center.findViewById(MessageCenterResources.Id.ivMore).performClick();
        // The menu opens as a popup window, so the entry is looked up in that popup's content
        // view.
        shadowOf(center.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Runs the click's posted work on the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNextStartSyncsOnlyTheNewUsersMessages() throws Exception {
        Store.User amy = MeSession.logIn(server, "amy", null);
        messages.send(amy.id, "还款提醒", "本期账单 3 天后到期", "http://kd.example/repay");
        messages.send(amy.id, "额度提升", "您的借款额度已提升", "http://kd.example/quota");
        AppStart.toHome();
        // The first user's two messages are synced at start and both count as unread.
        StubSites.await(() -> MessageCache.getMessages().size() == 2);
        assertEquals(2, unread());

        // After the switch of user, the next start must replace the cache with the second user's
        // single message instead of adding it to the first user's two.
        MeSession.logOut();
        Store.User bob = MeSession.logIn(server, "bob", null);
        messages.send(bob.id, "欢迎", "欢迎使用快贷", "http://kd.example/welcome");
        AppStart.toHome();
        StubSites.await(() -> MessageCache.getMessages().size() == 1);
        assertEquals("欢迎", MessageCache.getMessages().get(0).title);
        assertEquals(1, unread());
    }

    @Test
    public void unreachableServerShowsWhyAndAnEmptyList() throws Exception {
        MeSession.logIn(server, "amy", null);
        HomePageActivity home = AppStart.toHome();
        // Stopped after the home page is up, so the message center's own requests fail to connect.
        server.stop();

        MessageCenterActivity center = openMessageCenter(home);
        // The banner strip shows from the start, so the open helper may return before the failure's toast.
        StubSites.await(() -> ShadowToast.showedToast(center.getString(AppResources2.String.server_connect_failed)));
        // On failure the list's empty view shows.
        assertEquals(View.VISIBLE, center.findViewById(MessageCenterResources.Id.llEmptyView).getVisibility());
    }

    @Test
    public void aFailedMessageSyncShowsWhyUnlessTheUserHasLeft() throws Exception {
        MeSession.logIn(server, "amy", null);
        messages.addBanner("新手福利", "借款免息券限时领取", "http://kd.example/coupon");
        // The message list's path on the server; raw replaces its answer with an HTTP 500.
        String list = StubServer.sitePath("MsgCenterSite") + "/news/list";
        server.raw(list, request -> StubReply.text(500, "error"));
        HomePageActivity home = AppStart.toHome();
        String why = home.getString(AppResources2.String.server_error_response);
        openMessageCenter(home);
        // The first open gets the error answer and shows the server-error text as a toast.
        StubSites.await(() -> ShadowToast.showedToast(why));

        // Left before the failure answers: it shows nothing, and the app stays up.
        CountDownLatch left = new CountDownLatch(1);
        // This answer blocks on the latch, so the failure arrives only after the screen has been
        // left and destroyed.
        server.raw(list, request -> {
            left.await();
            return StubReply.text(500, "error");
        });
        // The queue's sequence number before the second open: only a later request to the list
        // path counts as answered, so the first open's finished request cannot end the wait.
        int first = VolleyTools.getDefaultRequestQueue().getSequenceNumber();
        boolean[] answered = {false};
        VolleyTools.getDefaultRequestQueue().addRequestFinishedListener(request ->
                answered[0] |= request.getSequence() > first && request.getUrl().endsWith(list));
        home.findViewById(R.id.me_message_center_layout).performClick();
        // Built through a controller so the test can take the screen through back, pause, stop and
        // destroy itself.
        ActivityController<MessageCenterActivity> center =
                Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        center.get().onBackPressed();
        center.pause().stop().destroy();
        // The toast count after leaving; releasing the latch, waiting for the request to finish
        // and idling the main looper must leave it unchanged.
        int shown = ShadowToast.shownToastCount();
        left.countDown();
        StubSites.await(() -> answered[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void aMessagesPageWithAFragmentGetsTheNavParameterInItsQuery() throws Exception {
        Store.User amy = MeSession.logIn(server, "amy", null);
        messages.send(amy.id, "活动规则", "春季活动", "http://msgcenter.example/news?id=2#rules");
        messages.addBanner("新手福利", "借款免息券限时领取", "http://kd.example/coupon");

        MessageCenterActivity center = openMessageCenter(AppStart.toHome());
        ((ListView) center.findViewById(MessageCenterResources.Id.lvMessage)).performItemClick(null, 1, 0);
        // The parameter joins the query before the fragment, which stays last.
        assertEquals("http://msgcenter.example/news?id=2&lanrovanClientNav=0#rules", openedPage(center));
    }

    private static HomePageActivity meTab(HomePageActivity home) {
        // Clicks the third child of the tab strip's first child, the tab that holds the message
        // center row, and idles the main looper for a second of virtual time so the switch
        // finishes.
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /** The Me tab's message center row, once the list has its answers. */
    private static MessageCenterActivity openMessageCenter(HomePageActivity home) throws Exception {
        // Every opening helper goes through the Me tab first, as a user would.
        meTab(home).findViewById(R.id.me_message_center_layout).performClick();
        MessageCenterActivity center = AppStart.opened(home);
        ListView list = center.findViewById(MessageCenterResources.Id.lvMessage);
        String why = center.getString(AppResources2.String.server_connect_failed);
        // Both answers in (or failed): a later one would refresh the list and close a swiped row's menu.
        StubSites.await(() -> list.getAdapter().getCount() == MessageCache.getMessages().size() + 1
                && (center.findViewById(MessageCenterResources.Id.tvPromotionTitle).getVisibility() == View.VISIBLE
                || ShadowToast.showedToast(why)));
        return center;
    }

    /** The address of the web page the screen has just opened. */
    private static String openedPage(Activity from) {
        // Each call takes the next started intent off the shadow's queue, so calls must follow the
        // clicks in the same order.
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(LoanWebActivity.class.getName(), page.getComponent().getClassName());
        // The web screen receives the address under this extra key.
        return page.getStringExtra("kuai_dai_url");
    }

    /** The unread count the main page's message icon shows. */
    private static int unread() {
        // Starts at -1; the count comes back only if register calls the listener at once with the
        // current counts, otherwise -1 is returned.
        int[] count = {-1};
        MessageCounter.getInstance().register((unreadCount, dialogCount) -> count[0] = unreadCount);
        return count[0];
    }

    private static void swipeLeft(ListView list, int position) {
        // Idles first so the rows are laid out and getChildAt and the row's geometry are valid.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // Touches the middle of the row's height and moves left: x goes from 80% of the list's
        // width to 40% after 50 ms, and lifts at 20% after 100 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x / 4, y, 0));
        // Lets the swipe's animation and the row's menu settle before the caller looks for the
        // delete button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null when no such view exists in the group.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            // A hit in a nested group is searched again to return it, so the search of that
            // subtree runs twice.
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }
}
