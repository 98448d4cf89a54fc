/*
 * Queries red-dot state since the last stored server time and saves the new server time. The time
 * is kept in seconds under key_red_dot_pre_time, and 0 means none, in which case the query gets a
 * null date. A true couponResult sets key_red_dot_coupon_result, which nothing here clears. Errors
 * are logged and reported as failure.
 */
package unnamed;

import com.lanrovan.finance.reddot.models.RedDotResult;
import com.lanrovan.idl.service.ResultError;

import java.util.Date;

/**
 * 处理红点信息请求，并保存本次请求的服务器时间
 */
public class RedDotSyncStep extends SyncStep {
  private ApiCallback<RedDotResult> requestCallback;

  public RedDotSyncStep() {
    super();
  }

  @Override
  public void start() {
    super.start();

    // sp is captured by the callback below and used again when the response arrives.
    UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
    // 本地保存的是秒
    long preTime = sp.getLong("key_red_dot_pre_time", 0) * 1000;
    Date date = preTime == 0 ? null : new Date(preTime);

    requestCallback = new ApiCallback<RedDotResult>() {
      @Override
      public void onData(RedDotResult result) {
        // A null result still completes as success and leaves the stored values unchanged.
        if (result != null) {
          if (DataStatusChecker.isTrue(result.couponResult)) {
            sp.edit().putBoolean("key_red_dot_coupon_result", true).apply();
          }
          // Milliseconds divided by 1000 truncate to whole seconds, so 1500999 ms is stored as
          // 1500. A null nowDate stores 0, so the next query sends no date.
          sp.edit()
                  .putLong("key_red_dot_pre_time", result.nowDate == null ? 0 : result.nowDate.getTime() / 1000)
                  .apply();
        }
        RedDotSyncStep.this.onComplete(false, true, null);
      }

      @Override
      public void onError(ResultError error, Throwable throwable) {
        logException(error, throwable);
        RedDotSyncStep.this.onComplete(false, false, null);
      }
    };
    CacheRegistry.getNetworkApi().queryRedDot(date, requestCallback);
  }

  @Override
  public void cancel() {
    super.cancel();
    if (requestCallback != null) {
      requestCallback.getCallback().cancel();
    }
    onComplete(true, false, null);
  }
}
