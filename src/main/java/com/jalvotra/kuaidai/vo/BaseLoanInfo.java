/*
 * Bean for one entry of a loan history list, with a numeric id, a date and an amount. The fields
 * are package-private, so code in this package can also reach them directly.
 */
package com.jalvotra.kuaidai.vo;

/**
 * BaseLoanInfo.java.
 * 
 * @Description 借款历史的基本记录
 */
public class BaseLoanInfo {

    long   aid;
    String borrowDate;
    String borrowMoney;
    
    public String getBorrowDate() {
        return borrowDate;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
    }

    public String getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(String borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

}
