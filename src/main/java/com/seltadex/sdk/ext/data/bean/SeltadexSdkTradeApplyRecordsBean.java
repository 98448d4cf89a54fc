/*
 * Gson bean for a page of apply records. Total and Items map from the same-named JSON keys, and
 * each entry is an Item that subclasses the shared record item bean.
 */
package com.seltadex.sdk.ext.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeltadexSdkTradeApplyRecordsBean extends SeltadexSdkTradeBaseBean {

    @SerializedName(value = "Total")
    public Integer Total;

    public List<Item> getItems() {
        return Items;
    }

    @SerializedName(value = "Items")
    public List<Item> Items;

    public static class Item extends SeltadexSdkTradeApplyRecordItemBean {
    }
}
