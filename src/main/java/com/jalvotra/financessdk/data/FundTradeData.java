/*
 * A Parcelable holding one redeemable holding: setters fill it, writeToParcel flattens it, and
 * CREATOR rebuilds it through the private constructor, both in the same field order. The getters
 * give the redeem flow the fund, the usable shares, the bank card and trade account, and the
 * quick-redeem flag.
 */
package com.jalvotra.financessdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A held fund to redeem, as a web page's redeem link names it: code, name, shares that can be
 * redeemed, the bank card and trade account it was bought with, and whether quick redemption is on.
 */
public class FundTradeData implements Parcelable {
    private String name;
    private String code;
    /**
     * Boxed so an unknown share count can stay null.
     */
    private Float usableRemainShare;
    private String bankAccount;
    private String bankName;
    private boolean modeEnabled;
    private String tradeAccount;

    public FundTradeData() {
    }

    private FundTradeData(Parcel in) {
        name = in.readString();
        code = in.readString();
        // readValue pairs with writeValue, which records the type along with the value, so a null
        // share count comes back as null rather than 0.
        usableRemainShare = (Float) in.readValue(Float.class.getClassLoader());
        bankAccount = in.readString();
        bankName = in.readString();
        // The boolean travels as an int: 1 for true, 0 for false; any non-zero value reads as
        // true.
        modeEnabled = in.readInt() != 0;
        tradeAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(code);
        // Must stay third, between code and bankAccount, to match the constructor's reads.
        out.writeValue(usableRemainShare);
        out.writeString(bankAccount);
        out.writeString(bankName);
        out.writeInt(modeEnabled ? 1 : 0);
        out.writeString(tradeAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FundTradeData> CREATOR = new Creator<FundTradeData>() {
        @Override
        public FundTradeData createFromParcel(Parcel in) {
            return new FundTradeData(in);
        }

        @Override
        public FundTradeData[] newArray(int size) {
            return new FundTradeData[size];
        }
    };

    public String getFundName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFundCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * May be null when no share count was set.
     */
    public Float getUsableShares() {
        return usableRemainShare;
    }

    public void setUsableRemainShare(Float usableRemainShare) {
        this.usableRemainShare = usableRemainShare;
    }

    public String getBankCardNo() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Backed by modeEnabled.
     */
    public boolean isQuickRedeem() {
        return modeEnabled;
    }

    public void setModeEnabled(boolean modeEnabled) {
        this.modeEnabled = modeEnabled;
    }

    /**
     * The redeem link names no share type, so there is none.
     */
    public String getShareType() {
        return null;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }
}
