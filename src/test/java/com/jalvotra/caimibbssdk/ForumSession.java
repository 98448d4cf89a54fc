package com.jalvotra.caimibbssdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.ForumArea;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.ApiClient;
import unnamed.AppUserInfo;
import unnamed.ModuleManager;
import unnamed.MultimediaRepository;
import unnamed.PicturePrefs;

/**
 * For the forum's tests: the stand-in server with two members who have forum nicknames (阿丽, who
 * follows 小波), 阿丽 signed in in the app, and 小波's earlier posts.
 */
final class ForumSession {
    final StubServer server;
    final ForumArea.State forum;
    final Store.User alice;
    final Store.User bob;
    final String bobToken;

    ForumSession() throws Exception {
        // The forum's clients are made once per process; each test has an Application of its own.
        for (Class<?> type : new Class<?>[]{ApiClient.class, PicturePrefs.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        server = StubSites.start();
        // What the app's start does for the pictures, for as long as no Application does it.
        MultimediaRepository.init(RuntimeEnvironment.getApplication());
        // A phone with its storage in place.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forum = server.store().area(ForumArea.State.class);
        alice = server.store().addUser("alice", "13800000001", null, null);
        bob = server.store().addUser("bob", "13800000002", null, null);
        bobToken = server.store().signIn(bob);
        forum.setNickname(alice, "阿丽");
        forum.setNickname(bob, "小波");
        forum.follow(alice, bob);
        send(bobToken, "api/weibo/create", "content=今天大盘怎么看&images=");
        send(bobToken, "api/thread/create", "fid=103&typeid=&subject=说说茅台&content=估值还算合理吗？&images=");
        signIn(alice);
    }

    /** Signs the user in in the app, as the app's start hands its user to the forum. */
    void signIn(final Store.User user) {
        final String token = server.store().signIn(user);
        AppUserInfo info = (AppUserInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AppUserInfo.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getToken": return token;
                        case "isLoggedIn": return true;
                        case "getUserId": return user.id;
                        default: return null;
                    }
                });
        ModuleManager.getInstance().init(RuntimeEnvironment.getApplication(), info, null);
    }

    /** A form POST to the forum's API, as another member's app sends it; the answer's text. */
    String send(String token, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.siteUrl("BBSSite") + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /** Starts the screen the activity last started, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void finishInto(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The row view at the position, the list laid out on a phone's screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        server.stop();
    }
}
