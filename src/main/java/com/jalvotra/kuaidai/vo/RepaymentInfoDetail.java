/*
 * Extends RepaymentInfo with one loan's amounts, dates, overdue days, installment number and loan
 * id, keeping the inherited info and state. It only stores values and computes nothing from them.
 */
package com.jalvotra.kuaidai.vo;

/**
 * Fields are protected, so subclasses and same-package classes can access them without the
 * setters.
 */
public class RepaymentInfoDetail extends RepaymentInfo {

    /**
     * Money amounts and dates are kept as strings, so no parsing, arithmetic or formatting happens
     * here and callers must handle any text format themselves.
     */
    protected String borrowMoney;// 借款金额
    protected String borrowDate;// 借款日期
    protected String notRepayAmount;// 未归还本金
    /**
     * The ints and the long loan id default to 0 when not set, which cannot be told apart from an
     * explicit 0.
     */
    protected int offsetDays;// 逾期天数
    protected String repaymentDate;// 还款日期
    protected int currentInstallment;// 当前期数
    protected String currentPeriodRepay; //本期应还款金额
    protected String repayedAmount;//已还金额
    protected long aid; // 借款id

    public String getRepayedAmount() {
        return repayedAmount;
    }

    public void setRepayedAmount(String repayedAmount) {
        this.repayedAmount = repayedAmount;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public int getCurrentInstallment() {
        return currentInstallment;
    }

    public void setCurrentInstallment(int currentInstallment) {
        this.currentInstallment = currentInstallment;
    }

    public int getOffsetDays() {
        return offsetDays;
    }

    public void setOffsetDays(int offsetDays) {
        this.offsetDays = offsetDays;
    }

    public String getNotRepayAmount() {
        return notRepayAmount;
    }

    public void setNotRepayAmount(String notRepayAmount) {
        this.notRepayAmount = notRepayAmount;
    }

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

    public String getCurrentPeriodRepay() {
        return currentPeriodRepay;
    }

    public void setCurrentPeriodRepay(String currentPeriodRepay) {
        this.currentPeriodRepay = currentPeriodRepay;
    }


    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }
}
