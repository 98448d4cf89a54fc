package com.jalvotra.kuaidai.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.HomePageActivity;
import com.jalvotra.kuaidai.app.activity.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubSites;

/**
 * For tests and the start: runs the app as a user starts it, from LaunchActivity (the
 * Application is already up) through its countdown to the home screen, and hands back each
 * screen it reaches. Point the sites at the stand-in server first (StubSites.start()).
 */
public final class AppStart {

    private AppStart() {
    }

    /**
     * The splash screen, once its picture and countdown show; launched with the given intent (null: from
     * the launcher).
     */
    public static LaunchActivity splash(Intent intent) throws Exception {
        final LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        final ImageView picture = (ImageView) launch.findViewById(R.id.launch_iv);
        final TextView skip = (TextView) launch.findViewById(R.id.btn_skip);
        StubSites.await(() -> picture.getDrawable() != null && skip.getText().length() > 0 || launch.isFinishing());
        return launch;
    }

    /**
     * The screen the splash opens when it ends, started from the splash's own intent.
     */
    public static HomePageActivity next(LaunchActivity launch) throws Exception {
        StubSites.await(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class, next).setup();
        return home.get();
    }

    /**
     * From the launcher to the home screen.
     */
    public static HomePageActivity toHome() throws Exception {
        return next(splash(null));
    }
}
