/*
 * Holds four strings describing the host's user, each set and read as given through plain setters
 * and getters. No setter checks or trims its value.
 */
package com.seltadex.sdk.data.param;

/**
 * Who the host's user is, as the fund-trading SDK opens an account for them.
 */
public class SeltadexSdkConsumerUserInfo {
    /**
     * All four fields start null and stay null until their setter is called, and the getters
     * return them exactly as stored.
     */
    private String realName;
    private String idNumber;
    private String phoneNum;
    private String emailAddr;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }
}
