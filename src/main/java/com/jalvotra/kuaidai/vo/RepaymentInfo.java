/*
 * Carries a repayment info string and an int repayment state, with plain accessors and protected
 * fields for subclasses.
 */
package com.jalvotra.kuaidai.vo;

public class RepaymentInfo {
    protected String repaymentInfo;//还款信息
    /**
     * Defaults to 0 when never set.
     */
    protected int repaymentState;//还款状态，0表示正常， 1逾期，2未出账信息

    public String getRepaymentInfo() {
        return repaymentInfo;
    }

    public void setRepaymentInfo(String repaymentInfo) {
        this.repaymentInfo = repaymentInfo;
    }

    public int getRepaymentState() {
        return repaymentState;
    }

    public void setRepaymentState(int repaymentState) {
        this.repaymentState = repaymentState;
    }
}
