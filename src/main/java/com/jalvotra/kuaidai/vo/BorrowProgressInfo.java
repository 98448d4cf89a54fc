/*
 * Bean pairing a borrower's progress text with an integer state code. The state stays 0 until
 * setBorrowProgressState is called.
 */
package com.jalvotra.kuaidai.vo;

/**
 * BorrowProgressInfo.java.
 * 
 * @Description 借款人的借款进度
 */
public class BorrowProgressInfo {

    private String borrowProgress;
    private int    borrowProgressState;

    public String getBorrowProgress() {
        return borrowProgress;
    }

    public void setBorrowProgress(String borrowProgress) {
        this.borrowProgress = borrowProgress;
    }

    public int getBorrowProgressState() {
        return borrowProgressState;
    }

    public void setBorrowProgressState(int borrowProgressState) {
        this.borrowProgressState = borrowProgressState;
    }

}
