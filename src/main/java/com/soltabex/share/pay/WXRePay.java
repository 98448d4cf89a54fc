package com.soltabex.share.pay;

import android.content.Context;
import android.net.Uri;

import com.soltabex.share.R;
import com.soltabex.share.pay.data.RePaymentAuthInfo;
import com.soltabex.share.pay.data.RepaymentInfo;
import com.soltabex.share.pay.data.Result;
import com.tencent.mm.sdk.modelbiz.OpenWebview;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Repays through the chat app: opens the repayment page of one order in the chat app's web view,
 * the order's fields signed with the app secret.
 */
public class WXRePay {
	/** Placeholder for the chat app's repayment page. */
	private static final String REPAY_URL = "https://wx.example/repay";

	private final Context mContext;

	public WXRePay(Context context) {
		mContext = context;
	}

	public void pay(RepaymentInfo rePayInfo, IPayListener listener) {
		RePaymentAuthInfo authInfo = RePayController.getCallback().getAuthInfo();
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, authInfo.appID);
		Result result;
		if (!api.isWXAppInstalled()) {
			result = new Result(false, mContext.getString(R.string.rp_wx_notinstalled));
		} else {
			api.registerApp(authInfo.appID);
			OpenWebview.Req req = new OpenWebview.Req();
			req.url = repayUrl(authInfo, rePayInfo);
			result = api.sendReq(req) ? new Result(true, "")
					: new Result(false, mContext.getString(R.string.rp_wx_openwebview_failed));
		}
		if (listener != null) {
			listener.onPayFinish(result);
		}
	}

	/** The page's query in name order, then sign = MD5 of that query and "key=" + app secret. */
	private static String repayUrl(RePaymentAuthInfo authInfo, RepaymentInfo info) {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", authInfo.appID);
		params.put("amount", info.amount);
		params.put("bank_alias", info.bank_alias);
		params.put("card_tail", info.card_tail);
		params.put("partner_id", info.partner_id);
		params.put("time_stamp", info.time_stamp);
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			query.append(e.getKey()).append('=').append(Uri.encode(e.getValue())).append('&');
		}
		return REPAY_URL + "?" + query + "sign=" + md5(query + "key=" + authInfo.appSecret);
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
