package com.jalvotra.caimibbssdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jalvotra.caimibbssdk.widget.AtEditView;
import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.AppStart;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.idl.client.MD5Util;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ForumArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.ApiClient;
import unnamed.AppResources;
import unnamed.PicturePrefs;
import unnamed.ResourceIds2;
import unnamed.UserSessionManager;

/**
 * For the forum's tests: the stand-in server with 阿丽 (alice, who follows 小波) and 小波 (bob), who has
 * a feed post and a thread; the forum is opened from the started app.
 */
final class ForumSession {
    final StubServer server;
    final ForumArea.State state;
    final Store.User alice;
    /** The forum screen last opened. */
    ActivityController<BBSMainActivity> forum;

    ForumSession() throws Exception {
        // The forum's clients are made once per process; each test has an Application of its own.
        for (Class<?> type : new Class<?>[]{ApiClient.class, PicturePrefs.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        server = StubSites.start();
        // A phone with its storage in place.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        state = server.store().area(ForumArea.State.class);
        alice = user("alice", "13800000001");
        Store.User bob = user("bob", "13800000002");
        state.setNickname(alice, "阿丽");
        state.setNickname(bob, "小波");
        state.follow(alice, bob);
        String bobToken = server.store().signIn(bob);
        send(bobToken, "api/weibo/create", "content=今天大盘怎么看&images=");
        send(bobToken, "api/thread/create", "fid=103&typeid=&subject=说说茅台&content=估值还算合理吗？&images=");
    }

    /** A member whose password is "secret". */
    Store.User user(String name, String phone) {
        return server.store().addUser(name, phone, null, MD5Util.checkSum("secret".getBytes()));
    }

    /**
     * From the app's start: the loan tab's forum service opens the forum, and posting asks the
     * logged-out member to log in first.
     */
    BBSMainActivity open(Store.User user) throws Exception {
        HomePageActivity home = AppStart.toHome();
        GridView services = (GridView) home.findViewById(R.id.service_grid_view);
        StubSites.await(() -> services.getAdapter() != null && services.getAdapter().getCount() == 4);
        services.getAdapter().getView(3, null, services).findViewById(R.id.container).performClick();
        forum = Robolectric.buildActivity(BBSMainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        forum.get().findViewById(ResourceIds2.Id.ivMenu0).performClick();
        LrLoginActivity login = AppStart.opened(forum.get());
        ((EditText) login.findViewById(AppResources.Ids.etAccount)).setText(user.name);
        ((EditText) login.findViewById(AppResources.Ids.etPwd)).setText("secret");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        StubSites.await(login::isFinishing);
        forum.pause().resume();
        return forum.get();
    }

    /** A form POST to the forum's API, as another member's app sends it. */
    void send(String token, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.siteUrl("BBSSite") + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().readAllBytes();
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void finishInto(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Taps the post screen's @ button and picks the first of the member's choices; returns the content field. */
    static AtEditView mentionFirstChoice(BBSPostActivity post) throws Exception {
        AtEditView content = (AtEditView) post.findViewById(ResourceIds2.Id.etContent);
        content.requestFocus();
        post.findViewById(ResourceIds2.Id.ivAt).performClick();
        BBSAtActivity picker = AppStart.opened(post);
        RecyclerView contacts = (RecyclerView) picker.findViewById(ResourceIds2.Id.atUserRecyclerView);
        StubSites.await(() -> contacts.getVisibility() == View.VISIBLE);
        row(contacts, 1).findViewById(ResourceIds2.Id.llMyChoice).performClick();
        finishInto(post, picker);
        return content;
    }

    /** The row view at the position, the list laid out on a phone's screen. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out on a phone's screen. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the member out as the app does, and stops the server. */
    void stop() {
        UserSessionManager.getInstance().logout();
        server.stop();
    }
}
