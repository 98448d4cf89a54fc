package com.soltabex.share.pay;

import com.soltabex.share.pay.data.Result;

/**
 * Hears how one repayment request ended.
 */
public interface IPayListener {
	void onPayFinish(Result result);
}
