package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way to log in to a bank: id is its type code, accHint the account's name (hint), pwdHint the
 * password's, parseRule how the account is read ("card", "identity", "account").
 */
public class TDNbkBankLoginType implements Parcelable {

    public int id;
    public String accHint;
    public String pwdHint;
    public String parseRule;
    public boolean enabled;

    public TDNbkBankLoginType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(accHint);
        dest.writeString(pwdHint);
        dest.writeString(parseRule);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    protected TDNbkBankLoginType(Parcel in) {
        id = in.readInt();
        accHint = in.readString();
        pwdHint = in.readString();
        parseRule = in.readString();
        enabled = in.readByte() != 0;
    }

    public static final Creator<TDNbkBankLoginType> CREATOR = new Creator<TDNbkBankLoginType>() {
        @Override
        public TDNbkBankLoginType createFromParcel(Parcel source) {return new TDNbkBankLoginType(source);}

        @Override
        public TDNbkBankLoginType[] newArray(int size) {return new TDNbkBankLoginType[size];}
    };
}
