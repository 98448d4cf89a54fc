package com.soltabex.share.pay;

import com.soltabex.share.pay.data.RePaymentAuthInfo;

/**
 * Given by the host app to RePayController.init: the chat app registration that repays.
 */
public interface IRePayInfo {
	RePaymentAuthInfo getAuthInfo();
}
