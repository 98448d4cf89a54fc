package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of lanrovan://assetAccountManage: a hides the broker accounts, b the bank accounts.
 */
public class TDAssetAccMgrData implements Parcelable {

    public boolean a;
    public boolean b;

    public TDAssetAccMgrData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(a ? (byte) 1 : (byte) 0);
        dest.writeByte(b ? (byte) 1 : (byte) 0);
    }

    protected TDAssetAccMgrData(Parcel in) {
        a = in.readByte() != 0;
        b = in.readByte() != 0;
    }

    public static final Creator<TDAssetAccMgrData> CREATOR = new Creator<TDAssetAccMgrData>() {
        @Override
        public TDAssetAccMgrData createFromParcel(Parcel source) {return new TDAssetAccMgrData(source);}

        @Override
        public TDAssetAccMgrData[] newArray(int size) {return new TDAssetAccMgrData[size];}
    };
}
