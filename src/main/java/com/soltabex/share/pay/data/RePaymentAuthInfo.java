package com.soltabex.share.pay.data;

/**
 * The chat app registration used for repayment.
 */
public class RePaymentAuthInfo {
	public String appID;
	public String appSecret;
}
