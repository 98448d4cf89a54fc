/*
 * Asks the server to sync positions and, on a successful response, clears
 * user_maybe_chang_fund123_data, so UserSyncManager stops queuing this step. The body is ignored:
 * parseResult always returns an OperationResult with isSuccess true, so success depends only on
 * the request reaching onSuccess. Cancelled, failed and successful outcomes become
 * onComplete(true, false), (false, false) and (false, true).
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * 执行 123 基金数据的同步请求，成功后清除需要同步的标记。
 */
public class Fund123SyncStep extends SyncStep {

  public Fund123SyncStep() {
    super();
  }

  @Override
  public void start() {
    super.start();
    // 123 服务返回参数未被解析。
    CacheRegistry.getCommonApi().syncPosition(new SimpleResultCallback<OperationResult>() {
      @Override
      public OperationResult parseResponse(byte[] responseBody) {
        // 忽略返回值
        return parseResult(responseBody);
      }

      @Override
      public void onComplete(boolean cancelled, boolean hasResult, OperationResult result,
                             String errorMessage) {
        if (cancelled) {
          Fund123SyncStep.this.onComplete(true, false, null);
        } else if (!hasResult) {
          // A failure leaves the flag set, so the next sync queues this step again.
          Fund123SyncStep.this.onComplete(false, false, null);
        } else {
          UserProfilePreferences sp =
                  new UserProfilePreferences(FinanceSdk.getAppContext());
          SharedPreferences.Editor edit = sp.edit();
          edit.putBoolean("user_maybe_chang_fund123_data", false);
          edit.apply();

          Fund123SyncStep.this.onComplete(false, true, null);
        }
      }

      public OperationResult parseResult(byte[] responseBody) {
        // 这里无需再处理服务器的返回
        OperationResult result = new OperationResult();
        result.isSuccess = true;
        return result;
      }
    });
  }
}
