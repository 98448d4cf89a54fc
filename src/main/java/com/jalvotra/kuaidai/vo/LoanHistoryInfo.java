/*
 * Bean for a borrower's loan history: a borrow count and a total amount, both as strings, plus the
 * list of BaseLoanInfo entries.
 */
package com.jalvotra.kuaidai.vo;

import java.util.List;

/**
 * LoanHistoryInfo.java.
 * 
 * @Description 借款历史
 */
public class LoanHistoryInfo {

    String              borrowFrequency;
    String              totalAmount;
    /**
     * Null until setList is called. The getter returns the stored list itself, so changes made
     * through it affect this object.
     */
    List<BaseLoanInfo>  list;
    
    public List<BaseLoanInfo> getList() {
        return list;
    }

    public void setList(List<BaseLoanInfo> list) {
        this.list = list;
    }

    public String getBorrowFrequency() {
        return borrowFrequency;
    }

    public void setBorrowFrequency(String borrowFrequency) {
        this.borrowFrequency = borrowFrequency;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }


}
