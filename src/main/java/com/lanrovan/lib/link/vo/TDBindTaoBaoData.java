package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of lanrovan://bind_taobao: whether to hand the bound entry back, the key the login is
 * tracked under, and the account of an entry to log in again. The accounts manager sets c
 * when it opens the login again for a bound entry; the bind screen tells that by entryName.
 */
public class TDBindTaoBaoData implements Parcelable {

    public boolean needResult;
    public String extraInfo;
    public String entryName;
    public boolean c;

    public TDBindTaoBaoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(needResult ? (byte) 1 : (byte) 0);
        dest.writeString(extraInfo);
        dest.writeString(entryName);
        dest.writeByte(c ? (byte) 1 : (byte) 0);
    }

    protected TDBindTaoBaoData(Parcel in) {
        needResult = in.readByte() != 0;
        extraInfo = in.readString();
        entryName = in.readString();
        c = in.readByte() != 0;
    }

    public static final Creator<TDBindTaoBaoData> CREATOR = new Creator<TDBindTaoBaoData>() {
        @Override
        public TDBindTaoBaoData createFromParcel(Parcel source) {return new TDBindTaoBaoData(source);}

        @Override
        public TDBindTaoBaoData[] newArray(int size) {return new TDBindTaoBaoData[size];}
    };
}
