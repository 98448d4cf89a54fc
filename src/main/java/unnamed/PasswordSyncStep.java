/*
 * Asks the network API whether the confirm password is set and stores the answer under
 * key_has_set_lanrovan_token. Any data response counts as success for the step. A code of "0",
 * compared without case, stores true, and any other code, including null, stores false. Errors are
 * logged and reported as failure.
 */
package unnamed;

import com.lanrovan.idl.service.ResultError;
import com.lanrovan.payment.account.models.PasswordRequest;
import com.lanrovan.payment.common.models.IMobileResponse;

/**
 * 检查确认密码是否设置。
 */
public class PasswordSyncStep extends SyncStep {
  private ApiCallback<IMobileResponse> requestCallback;

  public PasswordSyncStep() {
    super();
  }

  @Override
  public void start() {
    super.start();
    requestCallback = new ApiCallback<IMobileResponse>() {
      @Override
      public void onData(IMobileResponse result) {
        // 0 则已设置
        boolean isSet = "0".equalsIgnoreCase(result.code);
        UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
        sp.edit().putBoolean("key_has_set_lanrovan_token", isSet).apply();

        PasswordSyncStep.this.onComplete(false, true, null);
      }

      @Override
      public void onError(ResultError error, Throwable throwable) {
        logException(error, throwable);
        PasswordSyncStep.this.onComplete(false, false, null);
      }
    };
    // The null request is cast to the parameter type expected by checkPassword.
    CacheRegistry.getNetworkApi().checkPassword((PasswordRequest) null, requestCallback);
  }

  @Override
  public void cancel() {
    super.cancel();
    if (requestCallback != null) {
      requestCallback.getCallback().cancel();
    }
    // Cancel reports the cancelled result directly instead of waiting for the request callback.
    onComplete(true, false, null);
  }
}
