/*
 * Bean for one loan's progress: an id, a progress name, a state code, a loan type, a date and a
 * redirect URL.
 */
package com.jalvotra.kuaidai.vo;

/**
 * LoanProgressInfo.java.
 * 
 * @Description 借款进度
 */
public class LoanProgressInfo {

    /**
     * The id is a String here, unlike the long aid in BaseLoanInfo.
     */
    String aid;
    String borrowProgressName;
    int    borrowState;
    String loanType;
    /**
     * Stored as a long, unlike the string borrowDate in BaseLoanInfo.
     */
    long   borrowDate;
    String redirectUrl;

    public long getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(long borrowDate) {
        this.borrowDate = borrowDate;
    }

    public String getLoanType() {
        return loanType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getBorrowProgressName() {
        return borrowProgressName;
    }

    public void setBorrowProgressName(String borrowProgressName) {
        this.borrowProgressName = borrowProgressName;
    }

    public int getBorrowState() {
        return borrowState;
    }

    public void setBorrowState(int borrowState) {
        this.borrowState = borrowState;
    }

}
