package com.lanrovan.android.messagecentersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.kuaidai.app.Screens;
import com.jalvotra.kuaidai.app.activity.LoanWebActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.MessageArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppResources2;
import unnamed.MessageCache;
import unnamed.MessageCacheSync;
import unnamed.MessageCenterResources;
import unnamed.MessageCounter;
import unnamed.ThirdPartyType;
import unnamed.UserInfo2;
import unnamed.UserSessionManager;

/**
 * The message center: the list with its banner, read state, swipe-delete and a message's page; the
 * unread count the main page shows; the new messages synced at start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCenterTest {

    private StubServer server;
    private MessageArea.State messages;

    @Before
    public void setUp() throws Exception {
        server = StubSites.start();
        messages = server.store().area(MessageArea.State.class);
    }

    @After
    public void tearDown() {
        UserSessionManager.getInstance().logout();
        server.stop();
    }

    @Test
    public void showsNewestFirstUnderTheBannerAndATappedMessageOpensItsPageAndTurnsRead() throws Exception {
        Store.User amy = signIn("amy");
        messages.send(amy.id, "还款提醒", "本期账单 3 天后到期", "http://msgcenter.example/news?id=1").createTime -= 3600;
        messages.send(amy.id, "额度提升", "您的借款额度已提升", "http://kd.example/quota");
        messages.addBanner("新手福利", "借款免息券限时领取", "http://kd.example/coupon");

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = activity.findViewById(MessageCenterResources.Id.lvMessage);
        StubSites.await(() -> list.getAdapter().getCount() == 3
                && activity.findViewById(MessageCenterResources.Id.tvPromotionTitle).getVisibility() == View.VISIBLE);
        List<String> texts = Screens.capture(activity, "message_center");
        assertTrue(texts.contains("消息中心"));
        assertTrue(texts.contains("借款免息券限时领取"));
        assertTrue(texts.indexOf("额度提升") < texts.indexOf("还款提醒"));
        assertEquals(2, unread());

        list.performItemClick(null, 2, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://msgcenter.example/news?id=1&lanrovanClientNav=0", page.getStringExtra("kuai_dai_url"));
        StubSites.await(() -> messages.of(amy.id).get(0).isRead);
        assertEquals(1, unread());
        assertFalse(messages.of(amy.id).get(1).isRead);
        TextView title = list.getChildAt(2).findViewById(MessageCenterResources.Id.tvTitle);
        assertEquals("还款提醒", title.getText().toString());
        assertEquals(activity.getResources().getColor(MessageCenterResources.Color2.mc_txt_grey_2), title.getCurrentTextColor());
    }

    @Test
    public void swipeDeletesAMessageHereAndOnTheServer() throws Exception {
        Store.User amy = signIn("amy");
        messages.send(amy.id, "还款提醒", "本期账单 3 天后到期", "http://kd.example/repay").createTime -= 3600;
        messages.send(amy.id, "额度提升", "您的借款额度已提升", "http://kd.example/quota");
        messages.addBanner("新手福利", "借款免息券限时领取", "http://kd.example/coupon");

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView list = activity.findViewById(MessageCenterResources.Id.lvMessage);
        // Both answers in: a later one would refresh the list and close the swiped row's menu.
        StubSites.await(() -> list.getAdapter().getCount() == 3
                && activity.findViewById(MessageCenterResources.Id.tvPromotionTitle).getVisibility() == View.VISIBLE);
        swipeLeft(list, 1);
        View delete = find((ViewGroup) list.getChildAt(1), "删除");
        delete.performClick();

        StubSites.await(() -> messages.of(amy.id).size() == 1);
        assertEquals("还款提醒", messages.of(amy.id).get(0).title);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(1, MessageCache.getMessages().size());
        assertEquals(1, unread());
    }

    @Test
    public void startSyncsNewMessagesForTheUnreadCountAndForgetsTheLastUsers() throws Exception {
        Store.User amy = signIn("amy");
        messages.send(amy.id, "还款提醒", "本期账单 3 天后到期", "http://kd.example/repay");
        messages.send(amy.id, "额度提升", "您的借款额度已提升", "http://kd.example/quota");
        MessageCacheSync.syncMessageCache();
        StubSites.await(() -> unread() == 2);

        messages.send(amy.id, "放款成功", "5000 元已到账", "http://kd.example/loan");
        MessageCacheSync.syncMessageCache();
        StubSites.await(() -> unread() == 3);

        Store.User bob = signIn("bob");
        messages.send(bob.id, "欢迎", "欢迎使用快贷", "http://kd.example/welcome");
        MessageCacheSync.syncMessageCache();
        StubSites.await(() -> unread() == 1);
        assertEquals("欢迎", MessageCache.getMessages().get(0).title);
        assertEquals(1, MessageCache.getMessages().size());
    }

    @Test
    public void unreachableServerShowsWhyAndAnEmptyList() throws Exception {
        signIn("amy");
        server.stop();

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        StubSites.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(AppResources2.String.server_connect_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(MessageCenterResources.Id.llEmptyView).getVisibility());
    }

    /** Signs the user in on the server and in the app, as a login does. */
    private Store.User signIn(String name) {
        Store.User user = server.store().addUser(name, null, null, null);
        LrAccountResp account = new LrAccountResp();
        account.uid = user.id;
        account.userName = name;
        account.token = server.store().signIn(user);
        account.refreshToken = "refresh";
        UserSessionManager.getInstance().setUserInfo(new UserInfo2(account, ThirdPartyType.NORMAL));
        return user;
    }

    /** The unread count the main page's message icon shows. */
    private static int unread() {
        int[] count = {-1};
        MessageCounter.getInstance().register((unreadCount, dialogCount) -> count[0] = unreadCount);
        return count[0];
    }

    private static void swipeLeft(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x / 4, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }
}
