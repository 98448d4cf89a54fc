/*
 * Holds the merchant and order fields of a payment request and renders them two ways: toJson
 * through JsonSerializer, and toChinaPayLunchPay through SeltadexSdkObjectParamUtil. Env is the
 * only field with a preset value.
 */
package com.seltadex.sdk.data.param;

import com.google.gson.annotations.SerializedName;
import com.seltadex.sdk.annotation.SeltadexSdkDataContentTag;
import com.seltadex.sdk.utils.SeltadexSdkObjectParamUtil;

import unnamed.JsonSerializer;

public class SeltadexSdkChinaPayParam {
	/**
	 * Each field repeats the same name in SerializedName and SeltadexSdkDataContentTag; renaming a
	 * key means changing both annotations so the JSON and the XML request stay in step.
	 */
	@SerializedName(value = "merchantId")
	@SeltadexSdkDataContentTag("merchantId")
	public String MerchantId;

	@SerializedName(value = "orderKey")
	@SeltadexSdkDataContentTag("orderKey")
	public String OrderKey;

	@SerializedName(value = "merchantOrderId")
	@SeltadexSdkDataContentTag("merchantOrderId")
	public String MerchantOrderId;

	@SerializedName(value = "merchantOrderTime")
	@SeltadexSdkDataContentTag("merchantOrderTime")
	public String MerchantOrderTime;

	/**
	 * Sent as "PRODUCT" unless the caller overwrites it before rendering.
	 */
	@SerializedName(value = "env")
	@SeltadexSdkDataContentTag("env")
	public String Env = "PRODUCT";

	@SerializedName(value = "sign")
	@SeltadexSdkDataContentTag("sign")
	public String Sign;

	public String toJson() {
		return new JsonSerializer().toJson(this);
	}

	/**
	 * Returns the request XML built by SeltadexSdkObjectParamUtil from this object.
	 */
	public String toChinaPayLunchPay() {
		return SeltadexSdkObjectParamUtil.toChinaPayReqXml(this);
	}

}
