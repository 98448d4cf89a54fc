/*
 * Holds one account the login server describes. parseJson fills it from a JSON object, and CREATOR
 * from a Parcel. writeToParcel lets lists of accounts travel between activities in intents. A
 * Parcel carries no field names, so writeToParcel and createFromParcel must keep the same field
 * order, and a new field has to go in the same place in both.
 */
package com.lanrovan.android.loginregistersdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One account of a login, register or choose-account answer. The list of several accounts carries
 * accountId and accountToken to log in to the one chosen; a signed-in account carries the user's
 * fields and its tokens.
 */
public class LrAccountResp implements Parcelable {

    public long accountId;
    public String accountToken;
    public String accountName;
    public String phone;
    public String email;
    /**
     * Kept as the text the server sent; nothing here parses it into a time.
     */
    public String lastLoginTime;

    public String userName;
    public String uuid;
    /**
     * Read with optLong like accountId, so a numeric string in the JSON such as "42" is also
     * accepted.
     */
    public long uid;
    public boolean emailBound;
    public String mobNum;
    public boolean mobNumBound;
    public String token;
    public String refreshToken;

    /**
     * parseJson and CREATOR both start from this; fields stay null, 0 or false until one of them
     * fills them.
     */
    public LrAccountResp() {
    }

    /**
     * Missing keys leave empty text, 0 or false; a null object leaves every field as it is.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Every field is overwritten, so a second call replaces the first object's values rather
        // than merging with them.
        accountId = json.optLong("accountId");
        accountToken = json.optString("accountToken");
        accountName = json.optString("accountName");
        phone = json.optString("phone");
        email = json.optString("email");
        lastLoginTime = json.optString("lastLoginTime");
        userName = json.optString("userName");
        uuid = json.optString("uuid");
        uid = json.optLong("uid");
        emailBound = json.optBoolean("emailBound");
        mobNum = json.optString("mobNum");
        mobNumBound = json.optBoolean("mobNumBound");
        token = json.optString("token");
        refreshToken = json.optString("refreshToken");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accountId);
        dest.writeString(accountToken);
        dest.writeString(accountName);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(lastLoginTime);
        dest.writeString(userName);
        dest.writeString(uuid);
        dest.writeLong(uid);
        // Booleans go as ints, 1 or 0; createFromParcel turns any nonzero value back into true.
        dest.writeInt(emailBound ? 1 : 0);
        dest.writeString(mobNum);
        dest.writeInt(mobNumBound ? 1 : 0);
        dest.writeString(token);
        dest.writeString(refreshToken);
    }

    /**
     * Reads in exactly the writeToParcel order; for example the long uid follows uuid, so
     * reordering one side alone shifts every later value.
     */
    public static final Creator<LrAccountResp> CREATOR = new Creator<LrAccountResp>() {
        @Override
        public LrAccountResp createFromParcel(Parcel in) {
            LrAccountResp account = new LrAccountResp();
            account.accountId = in.readLong();
            account.accountToken = in.readString();
            account.accountName = in.readString();
            account.phone = in.readString();
            account.email = in.readString();
            account.lastLoginTime = in.readString();
            account.userName = in.readString();
            account.uuid = in.readString();
            account.uid = in.readLong();
            account.emailBound = in.readInt() != 0;
            account.mobNum = in.readString();
            account.mobNumBound = in.readInt() != 0;
            account.token = in.readString();
            account.refreshToken = in.readString();
            return account;
        }

        @Override
        public LrAccountResp[] newArray(int size) {
            // Only allocates; the elements stay null.
            return new LrAccountResp[size];
        }
    };
}
