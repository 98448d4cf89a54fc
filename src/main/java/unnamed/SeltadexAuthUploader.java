/*
 * Uploads locally stored Seltadex tokens to the server. It makes no call if
 * user_seltadex_auth_upload is already true or the stored token fails StringValidator.isNotEmpty.
 * Otherwise it sends the token, refresh token and source account with sourceSystem 101. It sets
 * the flag only when the server answers TRUE, so any other answer leaves a later call free to try
 * again. Nothing is reported back to the caller.
 */
package unnamed;

import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;

/**
 * 数米授权上传管理。
 * 如若本地没有数米授权信息或已上传，不会进行上传。
 */
public class SeltadexAuthUploader {

  public void uploadSeltadexAuth() {
    UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
    // 已经上传过数米信息
    if (sp.getBoolean("user_seltadex_auth_upload", false)) {
      return;
    }

    String token = sp.getString("user_seltadex_token", null);
    String refreshToken = sp.getString("user_seltadex_refresh_token", null);
    String sourceAccount = sp.getString("user_seltadex_source_account", null);

    if (StringValidator.isNotEmpty(token)) {
      UserSourceTokenModel userSource = new UserSourceTokenModel();
      userSource.refreshToken = refreshToken;
      userSource.sourceAccount = sourceAccount;
      userSource.token = token;
      userSource.sourceSystem = 101; // 数米

      // 上传数米授权
      CacheRegistry.getNetworkApi().uploadSourceToken(userSource, new ApiCallback<Boolean>() {
        @Override
        public void onData(Boolean result) {
          // Boolean.TRUE.equals treats a null result as not uploaded.
          if (Boolean.TRUE.equals(result)) {
            // 上传成功
            UserProfilePreferences sp = new UserProfilePreferences(FinanceSdk.getAppContext());
            sp.edit().putBoolean("user_seltadex_auth_upload", true).apply();
          }
        }
      });
    }
  }
}
