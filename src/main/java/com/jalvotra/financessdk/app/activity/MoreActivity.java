/*
 * Settings screen with three items: bank card management, coupons, and the token or password page.
 * Visibility is decided once in initViews. The bank item shows only when logged in, the token item
 * only once the token flag is set in user preferences, and the coupon red dot follows a stored
 * flag. Each item first reports a numeric code and a message to the position holder, then opens
 * its page. The bank and coupon pages open in WebBaseActivity under the "form_url" extra.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotra.financessdk.app.fragment.BaseActivity;

import unnamed.FinanceSdk;
import unnamed.DeviceInfo2;
import unnamed.ParamEncoder;
import unnamed.R2;
import unnamed.UserProfilePreferences;

public class MoreActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.fin_sdk_activity_setting);
        initViews();
    }

    private void initViews() {
        findViewById(R2.Id.itemBankManage).setOnClickListener(this);
        findViewById(R2.Id.itemCoupon).setOnClickListener(this);
        findViewById(R2.Id.itemWacaibao).setOnClickListener(this);

        // Visibility is read only when the screen is created; logging in or out later does not
        // update it.
        findViewById(R2.Id.llItemBankManage).setVisibility(FinanceSdk.getAccountHolder().isLoggedIn() ? View.VISIBLE : View.GONE);

        //没有设置过瓦财宝时不显示瓦财宝设置
        final UserProfilePreferences sharedPreferences = new UserProfilePreferences(FinanceSdk.getAppContext());
        findViewById(R2.Id.lanrovanBaoAndPassword).setVisibility(sharedPreferences.getBoolean("key_has_set_lanrovan_token", false) ? View.VISIBLE : View.GONE);
        // Set from a stored flag that openCoupon clears.
        findViewById(R2.Id.ivGroupRedDot).setVisibility(sharedPreferences.getBoolean("key_red_dot_coupon_result", false) ?
                View.VISIBLE :
                View.GONE);

    }


    @Override
    public void onClick(final View view) {
        final int i = view.getId();
        if (i == R2.Id.itemBankManage) {
            openBankManage();

        } else if (i == R2.Id.itemCoupon) {
            openCoupon();

        } else if (i == R2.Id.itemWacaibao) {
            openWacaibao();

        }
    }

    private void openWacaibao() {
        // Each item sends a code and then a message to the position holder before navigating; the
        // bank and coupon items follow the same order.
        FinanceSdk.getPositionHolder().onCode(5391);
        FinanceSdk.getPositionHolder().onMessage("client_wacaibao_token");
        FinanceSdk.openPasswordPage(this);
    }


    private void openWebPage(String url) {
        // WebBaseActivity receives the address under "form_url".
        final Intent intent = DeviceInfo2.createIntentFor(this, WebBaseActivity.class);
        intent.putExtra("form_url", url);
        startActivity(intent);
    }


    private void openBankManage() {
        FinanceSdk.getPositionHolder().onCode(5352);
        FinanceSdk.getPositionHolder().onMessage("client_my_bank_card");
        // The query is the back_url parameter, then "&lanrovanClientNav=0", then the common
        // parameters, each joined with "&".
        openWebPage(FinanceSdk.getBaseUrl() + "/m/wacpay/card/index.htm?" + ParamEncoder.buildParam("back_url", (Object) "lanrovan://close") + "&lanrovanClientNav=0" + "&" + ParamEncoder.buildCommonParams());
    }


    private void openCoupon() {
        // Hides the dot now and stores false, so it stays hidden the next time this screen is
        // created.
        findViewById(R2.Id.ivGroupRedDot).setVisibility(View.GONE);
        new UserProfilePreferences(FinanceSdk.getAppContext()).edit().putBoolean("key_red_dot_coupon_result", false).apply();

        FinanceSdk.getPositionHolder().onCode(5354);
        FinanceSdk.getPositionHolder().onMessage("client_my_coupon");
        // Unlike the bank page, this address adds only need_login=1 and none of the common
        // parameters.
        openWebPage(FinanceSdk.getBaseUrl() + "/finance/h5/my-coupons.action?need_login=1");
    }
}
