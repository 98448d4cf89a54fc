/*
 * Carries the bank bind request across an Intent as a Parcelable. writeToParcel lays the fields
 * out in a fixed order and the Parcel constructor reads them back in that order. The nested bank
 * and login entry are parceled through their own CREATORs.
 */
package com.lanrovan.lib.link.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;

/**
 * Data of lanrovan://bind_nbkbank: the bank (or its id), the bound entry to log in again
 * (loginInfo), whether to hand the entry back, and the key the login is tracked under.
 */
public class TDBindNbkBankData implements Parcelable {

    public boolean needResult;
    public TDNbkBankLoginInfo loginInfo;
    public TDNbkBank bank;
    public long bankId;
    public String extraInfo;
    public Boolean rememberPassword;

    public TDBindNbkBankData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(needResult ? (byte) 1 : (byte) 0);
        // A null loginInfo or bank is written as a null marker and reads back as null.
        dest.writeParcelable(loginInfo, flags);
        dest.writeParcelable(bank, flags);
        dest.writeLong(bankId);
        dest.writeString(extraInfo);
        // writeValue keeps all three states of the boxed flag, so null (not chosen) stays apart
        // from false.
        dest.writeValue(rememberPassword);
    }

    protected TDBindNbkBankData(Parcel in) {
        needResult = in.readByte() != 0;
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        loginInfo = in.readParcelable(TDNbkBankLoginInfo.class.getClassLoader());
        bank = in.readParcelable(TDNbkBank.class.getClassLoader());
        bankId = in.readLong();
        extraInfo = in.readString();
        rememberPassword = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<TDBindNbkBankData> CREATOR = new Creator<TDBindNbkBankData>() {
        @Override
        public TDBindNbkBankData createFromParcel(Parcel source) {return new TDBindNbkBankData(source);}

        @Override
        public TDBindNbkBankData[] newArray(int size) {return new TDBindNbkBankData[size];}
    };
}
