package com.seltadex.sdk.ext.data.bean;

import java.io.Serializable;

/**
 * One trade application in a list of them.
 */
public class SeltadexSdkTradeApplyRecordItemBean implements Serializable {
}
