/*
 * Bean holding a borrower's borrow progress and repayment state, both strings that stay null until
 * set.
 */
package com.jalvotra.kuaidai.vo;

/**
 * LoanState.java.
 *
 * @Description 借款人的借款状态
 */
public class LoanState {

    private String borrowProgress;
    private String repaymentState;

    public String getBorrowProgress() {
        return borrowProgress;
    }

    public void setBorrowProgress(String borrowProgress) {
        this.borrowProgress = borrowProgress;
    }

    public String getRepaymentState() {
        return repaymentState;
    }

    public void setRepaymentState(String repaymentState) {
        this.repaymentState = repaymentState;
    }

}
