// Stand-in for the fund-trading partner SDK (com.seltadex.sdk), whose own code can't be had: puts
// the trade and its parameters into the trading screen's arguments.
package com.seltadex.sdk.business;

import android.os.Bundle;

import com.seltadex.sdk.SeltadexSdkFundTradingFunction;
import com.seltadex.sdk.data.param.trade.SeltadexSdkTradeParamBase;

public final class SeltadexSdkFundTradingHelper {
    public static final String KEY_FUNCTION = "seltadex_function";
    public static final String KEY_PARAM = "seltadex_param";

    private SeltadexSdkFundTradingHelper() {
    }

    public static void setupTradingBundle(Bundle args, SeltadexSdkFundTradingFunction function, SeltadexSdkTradeParamBase param) {
        args.putString(KEY_FUNCTION, function.name());
        args.putString(KEY_PARAM, param.toJsonString());
    }
}
