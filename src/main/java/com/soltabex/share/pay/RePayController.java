/*
 * Keeps an application context and an IRePayInfo provider set by init. repay fetches auth info
 * from that provider and validates it together with the repayment fields. A failed check is
 * reported to the pay listener; otherwise the payment goes to WXRePay. init must run before repay,
 * since repay reads both static fields.
 */
package com.soltabex.share.pay;

import android.content.Context;
import android.text.TextUtils;

import com.soltabex.share.R;
import com.soltabex.share.pay.data.RePaymentAuthInfo;
import com.soltabex.share.pay.data.RepaymentInfo;
import com.soltabex.share.pay.data.Result;

public class RePayController {
	private static Context sContext;
	private static IRePayInfo sCallback;
	public static boolean isDebug = false;

	public static synchronized void init(Context context,
			IRePayInfo callback) {
		// Storing the application context keeps the static field from holding on to an activity.
		sContext = context.getApplicationContext();

		sCallback = callback;
	}

	static Context getContext() {
		return sContext;
	}

	static IRePayInfo getCallback() {
		return sCallback;
	}

	public static void repay(RepaymentInfo rePayInfo,
			IPayListener callback) {
		// getCallback returns null until init has run.
		RePaymentAuthInfo authInfo = getCallback()
				.getAuthInfo();
		Context sContext =RePayController.getContext();
		Result rst = validateArgs(authInfo,rePayInfo);
		// With a null callback, a validation failure is not reported anywhere.
		if (!rst.isSuccess) {
			if (callback != null) {
				callback.onPayFinish(rst);
			}
		} else {
			WXRePay repay = new WXRePay(sContext.getApplicationContext());
			repay.pay(rePayInfo, callback);
		}
	}
	
	/**
	 * Checks, in order: auth info null, appID or appSecret empty, repayment info null, then any of
	 * its five fields empty. The first failure returns a false Result with a message; passing all
	 * of them returns true with an empty message.
	 */
	private static Result validateArgs(RePaymentAuthInfo authInfo, RepaymentInfo rePayInfo) {
		if (authInfo == null) {
			return new Result(false, RePayController.getContext().getString(
					R.string.rp_wx_authinfo_invalid));
		}

		if (TextUtils.isEmpty(authInfo.appID)
				|| TextUtils.isEmpty(authInfo.appSecret)) {
			return new Result(false, RePayController.getContext().getString(
					R.string.rp_wx_authinfo_invalid));
		}

		// PayInfo 合法性
		if (rePayInfo == null) {
			return new Result(false, RePayController.getContext().getString(
					R.string.rp_wx_repaymentinfo_invalid));
		}

		if (TextUtils.isEmpty(rePayInfo.card_tail)
				
				|| TextUtils.isEmpty(rePayInfo.amount)
				|| TextUtils.isEmpty(rePayInfo.bank_alias)
				|| TextUtils.isEmpty(rePayInfo.partner_id)
				|| TextUtils.isEmpty(rePayInfo.time_stamp)
				
				) {
			return new Result(false, RePayController.getContext().getString(
					R.string.rp_wx_repaymentinfo_invalid));
		}

		return new Result(true, "");
	}

}
