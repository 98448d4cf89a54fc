/*
 * Holds one installment of a repayment plan: amounts as strings, overdue days, times, installment
 * number, remaining-days text, status and coupon reduction. Instances are ordered by installment
 * number, highest first.
 */
package com.jalvotra.kuaidai.vo;

import android.support.annotation.NonNull;

/**
 * @Description: 还款详情列表
 */
public class RepaymentPlanInfo implements Comparable<RepaymentPlanInfo> {

    /**
     * Amounts are strings; no numeric comparison or sum is done on them.
     */
    private String repayedAmount; //已还款金额

    private String monthAmount; // 月费率

    private int offsetDays; // 逾期天数

    private String repayTime; // 还款日期

    private String repayPlanTime;//计划还款日期

    /**
     * The only field compareTo reads; equal installments give 0 regardless of every other field.
     */
    private int installment;//当前期数（第几期/共几期）

    private String currentAmount;//当期金额

    private String remainInfo;//还款天数

    /**
     * Any int is accepted; nothing here checks it against a set of status values.
     */
    private int repayStatus;//当前期还款状态 1：已还款 4：逾期 5：正常

    private String couponAmount; //优惠减免

    public String getRepayedAmount() {
        return repayedAmount;
    }

    public void setRepayedAmount(String repayedAmount) {
        this.repayedAmount = repayedAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }

    public int getOffsetDays() {
        return offsetDays;
    }

    public void setOffsetDays(int offsetDays) {
        this.offsetDays = offsetDays;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(String repayTime) {
        this.repayTime = repayTime;
    }

    public String getRepayPlanTime() {
        return repayPlanTime;
    }

    public void setRepayPlanTime(String repayPlanTime) {
        this.repayPlanTime = repayPlanTime;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public String getRemainInfo() {
        return remainInfo;
    }

    public void setRemainInfo(String remainInfo) {
        this.remainInfo = remainInfo;
    }

    public int getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(int repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    @Override
    public int compareTo(@NonNull RepaymentPlanInfo another) {
        return another.installment < installment ? -1 : (another.installment == installment ? 0 : 1);
    }

}
