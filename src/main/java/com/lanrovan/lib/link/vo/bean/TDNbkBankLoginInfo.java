/*
 * Carries a bound entry that is to be logged in again across an Intent inside the bind data as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bound entry to log in to again: its id, account, login type, whether its password is saved
 * and the last error.
 */
public class TDNbkBankLoginInfo implements Parcelable {

    public long accountId;
    public String account;
    public int loginTypeId;
    public boolean passwordSaved;
    public String errorMessage;

    public TDNbkBankLoginInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is long, string, int, byte, string; reading any field out of this order shifts
        // every field after it.
        dest.writeLong(accountId);
        dest.writeString(account);
        dest.writeInt(loginTypeId);
        // The saved flag travels as byte 1 or 0, and any nonzero byte reads as true.
        dest.writeByte(passwordSaved ? (byte) 1 : (byte) 0);
        dest.writeString(errorMessage);
    }

    protected TDNbkBankLoginInfo(Parcel in) {
        accountId = in.readLong();
        account = in.readString();
        loginTypeId = in.readInt();
        passwordSaved = in.readByte() != 0;
        errorMessage = in.readString();
    }

    public static final Creator<TDNbkBankLoginInfo> CREATOR = new Creator<TDNbkBankLoginInfo>() {
        @Override
        public TDNbkBankLoginInfo createFromParcel(Parcel source) {return new TDNbkBankLoginInfo(source);}

        @Override
        public TDNbkBankLoginInfo[] newArray(int size) {return new TDNbkBankLoginInfo[size];}
    };
}
