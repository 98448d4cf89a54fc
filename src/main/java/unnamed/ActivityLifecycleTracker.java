/*
 * Tracks app sessions, foreground changes and page views by reacting to activity start and stop
 * events, and PointSdk.init registers it for the whole application. Each start opens a Flurry
 * session when Flurry is enabled, begins a Lotuseed page view and, on the first start while the
 * started flag is clear, runs the foreground work: a Lotuseed login and an upload of stored BI
 * actions. Each stop ends the session and the page view, and clears the flag once the app is
 * judged to be out of the foreground. The flag makes the foreground work run once per return from
 * background, not on every activity start.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * True from the first activity start until a stop finds the app out of the foreground.
   */
  private AtomicBoolean started = new AtomicBoolean(false);

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (FlurryEventTracker.getInstance().isEnabled()) {
      FlurryAgent.onStartSession(activity, FlurryEventTracker.getInstance().getConfig().getKey());
    }

    // Moving between activities inside the app leaves the flag set, so only the first start after
    // launch or after a detected background reaches onAppForeground.
    if (!started.get()) {
      started.set(true);
      onAppForeground();
    }

    PageViewTracker.beginPage(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (FlurryEventTracker.getInstance().isEnabled()) {
      FlurryAgent.onEndSession(activity);
    }

    // The system query runs only while the flag is set, so stops that happen after background was
    // already detected skip it.
    if (started.get() && isAppInBackground(activity)) {
      started.set(false);
      onAppBackground();
    }

    PageViewTracker.endPage(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  private void onAppForeground() {
    // The login needs both an enabled Lotuseed tracker and a non-empty account name; the account
    // name is read again on each use.
    if (LotuseedEventTracker.getInstance().isEnabled() && StringValidator.isNotEmpty(PointSdk.getUser().getAccountName())) {
      LogUtils.debug("PointSDK", "onLogin:" + PointSdk.getUser().getAccountName());
      Analytics.login(PointSdk.getUser().getAccountName());
    }

    // The uploader returns at once when BI is off or a previous upload is still pending.
    UserActionUploader.getInstance().upload();
  }

  private void onAppBackground() {

  }

  /**
   * 判断应用是否已不在前台
   */
  private boolean isAppInBackground(Context context) {
    // First checks the top running task: if its top activity belongs to another package, the app
    // counts as background, for example when another app opened over this one. If the top task is
    // this app, or the task list is null or empty, process importance decides: background unless
    // this pid is IMPORTANCE_FOREGROUND. A missing ActivityManager, or a pid absent from the
    // process list, gives false, which means foreground.
    final String pkgName = context.getPackageName();
    boolean res = false;
    final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);

    if (tasks == null || tasks.isEmpty() || StringValidator.equals(pkgName, tasks.get(0).topActivity.getPackageName())) {
      final List<ActivityManager.RunningAppProcessInfo> processInfos = am == null ? null : am.getRunningAppProcesses();
      if (processInfos != null && !processInfos.isEmpty()) {
        for (ActivityManager.RunningAppProcessInfo appInfo : processInfos) {
          if (Process.myPid() == appInfo.pid) {
            return appInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
          }
        }
      }
    } else {
      res = true;
    }
    return res;
  }
}
