/*
 * Fetches the user's financial account and writes the verify flag, bind flag, real name, ID
 * number, phone, email and their verify states to preferences. user_person_check_is_bind is later
 * read by UserSyncManager to decide whether to queue this step again. Any data response counts as
 * success, and errors are logged and reported as failure.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.service.ResultError;

/**
 * 获取理财用户账户信息（是否绑定、实名、手机、邮箱等）并保存到本地。
 */
public class UserAccountSyncStep extends SyncStep {
  private ApiCallback<UserAccountModel> requestCallback;

  public UserAccountSyncStep() {
    super();
  }

  @Override
  public void start() {
    super.start();

    requestCallback = new ApiCallback<UserAccountModel>() {
      @Override
      public void onData(UserAccountModel result) {
        UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
        SharedPreferences.Editor edit = sp.edit();
        // Only an intValue of 1 counts as verified; 0 or 2 store false.
        edit.putBoolean("user_verify",
                DataStatusChecker.intValue(result.verify) == 1);
        edit.putBoolean("user_person_check_is_bind",
                result.bind);
        // nullToEmpty stores "" for a missing field, so readers never get null from these keys.
        edit.putString("user_name", StringValidator.nullToEmpty(result.realName));
        edit.putString("user_idcard", StringValidator.nullToEmpty(result.idNo));
        edit.putString("user_finances_phone", StringValidator.nullToEmpty(result.mobile));
        edit.putString("user_finances_email", StringValidator.nullToEmpty(result.email));
        // These two are stored as ints, unlike user_verify, which is stored as a boolean.
        edit.putInt("user_phone_is_verify", DataStatusChecker.intValue(result.mobileVerify));
        edit.putInt("user_email_is_verify", DataStatusChecker.intValue(result.emailVerify));
        edit.apply();

        UserAccountSyncStep.this.onComplete(false, true, null);
      }

      @Override
      public void onError(ResultError error, Throwable throwable) {
        logException(error, throwable);
        UserAccountSyncStep.this.onComplete(false, false, null);
      }
    };
    CacheRegistry.getNetworkApi().queryUserAccount(requestCallback);
  }

  @Override
  public void cancel() {
    super.cancel();
    if (requestCallback != null) {
      requestCallback.getCallback().cancel();
    }
    // cancel reports a cancelled result itself, which makes SyncTaskRunner stop with onFailure.
    onComplete(true, false, null);
  }
}
