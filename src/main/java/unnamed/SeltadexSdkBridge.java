/*
 * Implements the Seltadex SDK data bridge. It gives the SDK consumer credentials, plus the saved
 * user's access tokens and profile from UserProfilePreferences, and reacts to the SDK's events.
 * Authorization stores the returned tokens and reports success. Buy and redeem successes flag fund
 * data as changed and start a Fund123SyncStep. These callbacks set RESULT_OK on the activity
 * passed to the constructor, so whatever started that activity sees success once it finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.seltadex.sdk.ISeltadexSdkDataBridgeEx;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

/**
 * Call Seltadex SDK
 *
 */
public class SeltadexSdkBridge implements ISeltadexSdkDataBridgeEx {

    /**
     * Read by the getters and written in onSdkEvtAuthorized; the token keys used in both places
     * must match.
     */
    private final UserProfilePreferences prefs;
    private Activity activity;

    public SeltadexSdkBridge(Activity activity) {
        this.activity = activity;
        prefs = new UserProfilePreferences(FinanceSdk.getAppContext());
    }

    @Override
    public String getConsumerKey() {
        return "YOUR_CONSUMER_KEY";
    }

    @Override
    public String getConsumerSecret() {
        return "YOUR_CONSUMER_SECRET";
    }

    @Override
    public String getAccessToken() {
        /**
         * 返回付款用户的令牌
         */
        String token = prefs.getString("user_seltadex_token", null);
        // An empty stored token is returned as null, so the SDK gets no token rather than an empty
        // string.
        return StringValidator.isEmpty(token) ? null : token;

    }

    @Override
    public String getAccessTokenSecret() {
        /**
         * 返回付款用户的Refresh令牌
         */
        String token = prefs.getString("user_seltadex_refresh_token", null);
        return (StringValidator.isEmpty(token)) ? null : token;
    }

    @Override
    public SeltadexSdkConsumerUserInfo getConsumerUserInfo() {
        /**
         * 返回SDK所需的用户的用户信息
         */
        String name = prefs.getString("user_name", null);

        SeltadexSdkConsumerUserInfo userInfo = null;
        // User info is built only when a name is saved. The other fields fall back to empty
        // strings, so a saved name with no ID number still yields an object.
        if (!StringValidator.isEmpty(name)) {
            userInfo = new SeltadexSdkConsumerUserInfo();
            userInfo.setRealName(name);
            userInfo.setIdNumber(prefs.getString("user_idcard", ""));
            userInfo.setPhoneNum(prefs.getString("user_finances_phone", ""));
            userInfo.setEmailAddr(prefs.getString("user_finances_email", ""));
        }
        return userInfo;
    }

    @Override
    public void onSdkEvtAuthorized(SeltadexSdkAuthorizedEventArgs e) {
        try {
            /**
             * 将返回的appToken,appTokenSecret保存在本地
             */
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("user_seltadex_token", e.getAccessToken());
            editor.putString("user_seltadex_refresh_token", e.getAccessTokenSecret());
            String source = prefs.getString("user_seltadex_source_account", null);
            // Keeps the first account that authorized: a source account already stored is kept,
            // and only an empty one is replaced by the account holder's current account.
            editor.putString("user_seltadex_source_account", StringValidator.isEmpty(source) ? FinanceSdk.getAccountHolder().getAccount() : source);
            editor.putBoolean("user_seltadex_auth_upload", false);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getters see the new tokens right away.
            editor.apply();

            CacheRegistry.getCardApi().getCardList().refresh();

            FinanceSdk.getTradesHolder().showToast(FinanceSdk.getAppContext().getString(R.string.fin_sdk_bindingSeltadexSucceed), R.drawable.fin_sdk_icon_success);

            activity.setResult(Activity.RESULT_OK);
        } catch (Exception ex) {
            // Any exception in the steps above, including from the card refresh or the toast,
            // shows an error toast and skips setResult.
            FinanceSdk.getTradesHolder().showToast(FinanceSdk.getAppContext().getString(R.string.fin_sdk_txtUnzipError));
        }
    }

    @Override
    public void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs e) {
        /**
         * 买成功了
         */
        activity.setResult(Activity.RESULT_OK);
        markFundDataChanged();
    }

    @Override
    public void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs e) {
        /**
         * 卖成功了
         */
        activity.setResult(Activity.RESULT_OK);
        markFundDataChanged();
    }

    private void markFundDataChanged() {
        new UserProfilePreferences(FinanceSdk.getAppContext()).edit().putBoolean("user_maybe_chang_fund123_data", true).apply();
        new Fund123SyncStep().start();
    }

    @Override
    public void onSdkEvtCancelOrderSuccessed(SeltadexSdkCancelOrderEventArgs e) {

    }

    @Override
    public void onSdkEvtAddBankCardSuccessed(SeltadexSdkAddBankCardEventArgs e) {

    }

    @Override
    public void onSdkEvtCreateOrderSuccessed(SeltadexSdkCreateOrderEventArgs e) {

    }

    @Override
    public void onSdkEvtChangeMobileSuccessed(SeltadexSdkChangeMobileEventArgs e) {

    }

    @Override
    public void onSdkEvtNotHandled(SeltadexSdkEventArgs e) {
        // Null events are ignored; for any other event, its notification tag is shown as a toast.
        if (e != null) {
            FinanceSdk.getTradesHolder().showToast(e.getNotificationTag());
        }
    }

    @Override
    public void onSdkEvtRegularInvestFundSuccess(SeltadexSdkEventArgs e) {

    }

    @Override
    public void onSdkEvtModifyRegularInvestFundSuccess(SeltadexSdkEventArgs e) {

    }

    @Override
    public void onSdkEvtTransformFundSuccess(SeltadexSdkEventArgs e) {

    }
}
