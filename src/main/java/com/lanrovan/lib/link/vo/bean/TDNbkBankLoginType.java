package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way to log in to a bank: id is its type code, which a and b carry too (BankLoginTypeUtils
 * reads them), d the account's name (hint), e the password's, f how the account is read ("card",
 * "identity", "account").
 */
public class TDNbkBankLoginType implements Parcelable {

    public int id;
    public int a;
    public int b;
    public String d;
    public String e;
    public String f;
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
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    protected TDNbkBankLoginType(Parcel in) {
        id = in.readInt();
        a = in.readInt();
        b = in.readInt();
        d = in.readString();
        e = in.readString();
        f = in.readString();
        enabled = in.readByte() != 0;
    }

    public static final Creator<TDNbkBankLoginType> CREATOR = new Creator<TDNbkBankLoginType>() {
        @Override
        public TDNbkBankLoginType createFromParcel(Parcel source) {return new TDNbkBankLoginType(source);}

        @Override
        public TDNbkBankLoginType[] newArray(int size) {return new TDNbkBankLoginType[size];}
    };
}
