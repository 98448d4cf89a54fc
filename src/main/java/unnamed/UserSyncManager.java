/*
 * Runs one SyncTaskRunner of steps per sync call, and the running flag rejects overlapping calls.
 * Which steps are queued depends on stored preferences and on the time since the last sync.
 * RedDotSyncStep and PasswordSyncStep are always queued. On success, running is cleared and each
 * waiting listener is notified once. On failure, which the runner reports only when a step is
 * cancelled, running is cleared and listeners stay waiting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户信息同步。按顺序执行各同步步骤，同一时间只运行一次。
 * 同步完成后通知等待的监听者。
 */
public class UserSyncManager {
  private AtomicBoolean running = new AtomicBoolean(false);
  private final ArrayList<SyncListener> listeners = new ArrayList<>(2);
  private long lastSyncTime = 0;

  public void execute() {
    sync();
  }

  public void sync() {
    // 只有单个实例在工作
    if (!running.compareAndSet(false, true)) {
      // A call while a sync is running returns at once; nothing is queued for later.
      return;
    }

    UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
    final SyncTaskRunner chain = new SyncTaskRunner();

    // 未绑定理财时，距上次同步超过 20 分钟才重新检查账户信息
    boolean isBind = sp.getBoolean("user_person_check_is_bind", false);
    if (!isBind) {
      // lastSyncTime starts at 0 and is reset on every sync, so the first unbound sync always
      // checks. For example, 25 minutes gives 1,500,000 ms, more than 1,200,000, so the step is
      // added. Math.abs keeps a clock set backwards from blocking the check.
      long timeInterval = Math.abs(System.currentTimeMillis() - lastSyncTime);
      if (timeInterval > 20 * 60 * 1000) {
        chain.addStep(new UserAccountSyncStep());
      }
    }

    // 用户数据是否需要123修复
    if (sp.getBoolean("user_maybe_chang_fund123_data", false)) {
      chain.addStep(new Fund123SyncStep());
    }

    // 同步数米授权上传步骤，如果数米还没有授权上传，尝试上传
    if (!sp.getBoolean("user_seltadex_auth_upload", false)) {
      chain.addStep(new SeltadexAuthUploadTask());
    }

    chain.addStep(new RedDotSyncStep());
    chain.addStep(new PasswordSyncStep());

    // 用户信息更新，记录更新时间
    lastSyncTime = System.currentTimeMillis();
    // 下述任务采用异步方式
    chain.start(new SyncTaskRunner.Callback2() {
      @Override
      public void onSuccess() {
        running.set(false);

        // 通知等待同步结果的监听者
        ArrayList<SyncListener> cloneListeners = null;
        // Taking a snapshot and clearing under the lock lets the listeners run outside it, and
        // each listener is notified only once.
        synchronized (listeners) {
          cloneListeners = (ArrayList<SyncListener>) listeners.clone();
          listeners.clear();
        }
        for (SyncListener l : cloneListeners) {
          if (l == null) {
            continue;
          }
          l.onSyncFinished();
        }
      }

      @Override
      public void onFailure() {
        // Listeners are not notified here and stay in the list for the next successful sync.
        running.set(false);
      }
    });
  }
}
