/*
 * Hosts a fund purchase or redemption flow from the Seltadex SDK, chosen by the int extra "type"
 * (1 purchase, 2 redeem). onCreate checks the type, then puts an SDK trading fragment into the
 * content container. Its arguments come from the Parcelable "extra_fund", whose class depends on
 * the type. Failures while building the arguments end the screen with a toast. When a result comes
 * back, the fragment is rebuilt if the user is still logged in; otherwise the screen closes with
 * RESULT_CANCELED.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.jalvotra.financessdk.data.FundData;
import com.jalvotra.financessdk.data.FundTradeData;
import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.business.SeltadexSdkFundTradingHelper;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkPurchaseFundParam;
import com.seltadex.sdk.data.param.trade.general.SeltadexSdkRedeemParam;
import com.seltadex.sdk.fragment.SeltadexSdkFundTradingFragment;

import unnamed.FinanceSdk;
import unnamed.R2;
import unnamed.SeltadexSdkBridge;
import unnamed.UserProfilePreferences;

public class FundTradingActivity extends FragmentActivity {

    /**
     * Stays -1 until checkParams reads the Intent; only values above zero lead to a fragment being
     * shown.
     */
    private int tradeType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.fin_sdk_fund_trade);

        checkParams();

        // finish() in checkParams does not stop onCreate, so this check keeps a bad type from
        // building a fragment.
        if (tradeType > 0) {
            showTradingFragment();
        }
    }

    private void checkParams() {
        tradeType = getIntent().getIntExtra("type", -1);
        if (tradeType <= 0) {
            FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_txtParamError));
            finish();
        }
    }

    private void showTradingFragment() {
        try {
            // Types other than 1 and 2 add no fragment, but the preference below is still written.
            switch (tradeType) {
                case 1:
                    getSupportFragmentManager().beginTransaction().replace(R2.Id.content, createFragment(buildPurchaseBundle())).commit();
                    break;
                case 2:
                    getSupportFragmentManager().beginTransaction().replace(R2.Id.content, createFragment(buildRedeemBundle())).commit();
                    break;
            }
            // Uses commit() rather than apply(), so the flag is written synchronously, and only
            // after a fragment transaction has been queued.
            new UserProfilePreferences(this).edit().putBoolean("user_person_temp_auth", false).commit();
        } catch (Exception e) {
            FinanceSdk.getTradesHolder().showToast(getString(R2.String.fin_sdk_seltadexError));
            finish();
        }
    }

    protected SeltadexSdkFundTradingFragment createFragment(Bundle args) {
        SeltadexSdkFundTradingFragment fragment = new FundTradingFragment();
        // Gives the fragment a bridge built on this activity, plus slide-in and slide-out
        // animations, before the arguments are attached.
        fragment.setDataBridge(new SeltadexSdkBridge(this));
        fragment.setPageAnimation(AnimationUtils.loadAnimation(this, R2.Anim.fin_sdk_slide_right_in),
                AnimationUtils.loadAnimation(this, R2.Anim.fin_sdk_slide_right_out));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ties the SDK flow to this host: quitting the SDK finishes the activity, and the loading view
     * comes from this app's progress layout.
     */
    public static class FundTradingFragment extends SeltadexSdkFundTradingFragment {

        @Override
        public void doQuitSdk() {
            getActivity().finish();
        }

        @Override
        protected View getLoadingView() {
            // Inflated with no parent, so the SDK decides where the view is attached.
            return LayoutInflater.from(getActivity()).inflate(R2.Layout.fin_sdk_progress_bar, null);
        }
    }

    public Bundle buildPurchaseBundle() throws Exception {
        FundData fund = getIntent().getParcelableExtra("extra_fund");
        if (fund == null) {
            // Throws with the parameter-error text; showTradingFragment catches it.
            throw new NullPointerException(getString(R2.String.fin_sdk_txtParamError));
        }

        Bundle args = new Bundle();

        SeltadexSdkPurchaseFundParam param = new SeltadexSdkPurchaseFundParam();
        param.setParam(fund.getBuyAction(), fund.getFundCode(), fund.getFundName(),
                fund.getRiskLevel(), String.valueOf(fund.getShareType()), fund.getFundType());

        SeltadexSdkFundTradingHelper.setupTradingBundle(args, SeltadexSdkFundTradingFunction.Purchase, param);

        return args;
    }

    public Bundle buildRedeemBundle() throws Exception {
        // The same extra key as for purchase, but read as FundTradeData; the caller must pass the
        // class that matches "type".
        FundTradeData fund = getIntent().getParcelableExtra("extra_fund");
        if (fund == null) {
            throw new NullPointerException(getString(R2.String.fin_sdk_txtParamError));
        }

        Bundle args = new Bundle();

        SeltadexSdkRedeemParam param = new SeltadexSdkRedeemParam();
        param.setParam(fund.getFundCode(),
                fund.getFundName(), fund.getTradeAccount(), fund.getShareType(),
                Double.valueOf(fund.getUsableShares()),
                fund.getBankName(), fund.getBankCardNo());

        // The quick-redeem flag on the trade data chooses between the quick and normal redeem
        // functions; both use the same parameters.
        SeltadexSdkFundTradingHelper.setupTradingBundle(args, fund.isQuickRedeem() ? SeltadexSdkFundTradingFunction.QuickRedeem : SeltadexSdkFundTradingFunction.NormalRedeem,
                param);

        return args;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 未登录则退出交易,否则重新加载交易页面
        if (!FinanceSdk.getAccountHolder().isLoggedIn()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Replaces the current fragment with a new one built from the same Intent extras.
            showTradingFragment();
        }
    }
}
