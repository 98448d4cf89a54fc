/*
 * Fetches the user's source token for sourceSystem 101 and stores the token, refresh token and
 * source account locally. It also marks them as uploaded, because they came from the server. A
 * null result still counts as success but writes nothing. Errors are logged and reported as
 * failure, and cancel aborts the call and reports a cancelled result.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.idl.service.ResultError;

/**
 * 获取用户与数米的授权信息并保存到本地。
 */
public class SeltadexTokenSyncStep extends SyncStep {
  private ApiCallback<UserSourceTokenModel> requestCallback;

  public SeltadexTokenSyncStep() {
    super();
  }

  @Override
  public void start() {
    super.start();
    requestCallback = new ApiCallback<UserSourceTokenModel>() {
      @Override
      public void onData(UserSourceTokenModel result) {
        if (result != null) {
          UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
          SharedPreferences.Editor edit = sp.edit();
          edit.putString("user_seltadex_token", result.token);
          edit.putString("user_seltadex_refresh_token", result.refreshToken);
          edit.putString("user_seltadex_source_account", result.sourceAccount);
          // With this flag set, UserSyncManager no longer queues SeltadexAuthUploadTask and
          // SeltadexAuthUploader returns early.
          edit.putBoolean("user_seltadex_auth_upload", true);
          // A single apply stores all four values together.
          edit.apply();
        }
        SeltadexTokenSyncStep.this.onComplete(false, true, null);
      }

      @Override
      public void onError(ResultError error, Throwable throwable) {
        logException(error, throwable);
        SeltadexTokenSyncStep.this.onComplete(false, false, null);
      }
    };

    // 101 is the same sourceSystem code that SeltadexAuthUploader uploads with.
    CacheRegistry.getNetworkApi().querySourceToken(101, requestCallback);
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
