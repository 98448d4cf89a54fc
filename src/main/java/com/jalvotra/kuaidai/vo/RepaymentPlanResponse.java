/*
 * Aggregates one loan's repayment plan. It holds contract, remaining, repaid, current, loan, fee
 * and overdue amounts, dates and day counts as strings, and the current and remaining installment
 * numbers as ints. It also holds bank card text, coupon text and flag, and the list of
 * per-installment RepaymentPlanInfo entries. It only stores and returns values; nothing here
 * derives one field from another or checks that they agree.
 */
package com.jalvotra.kuaidai.vo;

import java.util.List;

public class RepaymentPlanResponse {
    /**
     * All money fields are strings, so this class does no rounding or arithmetic, and totals such
     * as repaid plus remaining are not checked against the contract amount.
     */
    private String contractAmount; //期数合计归还金额，即合同总额

    private String remainAmount; //剩余归还金额

    private String repayedAmount; //已还款金额

    /**
     * Defaults to 0 when absent, as does surplusPeriods.
     */
    private int installment; //当前期数（第几期/共几期）

    private String currentAmount; //当日需要还款的金额

    /**
     * Remaining days and repay day are text, so any numeric use needs parsing by the caller.
     */
    private String remainDays; //距离归还多少天

    private String repayDay; //每月还款日

    private String agreementUrl; //合同地址

    private String loanAmount; //借款金额

    private String applyTime; //申请日期

    private String loanTime; //借款周期

    private String loanFee; //借款费用

    private String overdueAmount; //逾期费用

    private String monthAmount; //月费率

    private int surplusPeriods; //剩余期数

    /**
     * Kept as a string here, while RepaymentPlanInfo keeps its per-installment status as an int,
     * so the two are not compared directly.
     */
    private String lastRepayState; //上次还款状态

    /**
     * Kept in whatever order it was set; RepaymentPlanInfo.compareTo orders by installment
     * descending if a caller sorts the list, but this class never does.
     */
    private List<RepaymentPlanInfo> list; //还款计划列表

    private String couponStr; //优惠券使用信息

    private String applyDay; // 申请期数

    /**
     * Only stored and returned; no masking or trimming is applied to the card fields.
     */
    private String bankCardNo;//银行卡后四位

    private String bankCardName;//银行卡名称 如中国银行

    /**
     * Defaults to false; its getter follows the is-prefix convention for booleans.
     */
    private boolean useCoupon; //使用了代还券

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getLoanFee() {
        return loanFee;
    }

    public void setLoanFee(String loanFee) {
        this.loanFee = loanFee;
    }

    public String getCouponStr() {
        return couponStr;
    }

    public void setCouponStr(String couponStr) {
        this.couponStr = couponStr;
    }

    public String getApplyDay() {
        return applyDay;
    }

    public void setApplyDay(String applyDay) {
        this.applyDay = applyDay;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }


    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public String getRepayedAmount() {
        return repayedAmount;
    }

    public void setRepayedAmount(String repayedAmount) {
        this.repayedAmount = repayedAmount;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }

    public String getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public int getSurplusPeriods() {
        return surplusPeriods;
    }

    public void setSurplusPeriods(int surplusPeriods) {
        this.surplusPeriods = surplusPeriods;
    }

    public String getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(String repayDay) {
        this.repayDay = repayDay;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }

    public String getLastRepayState() {
        return lastRepayState;
    }

    public void setLastRepayState(String lastRepayState) {
        this.lastRepayState = lastRepayState;
    }

    /**
     * Returns the stored list itself, which is null until setList is called; callers that change
     * it change this object's list.
     */
    public List<RepaymentPlanInfo> getList() {
        return list;
    }

    /**
     * Keeps the given reference rather than copying it.
     */
    public void setList(List<RepaymentPlanInfo> list) {
        this.list = list;
    }
}
