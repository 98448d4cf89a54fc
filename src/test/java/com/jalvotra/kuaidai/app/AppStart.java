package com.jalvotra.kuaidai.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

    /**
     * The screen that the given one (or its fragment) has just started, built from the intent it sent; an
     * implicit intent (a lanrovan:// link) goes to the activity the manifest resolves it to.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Activity from) throws Exception {
        StubSites.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        String name = next.getComponent() != null ? next.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, next).setup().get();
    }
}
