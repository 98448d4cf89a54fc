// Stand-in for the fund-trading partner SDK's host bridge (com.seltadex.sdk), whose own code can't
// be had: what the SDK asks its host (keys, the user's tokens and identity) and the events it
// reports back. The host's SeltadexSdkBridge implements it.
package com.seltadex.sdk;

import com.seltadex.sdk.data.eventargs.SeltadexSdkAddBankCardEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkAuthorizedEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkBuyFundEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCancelOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkChangeMobileEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkCreateOrderEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkEventArgs;
import com.seltadex.sdk.data.eventargs.SeltadexSdkRedeemFundEventArgs;
import com.seltadex.sdk.data.param.SeltadexSdkConsumerUserInfo;

public interface ISeltadexSdkDataBridgeEx {
    String getConsumerKey();

    String getConsumerSecret();

    String getAccessToken();

    String getAccessTokenSecret();

    SeltadexSdkConsumerUserInfo getConsumerUserInfo();

    void onSdkEvtAuthorized(SeltadexSdkAuthorizedEventArgs e);

    void onSdkEvtBuySuccessed(SeltadexSdkBuyFundEventArgs e);

    void onSdkEvtRedeemSuccessed(SeltadexSdkRedeemFundEventArgs e);

    void onSdkEvtCancelOrderSuccessed(SeltadexSdkCancelOrderEventArgs e);

    void onSdkEvtAddBankCardSuccessed(SeltadexSdkAddBankCardEventArgs e);

    void onSdkEvtCreateOrderSuccessed(SeltadexSdkCreateOrderEventArgs e);

    void onSdkEvtChangeMobileSuccessed(SeltadexSdkChangeMobileEventArgs e);

    void onSdkEvtNotHandled(SeltadexSdkEventArgs e);

    void onSdkEvtRegularInvestFundSuccess(SeltadexSdkEventArgs e);

    void onSdkEvtModifyRegularInvestFundSuccess(SeltadexSdkEventArgs e);

    void onSdkEvtTransformFundSuccess(SeltadexSdkEventArgs e);
}
