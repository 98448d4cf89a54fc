/*
 * Parcelable holder for a phone number and a verified flag.
 */
package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TDVerifyPhoneData implements Parcelable {

    public boolean verified;
    public String phone;

    public TDVerifyPhoneData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0, and the constructor below must read the
        // fields in this same order: the byte first, then the phone string.
        dest.writeByte(verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
    }

    protected TDVerifyPhoneData(Parcel in) {
        // Any nonzero byte reads as true.
        this.verified = in.readByte() != 0;
        this.phone = in.readString();
    }

    public static final Creator<TDVerifyPhoneData> CREATOR = new Creator<TDVerifyPhoneData>() {
        @Override
        public TDVerifyPhoneData createFromParcel(Parcel source) {return new TDVerifyPhoneData(source);}

        @Override
        public TDVerifyPhoneData[] newArray(int size) {return new TDVerifyPhoneData[size];}
    };
}
