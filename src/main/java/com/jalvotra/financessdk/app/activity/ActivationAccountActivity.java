/*
 * Web page that opens the account index: the base URL plus a fixed path and a login-required
 * query, with back and return targets set to the close scheme.
 */
package com.jalvotra.financessdk.app.activity;

import unnamed.FinanceSdk;
import unnamed.StringValidator;

 public class ActivationAccountActivity extends WebBaseActivity {

    @Override
    protected String prepareUrl() {
        String url = FinanceSdk.getBaseUrl();
        url += buildAccountPath();

        return url;
    }

    private  String buildAccountPath() {
        String url = "/m/wacpay/account/index.htm";
        url += "?" + "needlogin";
        url += "&" + "need_login=" + 1;

        url += appendParam("back_url", "lanrovan://close");
        url += appendParam("return_url", "lanrovan://close");

        return url;
    }


    private static String appendParam(final String key, final Object value) {
        if (value == null || key == null) {
            return "";
        }
        final String value2 = value.toString();

        if (StringValidator.isEmpty(key) || StringValidator.isEmpty(value2)) {
            return "";
        }
        return "&" + key + "=" + value2;

    }


}
