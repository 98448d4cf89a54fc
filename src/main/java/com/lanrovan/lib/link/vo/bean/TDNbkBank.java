/*
 * Carries a bank and its login types across an Intent inside the bind data as a Parcelable,
 * written and read in one fixed field order.
 */
package com.lanrovan.lib.link.vo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A bank as the login screen needs it.
 */
public class TDNbkBank implements Parcelable {

    public long id;
    public String name;
    public String servicePhone;
    public boolean smsRequired;
    public boolean enabled;
    public List<TDNbkBankLoginType> loginTypes;

    public TDNbkBank() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(servicePhone);
        dest.writeByte(smsRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        // Each login type is flattened through its own writeToParcel; a null list is written as a
        // length of -1.
        dest.writeTypedList(loginTypes);
    }

    protected TDNbkBank(Parcel in) {
        id = in.readLong();
        name = in.readString();
        servicePhone = in.readString();
        smsRequired = in.readByte() != 0;
        enabled = in.readByte() != 0;
        // Rebuilds the list with TDNbkBankLoginType.CREATOR; a length of -1 gives back null, not
        // an empty list.
        loginTypes = in.createTypedArrayList(TDNbkBankLoginType.CREATOR);
    }

    public static final Creator<TDNbkBank> CREATOR = new Creator<TDNbkBank>() {
        @Override
        public TDNbkBank createFromParcel(Parcel source) {return new TDNbkBank(source);}

        @Override
        public TDNbkBank[] newArray(int size) {return new TDNbkBank[size];}
    };
}
