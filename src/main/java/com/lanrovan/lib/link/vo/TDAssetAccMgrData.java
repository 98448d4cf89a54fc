/*
 * Carries the two hide flags of the asset account screen across an Intent as a Parcelable, each
 * flag packed into one byte.
 */
package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of lanrovan://assetAccountManage: whether to hide the broker accounts and the bank accounts.
 */
public class TDAssetAccMgrData implements Parcelable {

    public boolean hideBroker;
    public boolean hideNbk;

    public TDAssetAccMgrData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as byte 1 or 0, broker first; the Parcel constructor must read the
        // bytes back in this same order.
        dest.writeByte(hideBroker ? (byte) 1 : (byte) 0);
        dest.writeByte(hideNbk ? (byte) 1 : (byte) 0);
    }

    protected TDAssetAccMgrData(Parcel in) {
        // Any nonzero byte reads as true.
        hideBroker = in.readByte() != 0;
        hideNbk = in.readByte() != 0;
    }

    public static final Creator<TDAssetAccMgrData> CREATOR = new Creator<TDAssetAccMgrData>() {
        @Override
        public TDAssetAccMgrData createFromParcel(Parcel source) {return new TDAssetAccMgrData(source);}

        @Override
        public TDAssetAccMgrData[] newArray(int size) {return new TDAssetAccMgrData[size];}
    };
}
