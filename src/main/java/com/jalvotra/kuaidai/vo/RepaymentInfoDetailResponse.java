/*
 * Groups a repay status, a current-period debt total string and a list of RepaymentInfoDetail
 * entries into one response object.
 */
package com.jalvotra.kuaidai.vo;

import java.util.List;

public class RepaymentInfoDetailResponse {
    private int repayStatus;//还款状态
    private String currentPeriodDebtTotal;//本期债务总金额
    private List<RepaymentInfoDetail> list;

    public int getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(int repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getCurrentPeriodDebtTotal() {
        return currentPeriodDebtTotal;
    }

    public void setCurrentPeriodDebtTotal(String currentPeriodDebtTotal) {
        this.currentPeriodDebtTotal = currentPeriodDebtTotal;
    }

    public List<RepaymentInfoDetail> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show through getList;
     * the list stays null if this is never called.
     */
    public void setList(List<RepaymentInfoDetail> list) {
        this.list = list;
    }
}
