/*
 * Gson bean whose Items list is read from the JSON key datatable. Each entry is an Item that
 * subclasses the shared record item bean.
 */
package com.seltadex.sdk.ext.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeltadexSdkTradeApplyRecordsByCancelBean extends SeltadexSdkTradeBaseBean {

    @SerializedName(value = "datatable")
    public List<Item> Items;

    public List<Item> getItems() {
        return Items;
    }

    public static class Item extends SeltadexSdkTradeApplyRecordItemBean {
    }
}
