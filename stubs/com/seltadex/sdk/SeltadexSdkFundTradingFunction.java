// Stand-in for the fund-trading partner SDK (com.seltadex.sdk), whose own code can't be had: the
// trades its trading screen offers.
package com.seltadex.sdk;

public enum SeltadexSdkFundTradingFunction {
    Purchase, QuickRedeem, NormalRedeem
}
