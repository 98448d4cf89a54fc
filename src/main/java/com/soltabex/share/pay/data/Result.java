package com.soltabex.share.pay.data;

/**
 * How a repayment request ended, with a message when it failed.
 */
public class Result {
	public final boolean isSuccess;
	public final String message;

	public Result(boolean isSuccess, String message) {
		this.isSuccess = isSuccess;
		this.message = message;
	}
}
