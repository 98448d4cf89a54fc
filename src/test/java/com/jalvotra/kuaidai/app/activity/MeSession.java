package com.jalvotra.kuaidai.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.idl.client.MD5Util;

import org.robolectric.Robolectric;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.StubSites;
import unnamed.AppResources;
import unnamed.LoginNavigator;
import unnamed.LoginResultCallback;
import unnamed.UserSessionManager;

/**
 * For the Me tests: a user of the stand-in server signed in through the login screen.
 */
final class MeSession {

    private MeSession() {
    }

    static Store.User logIn(StubServer server) throws Exception {
        return logIn(server, "13800138000");
    }

    static Store.User logIn(StubServer server, String phone) throws Exception {
        Store.User user = server.store().addUser("amy", phone, null, MD5Util.checkSum("secret".getBytes()));
        Activity host = Robolectric.setupActivity(Activity.class);
        LoginNavigator.startLogin(host, new LoginResultCallback(host));
        LrLoginActivity login = Robolectric.buildActivity(LrLoginActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        ((EditText) login.findViewById(AppResources.Ids.etAccount)).setText("amy");
        ((EditText) login.findViewById(AppResources.Ids.etPwd)).setText("secret");
        login.findViewById(AppResources.Ids.tvLoginBtn).performClick();
        StubSites.await(login::isFinishing);
        return user;
    }

    static void logOut(StubServer server) {
        UserSessionManager.getInstance().logout();
        server.stop();
    }
}
