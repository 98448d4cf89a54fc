/*
 * Carries one fund between components as a Parcelable: setters fill it, writeToParcel flattens the
 * fields in a fixed order, and the private Parcel constructor reads them back in that same order
 * through CREATOR. The getters hand the fields to the buy flow, with type and level turned into
 * strings.
 */
package com.jalvotra.financessdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fund to buy, as a web page's buy link names it: code, name, buy action (S subscribe, P
 * purchase), charge (share) type, type name, type, risk level and purchase count.
 */
public class FundData implements Parcelable {
    private String name;
    private String code;
    private String buyAction;
    private String chas;
    private String tpcn;
    private int type;
    private int level;
    private int purchaseTimes;

    public FundData() {
    }

    /**
     * Reads must follow writeToParcel field for field; moving or adding a field in only one of the
     * two shifts every later value.
     */
    private FundData(Parcel in) {
        name = in.readString();
        code = in.readString();
        buyAction = in.readString();
        chas = in.readString();
        tpcn = in.readString();
        // The ints are read after the five strings, matching the write order.
        type = in.readInt();
        level = in.readInt();
        purchaseTimes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(code);
        out.writeString(buyAction);
        out.writeString(chas);
        out.writeString(tpcn);
        out.writeInt(type);
        out.writeInt(level);
        out.writeInt(purchaseTimes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: the platform looks up this static field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<FundData> CREATOR = new Creator<FundData>() {
        @Override
        public FundData createFromParcel(Parcel in) {
            return new FundData(in);
        }

        @Override
        public FundData[] newArray(int size) {
            return new FundData[size];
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

    public String getBuyAction() {
        return buyAction;
    }

    public void setBuyAction(String buyAction) {
        this.buyAction = buyAction;
    }

    /**
     * The share type is the chas field.
     */
    public String getShareType() {
        return chas;
    }

    public void setChas(String chas) {
        this.chas = chas;
    }

    public void setTpcn(String tpcn) {
        this.tpcn = tpcn;
    }

    public String getFundType() {
        // The int as decimal text: type 3 gives "3", and an unset type gives "0".
        return String.valueOf(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRiskLevel() {
        // As in getFundType: level 2 gives "2", and an unset level gives "0".
        return String.valueOf(level);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPurchaseTimes(int purchaseTimes) {
        this.purchaseTimes = purchaseTimes;
    }
}
