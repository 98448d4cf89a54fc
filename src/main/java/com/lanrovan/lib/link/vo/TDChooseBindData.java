/*
 * Carries the choose-bind options across an Intent as a Parcelable. The write side and the read
 * side must keep the same field order, since the Parcel holds no field names.
 */
package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of lanrovan://choose_bind: the tab to open first (2 is brokers), whether to hand the
 * bound entry back, and which rows to show.
 */
public class TDChooseBindData implements Parcelable {

    public Integer defaultTab;
    public Boolean needResult;
    public boolean showEmail;
    public boolean onlyBank;
    public boolean onlyBroker;
    public boolean showProvidentFund;
    public String source;

    public TDChooseBindData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two boxed fields go through writeValue so that null, meaning left unset, survives; a
        // plain int or boolean could not tell unset apart from 0 or false.
        dest.writeValue(defaultTab);
        dest.writeValue(needResult);
        dest.writeByte(showEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(onlyBank ? (byte) 1 : (byte) 0);
        dest.writeByte(onlyBroker ? (byte) 1 : (byte) 0);
        dest.writeByte(showProvidentFund ? (byte) 1 : (byte) 0);
        // A null source is written and read back as null.
        dest.writeString(source);
    }

    protected TDChooseBindData(Parcel in) {
        // readValue returns the boxed object or null, so these casts never unbox.
        defaultTab = (Integer) in.readValue(Integer.class.getClassLoader());
        needResult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showEmail = in.readByte() != 0;
        onlyBank = in.readByte() != 0;
        onlyBroker = in.readByte() != 0;
        showProvidentFund = in.readByte() != 0;
        source = in.readString();
    }

    public static final Creator<TDChooseBindData> CREATOR = new Creator<TDChooseBindData>() {
        @Override
        public TDChooseBindData createFromParcel(Parcel source) {return new TDChooseBindData(source);}

        @Override
        public TDChooseBindData[] newArray(int size) {return new TDChooseBindData[size];}
    };
}
