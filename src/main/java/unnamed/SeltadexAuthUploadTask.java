/*
 * Sync step that uploads a stored third-party token at most until one upload succeeds. It finishes
 * at once when preferences mark an earlier upload as done or when no token is stored. Otherwise it
 * sends the token, refresh token and account through the network API, and sets the done flag only
 * when the server answers true.
 */
package unnamed;

import com.lanrovan.finance.usersourcesystem.models.UserSourceTokenModel;
import com.lanrovan.idl.service.ResultError;

/**
 * @Description: 数米授权信息上传任务
 */
public class SeltadexAuthUploadTask extends SyncStep {

    private ApiCallback<Boolean> authCallback;

    @Override
    public void start() {
        super.start();

        UserProfilePreferences userProfilePreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
        // Finishing with the same arguments as a successful upload lets the sync move on without
        // making a request.
        if (userProfilePreferences.getBoolean("user_seltadex_auth_upload", false)) {
            onComplete(false, true, null);
            return;
        }

        String token = userProfilePreferences.getString("user_seltadex_token", null);
        String refreshToken = userProfilePreferences.getString("user_seltadex_refresh_token", null);
        String sourceAccount = userProfilePreferences.getString("user_seltadex_source_account", null);

        if (StringValidator.isEmpty(token)) {
            onComplete(false, true, null);
            return;
        }

        UserSourceTokenModel userSourceTokenModel = new UserSourceTokenModel();
        userSourceTokenModel.refreshToken = refreshToken;
        userSourceTokenModel.sourceAccount = sourceAccount;
        userSourceTokenModel.token = token;
        userSourceTokenModel.sourceSystem = 101;

        // Kept in a field so cancel can cancel the request while it is running.
        authCallback = new ApiCallback<Boolean>() {
            @Override
            public void onData(Boolean aBoolean) {
                if (Boolean.TRUE.equals(aBoolean)) {
                    UserProfilePreferences userProfilePreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
                    userProfilePreferences.edit().putBoolean("user_seltadex_auth_upload", true).apply();
                }
                // A false or null answer finishes the same way as success but leaves the flag
                // unset, so the next start tries again.
                onComplete(false, true, null);
            }

            @Override
            public void onError(ResultError resultError, Throwable e) {
                logException(resultError, e);
                onComplete(false, false, null);
            }
        };
        CacheRegistry.getNetworkApi().uploadSourceToken(userSourceTokenModel, authCallback);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (authCallback != null) {
            // getCallback returns the callback attached through setCallback when the request was
            // made; if start never reached the upload, authCallback is null and only the
            // completion below is reported.
            authCallback.getCallback().cancel();
        }
        onComplete(true, false, null);
    }
}
