package com.seltadex.sdk.ext.data.bean;

import java.io.Serializable;

/**
 * Base of the trade answers the SDK's server sends.
 */
public class SeltadexSdkTradeBaseBean implements Serializable {
}
